/*
 * Shows the sections of a next-session class as a tappable list and highlights the last tapped
 * row. Each bind sets the section name, attaches a click handler and colours the text. A click
 * reports the section and its adapter position to the listener, stores that position in lastIndex
 * and rebinds every row, so the colour check in onBindViewHolder moves the highlight. The adapter
 * keeps the list it is given rather than building its own.
 */
package com.dalvenix.ecare_pro.classPromotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.List;

public class AssignStudentSelectAdapter extends RecyclerView.Adapter<AssignStudentSelectAdapter.ViewHolder> {

    private List<PromoationStudentListModel.Student.NextSessionClasses.Sections> houseList;
    private Context context;
    /**
     * Starts at 1000 so that no row passes the highlight check before the first click, as long as
     * the list has at most 1000 rows.
     */
    private int lastIndex = 1000;
    private IItemListener<PromoationStudentListModel.Student.NextSessionClasses.Sections> iItemListener;

    public AssignStudentSelectAdapter(Context context, List<PromoationStudentListModel.Student.NextSessionClasses.Sections> Years, IItemListener<PromoationStudentListModel.Student.NextSessionClasses.Sections> iItemListener) {
        this.houseList = Years;
        this.context = context;
        this.iItemListener = iItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_popup_select_class_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_class_name.setText(houseList.get(position).SecName);
        holder.tv_class_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read at the position captured when the row was bound, while the
                // index passed alongside it is the holder's current adapter position.
                iItemListener.onItemClick(houseList.get(position), holder.getAdapterPosition());
                lastIndex = holder.getAdapterPosition();
                // A full rebind clears the colour from the previously highlighted row, because
                // only rows that are bound again re-run the colour check below.
                notifyDataSetChanged();
            }
        });
        if (lastIndex == holder.getAdapterPosition()) {
            holder.tv_class_name.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            holder.tv_class_name.setTextColor(context.getResources().getColor(R.color.module));
        }
    }

    @Override
    public int getItemCount() {
        return houseList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_class_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_class_name = itemView.findViewById(R.id.tv_class_name);
        }
    }


}
