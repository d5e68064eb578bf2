/*
 * Turns each cell string into one item_month_grid day. onBindViewHolder splits the string on "--",
 * shows field 0, picks the colour from field 1, and on a tap hands fields 4, 0 and 5 to the
 * listener. setmDataset swaps the whole list and redraws it.
 */
package com.dalvenix.ecare_pro.java_package.activity_calender.new_activity_grid;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.listener.OnDateClickListener;

import java.util.List;

/**
 * Day cells of a month grid. Each cell is "day--style--monthName--year--title--flag"; the style
 * colours the day (holiday, present = working event, BLUE = Sunday, GREY = plain day, White =
 * neighbouring month). A tap tells the listener "title--day--flag".
 */
public class MonthGridAdapterNew extends RecyclerView.Adapter<MonthGridAdapterNew.ViewHolder> {
    private final Activity activity;
    private final OnDateClickListener listener;
    /**
     * Replaced as a whole by setmDataset. getItemCount has no null check, so this list must never
     * be null.
     */
    private List<String> mDataset;

    public MonthGridAdapterNew(Activity activity, OnDateClickListener listener, List<String> mDataset) {
        this.activity = activity;
        this.listener = listener;
        this.mDataset = mDataset;
    }

    public void setmDataset(List<String> mDataset) {
        this.mDataset = mDataset;
        // Redraws every cell, since the new list may differ in length and in every cell.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding needs at least two fields, and a tap needs six. For example,
        // "5--holiday--March--2024--Sports Day--0" shows 5 in the holiday colour and a tap sends
        // "Sports Day--5--0".
        final String[] cell = mDataset.get(position).split("--");
        holder.tv_day.setText(cell[0]);
        int color;
        switch (cell[1]) {
            case "holiday": color = R.color.holiday_color; break;
            case "present": color = R.color.disabled; break;
            case "BLUE": color = R.color.tv_blue; break;
            case "White": color = R.color.grey_light; break;
            // GREY and any other style not listed fall to black.
            default: color = R.color.black;
        }
        holder.tv_day.setTextColor(activity.getResources().getColor(color));
        // The listener receives title, day and flag in that order, which is not the order they
        // have in the cell.
        holder.tv_day.setOnClickListener(v -> listener.getTitleOfDate(cell[4] + "--" + cell[0] + "--" + cell[5]));
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_day;

        ViewHolder(View v) {
            super(v);
            tv_day = v.findViewById(R.id.tv_day);
        }
    }
}
