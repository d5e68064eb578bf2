/*
 * Shows each Menu.SubMenu's sub-module name in a platform one-line row. All clicks go to one
 * shared listener, which tells rows apart by reading the SubMenu from the clicked view's tag. The
 * list is held by reference, so changes to it appear only after the changer calls a notify method.
 */
package com.dalvenix.ecare_pro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.model_class.LoginModel.Menu;

import java.util.ArrayList;

/**
 * The attendance chooser: one row per sub-module, tagged with its Menu.SubMenu for the click
 * listener.
 */
public class AttendanceDailogAdapter extends RecyclerView.Adapter<AttendanceDailogAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<Menu.SubMenu> subMenus;
    private final View.OnClickListener listener;

    public AttendanceDailogAdapter(Context context, ArrayList<Menu.SubMenu> subMenus, View.OnClickListener listener) {
        this.context = context;
        this.subMenus = subMenus;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform simple_list_item_1 layout holds a single TextView with id text1, which the
        // ViewHolder looks up.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(subMenus.get(position).getSubModule());
        // The tag is reset on every bind. Without this, a recycled row would still carry the
        // SubMenu of its earlier position.
        holder.itemView.setTag(subMenus.get(position));
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return subMenus.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
        }
    }
}
