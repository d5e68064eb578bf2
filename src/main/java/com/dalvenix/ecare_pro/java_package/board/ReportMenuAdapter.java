package com.dalvenix.ecare_pro.java_package.board;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;

import java.util.ArrayList;

/**
 * The principal's reports strip: icon and title of each report.
 */
public class ReportMenuAdapter extends RecyclerView.Adapter<ReportMenuAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<ReportModel> reports;
    private final int selectedPosition;

    public ReportMenuAdapter(Context context, ArrayList<ReportModel> reports, int selectedPosition) {
        this.context = context;
        this.reports = reports;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.main_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.icon.setImageResource(reports.get(position).getReport_icon());
        holder.name.setText(reports.get(position).getReport_title());
        holder.name.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.app_color : R.color.module));
    }

    @Override
    public int getItemCount() {
        return reports == null ? 0 : reports.size();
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
