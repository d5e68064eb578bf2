/*
 * Binds a caller-owned list of classes to rows that show each class name, coloured by its checked
 * flag. A tap flips that flag directly in the shared list, tells the listener and redraws only
 * that row. The caller can therefore read the current choice from its own list or follow it
 * through the listener calls.
 */
package com.dalvenix.ecare_pro.java_package.leave_report.searchLeaveReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.message.compose.Classes;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.ArrayList;

/** Class picker rows for an assignment: a tap checks or unchecks a class (checked ones in the app colour). */
public class select_assiment_class_adapter extends RecyclerView.Adapter<select_assiment_class_adapter.Holder> {
    private final Context context;
    /**
     * Not copied, so toggles write into the caller's own objects.
     */
    private final ArrayList<Classes> list;
    private final IItemListener<Classes> listener;

    public select_assiment_class_adapter(Context context, ArrayList<Classes> list, IItemListener<Classes> listener) {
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
        Classes item = list.get(position);
        holder.name.setText(item.getClassName());
        // The colour is set again on every bind, so a recycled row never keeps the colour of the
        // class it showed before.
        holder.name.setTextColor(context.getResources().getColor(item.isChecked() ? R.color.app_color : R.color.module));
        holder.name.setOnClickListener(v -> {
            // The position is read when the row is tapped rather than captured at bind time,
            // because the bound position can be out of date after the list changes.
            int pos = holder.getAdapterPosition();
            list.get(pos).setChecked(!list.get(pos).isChecked());
            // The listener runs after the flag has flipped, so it sees the new checked state.
            listener.onItemClick(list.get(pos), pos);
            notifyItemChanged(pos);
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
