/*
 * Shows a list of items as single-choice rows, using a label function to get each row's text, and
 * keeps the index of the picked row. A tap stores that row's current adapter position as picked,
 * passes the item and index to the listener, then redraws every row so that only the picked one is
 * highlighted. The picked index is a position, not an item, so if the caller changes the list the
 * highlight stays on the same row number.
 */
package com.dalvenix.ecare_pro.java_package.discipline_logs.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Single-choice list of a picker popup (custom_popup_select_class_item rows): a tap reports the
 * item and its row, and the picked row is drawn in app_color, the others in the module colour.
 */
public class PickListAdapter<T> extends RecyclerView.Adapter<PickListAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<T> list;
    private final IItemListener<T> listener;
    /**
     * Maps an item to its row text; each subclass passes the getter it wants shown.
     */
    private final Function<T, String> label;
    /**
     * Starts at -1 so no row is highlighted until the first tap.
     */
    private int picked = -1;

    public PickListAdapter(Context context, ArrayList<T> list, IItemListener<T> listener, Function<T, String> label) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.label = label;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_popup_select_class_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_class_name.setText(label.apply(list.get(position)));
        // The colour is set on every bind because a recycled view keeps the colour of whatever row
        // it showed last.
        holder.tv_class_name.setTextColor(context.getResources().getColor(position == picked ? R.color.app_color : R.color.module));
        holder.tv_class_name.setOnClickListener(v -> {
            // Read from the holder when the tap happens rather than captured at bind time, because
            // the bound position can be out of date after rows move.
            picked = holder.getAdapterPosition();
            listener.onItemClick(list.get(picked), picked);
            // The full redraw is what turns the previously picked row back to the module colour.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_class_name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_class_name = itemView.findViewById(R.id.tv_class_name);
        }
    }
}
