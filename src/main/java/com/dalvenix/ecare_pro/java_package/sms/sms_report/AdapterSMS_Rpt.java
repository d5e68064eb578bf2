/*
 * RecyclerView adapter that binds each SMSs entry of the held list to one inflated item_sms_report
 * row. ViewHolder finds the row's five TextViews once per row. setData swaps in another list and
 * redraws every row.
 */
package com.dalvenix.ecare_pro.java_package.sms.sms_report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.java_package.sms.SMSs;

import java.util.ArrayList;

/**
 * Rows of the SMS report: recipient and mobile, type, send date, delivery status and the text.
 */
public class AdapterSMS_Rpt extends RecyclerView.Adapter<AdapterSMS_Rpt.ViewHolder> {
    private ArrayList<SMSs> list;

    /**
     * The context argument is not kept, because rows inflate from the parent's context in
     * onCreateViewHolder.
     */
    public AdapterSMS_Rpt(Context context, ArrayList<SMSs> list) {
        this.list = list;
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setData(ArrayList<SMSs> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sms_report, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SMSs sms = list.get(position);
        // A null name leaves only the mobile; otherwise the name and a comma lead, e.g. name
        // "Parent" and mobile "5550100" give "Parent, 5550100".
        holder.tv_mobile.setText((sms.getName() == null ? "" : sms.getName() + ", ") + sms.getMobile());
        holder.tv_sms_type.setText(sms.getSMSType());
        holder.tv_date.setText(Constant.date_converter(sms.getSentOn()));
        holder.tv_status.setText(sms.getStatus());
        holder.tv_text.setText(sms.getText());
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list's size, so the list must be non-null.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_mobile, tv_sms_type, tv_date, tv_status, tv_text;

        ViewHolder(View v) {
            super(v);
            tv_mobile = v.findViewById(R.id.tv_mobile);
            tv_sms_type = v.findViewById(R.id.tv_sms_type);
            tv_date = v.findViewById(R.id.tv_date);
            tv_status = v.findViewById(R.id.tv_status);
            tv_text = v.findViewById(R.id.tv_text);
        }
    }
}
