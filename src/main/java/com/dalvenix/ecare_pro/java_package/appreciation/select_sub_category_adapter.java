/*
 * Shows a single-choice list of Type items by their appreciation text. Tapping a row first reports
 * it to the IItemListener, then sets the checked flag on the tapped item only and redraws the
 * list. The selection is stored in the Type objects themselves, which the caller's list shares.
 * The checked row is drawn in the app color and the others in the module color.
 */
package com.dalvenix.ecare_pro.java_package.appreciation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.appreciation.model.Type;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.ArrayList;

public class select_sub_category_adapter extends RecyclerView.Adapter<select_sub_category_adapter.ViewHolder> {

    private ArrayList<Type> _ClassList;
    private Context context;
    private IItemListener<Type> iItemListener;

    public select_sub_category_adapter(Context context, ArrayList<Type> _ClassList, IItemListener<Type> iItemListener) {
        this._ClassList = _ClassList;
        this.context = context;
        this.iItemListener = iItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_popup_select_class_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Type classes = _ClassList.get(position);

        holder.tv_class_name.setText(classes.getAppreciation());

        holder.tv_class_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is called before the checked flags change, so during the callback
                // the previous selection is still marked.
                iItemListener.onItemClick(classes, holder.getAdapterPosition());
                //Mark only the clicked item as checked

                for (int i = 0; i < _ClassList.size(); i++) {
                    if (i == holder.getAdapterPosition()) {
                        _ClassList.get(i).setChecked(true);
                    } else {
                        _ClassList.get(i).setChecked(false);
                    }
                }
                // Redraws every row so the previously highlighted row loses its color.
                notifyDataSetChanged();
            }
        });

        // Both branches set a color so a recycled holder never keeps a stale highlight.
        if (classes.isChecked()) {
            holder.tv_class_name.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            holder.tv_class_name.setTextColor(context.getResources().getColor(R.color.module));
        }


    }

    @Override
    public int getItemCount() {
        return _ClassList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_class_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_class_name = itemView.findViewById(R.id.tv_class_name);
        }
    }
}
