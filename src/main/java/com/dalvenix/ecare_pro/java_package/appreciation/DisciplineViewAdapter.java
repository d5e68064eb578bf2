/*
 * Shows a student's recent appreciations, one row per record, with category, instance, date,
 * sub-appreciation, reward, remark and staff name. Empty text fields are shown as "N/A". The
 * reason and remark rows start at one line and switch between collapsed and expanded each time
 * they are tapped.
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
import com.dalvenix.ecare_pro.java_package.appreciation.model.RecentAppreciation;

import java.util.ArrayList;

public class DisciplineViewAdapter extends RecyclerView.Adapter<DisciplineViewAdapter.ViewHolder> {

    private ArrayList<RecentAppreciation> _RecordsList;
    private Context context;

    /**
     * Stores the caller's list itself, so changes to it appear after the next notify.
     */
    public DisciplineViewAdapter(Context context, ArrayList<RecentAppreciation> moduleList){this._RecordsList = moduleList; this.context=context;}

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_medicine_name,tv_quantity,tv_date,tv_in_time,tv_out_time,tv_attdent_name,tv_remark,tv_reason,tv_diagnosis;

        public ViewHolder(View view) {
            super(view);
            tv_medicine_name = itemView.findViewById(R.id.tv_medicine_name);
            tv_quantity = itemView.findViewById(R.id.tv_quantity);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_in_time = itemView.findViewById(R.id.tv_in_time);
            tv_out_time = itemView.findViewById(R.id.tv_out_time);
            tv_attdent_name = itemView.findViewById(R.id.tv_attdent_name);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_reason = itemView.findViewById(R.id.tv_reason);
            tv_diagnosis = itemView.findViewById(R.id.tv_diagnosis);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appreciation_view_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        RecentAppreciation data = _RecordsList.get(position);

        holder.tv_medicine_name.setText("Category: "+data.getAppreciation());
        holder.tv_quantity.setText("Instance: "+data.getInstance());
        holder.tv_date.setText("Appreciation on : "+data.getAppreciationOn());

        // equals("") is called on the value itself, so each of these four getters must return a
        // non-null string; an empty one shows "N/A".
        if (!data.getSubAppreciation().equals("")){
            holder.tv_reason.setText(data.getSubAppreciation());
        }else {
            holder.tv_reason.setText("N/A");
        }

        if (!data.getReward().equals("")){
            holder.tv_diagnosis.setText(data.getReward());
        }else {
            holder.tv_diagnosis.setText("N/A");
        }

        if (!data.getRemark().equals("")){
            holder.tv_remark.setText(data.getRemark());
        }else {
            holder.tv_remark.setText("N/A");
        }

        if (!data.getStaffName().equals("")){
            holder.tv_attdent_name.setText(data.getStaffName());
        }else {
            holder.tv_attdent_name.setText("N/A");
        }


        // Reset on every bind because holders are recycled, and a row expanded earlier would
        // otherwise keep its extra lines.
        holder.tv_reason.setMaxLines(1);
        holder.tv_remark.setMaxLines(1);

        // Each bind attaches a new listener whose flag starts at true, matching the one-line reset
        // above, so the first tap expands to 5 lines and the next one collapses back to 1.
        holder.tv_reason.setOnClickListener(new View.OnClickListener() {
            private boolean isMaxLineOne = true;

            @Override
            public void onClick(View v) {
                if (isMaxLineOne) {
                    holder.tv_reason.setMaxLines(5);
                    isMaxLineOne = false;
                } else {
                    holder.tv_reason.setMaxLines(1);
                    isMaxLineOne = true;
                }
            }
        });


        // Same toggle as the reason row, but the remark can expand to 40 lines.
        holder.tv_remark.setOnClickListener(new View.OnClickListener() {
            private boolean isMaxLineOne = true;

            @Override
            public void onClick(View v) {
                if (isMaxLineOne) {
                    holder.tv_remark.setMaxLines(40);
                    isMaxLineOne = false;
                } else {
                    holder.tv_remark.setMaxLines(1);
                    isMaxLineOne = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return _RecordsList.size();
    }
}
