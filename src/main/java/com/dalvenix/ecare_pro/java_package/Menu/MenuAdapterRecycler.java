/*
 * Binds MenuListModel entries to main_menu_item rows, one row per entry, each taking its icon
 * resource and label from the model. The highlighted position is fixed when the adapter is built,
 * so highlighting another module needs a new adapter.
 */
package com.dalvenix.ecare_pro.java_package.Menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.board.MenuListModel;

import java.util.ArrayList;

/**
 * The module strip: icon and name of each module, the selected one in the app colour.
 */
public class MenuAdapterRecycler extends RecyclerView.Adapter<MenuAdapterRecycler.ViewHolder> {
    private final Context context;
    private final ArrayList<MenuListModel> menus;
    /**
     * Index into menus whose label gets app_color. A value outside the list, such as -1, leaves
     * every label in the module colour.
     */
    private final int selectedPosition;

    public MenuAdapterRecycler(Context context, ArrayList<MenuListModel> menus, int selectedPosition) {
        this.context = context;
        this.menus = menus;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.main_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.icon.setImageResource(menus.get(position).getIcon());
        holder.name.setText(menus.get(position).getOption());
        holder.name.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.app_color : R.color.module));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing, so onBindViewHolder never reads the null
        // list.
        return menus == null ? 0 : menus.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_menu_icon);
            name = view.findViewById(R.id.tv_menu_name);
        }
    }
}
