/*
 * Shows, as tappable chips, only those half days of a given list whose selected flag is set, and
 * passes a tapped day and its position to the listener. The constructor and setData both rebuild a
 * private filtered list, so the caller's list is not changed here. getHalfDayData hands back a
 * fresh copy of that filtered list.
 */
package com.dalvenix.ecare_pro.java_package.leave.teacherLeave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.java_package.leave.model.ModelHalfDayDTL;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.ArrayList;

/**
 * Chips of the half days chosen for a leave; tapping one hands it to the listener (to drop it).
 */
public class AdapterSelectedHalfDay extends RecyclerView.Adapter<AdapterSelectedHalfDay.ViewHolder> {
    private final Context context;
    private final IItemListener<ModelHalfDayDTL> listener;
    /**
     * Filtered view of the last list given to setData, in the same order as that list.
     */
    private final ArrayList<ModelHalfDayDTL> selected = new ArrayList<>();

    public AdapterSelectedHalfDay(Context context, ArrayList<ModelHalfDayDTL> data, IItemListener<ModelHalfDayDTL> listener) {
        this.context = context;
        this.listener = listener;
        setData(data);
    }

    /** Shows the selected days of DATA. */
    public void setData(ArrayList<ModelHalfDayDTL> data) {
        // Clearing first means each call replaces the shown days rather than adding to them; a
        // null list leaves no chips.
        selected.clear();
        if (data != null) {
            for (ModelHalfDayDTL day : data) if (day.isSelected()) selected.add(day);
        }
        notifyDataSetChanged();
    }

    /** The selected half days. */
    public ArrayList<ModelHalfDayDTL> getHalfDayData() {
        // A new list, so a caller that adds or removes entries does not change what the adapter
        // shows.
        return new ArrayList<>(selected);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_selected_half_day, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelHalfDayDTL day = selected.get(position);
        // A halfday type of 2 reads as the second half, and any other value, 0 included, reads as
        // the first half; the trailing x marks the chip as one to tap away.
        holder.tv_half_day.setText(Constant.parseDate(day.getHalfDayOn()) + (day.getHalfdayType() == 2 ? " (2nd half)" : " (1st half)") + "  x");
        // The position is read when the chip is tapped, because the position bound here can be out
        // of date after items move.
        holder.tv_half_day.setOnClickListener(v -> listener.onItemClick(day, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return selected.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_half_day;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_half_day = itemView.findViewById(R.id.tv_half_day_chip);
        }
    }
}
