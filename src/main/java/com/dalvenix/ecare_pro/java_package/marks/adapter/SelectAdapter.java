/*
 * Generic single-choice list behind the three pickers: subclasses supply only nameOf. This class
 * inflates one row per item, colours the picked row and reports each tap to IItemListener with the
 * item and its position.
 */
package com.dalvenix.ecare_pro.java_package.marks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.List;

/**
 * A picker list of the marks popups: one name a row; the tapped row is highlighted and reported.
 */
abstract class SelectAdapter<T> extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {

    private final Context context;
    private final List<T> items;
    private final IItemListener<T> listener;
    /**
     * -1 means nothing is picked yet, so every row starts in the module colour.
     */
    private int picked = -1;

    SelectAdapter(Context context, List<T> items, IItemListener<T> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    abstract String nameOf(T item);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_popup_select_class_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(nameOf(items.get(position)));
        // The colour depends only on picked, so it is worked out again on every bind.
        holder.name.setTextColor(context.getResources().getColor(position == picked ? R.color.app_color : R.color.module));
        holder.name.setOnClickListener(v -> {
            // The position is read from the holder at tap time, not taken from the bind call, so
            // it matches the row's current place in the list.
            picked = holder.getAdapterPosition();
            listener.onItemClick(items.get(picked), picked);
            // A full refresh repaints both the previously picked row and the new one.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_class_name);
        }
    }
}
