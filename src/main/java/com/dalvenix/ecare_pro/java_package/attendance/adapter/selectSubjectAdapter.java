/*
 * Shows the teacher's subjects by short name and tracks one picked row. A tap stores the row's
 * position, reports that subject and position to the listener, then redraws all rows so only the
 * picked one is coloured. The list passed in is never changed.
 */
package com.dalvenix.ecare_pro.java_package.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.SubjectsModel;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.ArrayList;

/** Subject picker rows: one subject can be picked (shown in the app colour); the listener hears the pick. */
public class selectSubjectAdapter extends RecyclerView.Adapter<selectSubjectAdapter.Holder> {
    private final Context context;
    private final ArrayList<SubjectsModel> list;
    private final IItemListener<SubjectsModel> listener;
    /**
     * -1 means nothing is picked yet, so no row matches it and all rows start in the module
     * colour.
     */
    private int picked = -1;

    public selectSubjectAdapter(Context context, ArrayList<SubjectsModel> list, IItemListener<SubjectsModel> listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.custom_popup_select_class_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(list.get(position).getShortName());
        holder.name.setTextColor(context.getResources().getColor(position == picked ? R.color.app_color : R.color.module));
        holder.name.setOnClickListener(v -> {
            // Reads the holder's current position instead of the bound one, which can be stale
            // after the list shifts.
            picked = holder.getAdapterPosition();
            listener.onItemClick(list.get(picked), picked);
            // A full redraw is needed because the previously picked row must lose its colour too.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_class_name);
        }
    }
}
