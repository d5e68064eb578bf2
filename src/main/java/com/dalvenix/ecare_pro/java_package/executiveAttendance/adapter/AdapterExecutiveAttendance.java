/*
 * Renders one attendance row per ModelDTL in a RecyclerView, showing name, optional code,
 * designation, a present or absent badge, a late-by value, up to four punch times and a profile
 * photo loaded with Picasso. The list comes from the constructor or from setData, and getItemCount
 * reads it, treating null as empty. Each bind clears the punch-time views before filling them,
 * because row views are recycled between items. The mType value set at construction decides the
 * punch labels and whether the photo value gets a base URL prefix.
 */
package com.dalvenix.ecare_pro.java_package.executiveAttendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.executiveAttendance.model.ModelDTL;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterExecutiveAttendance extends RecyclerView.Adapter<AdapterExecutiveAttendance.ViewHolder> {

    /**
     * Held by reference, not copied; setData swaps it and getItemCount reads its size.
     */
    private ArrayList<ModelDTL> modelDTLArrayList;
    private Context mContext;
    /**
     * Only the value 3 changes behaviour in onBindViewHolder; any other value keeps the layout's
     * labels and loads photos exactly as given.
     */
    private int mType;

    /**
     * Replaces the whole list and redraws every row; passing null leaves the adapter showing no
     * rows.
     */
    public void setData(ArrayList<ModelDTL> modelDTLArrayList) {
        this.modelDTLArrayList = modelDTLArrayList;
        notifyDataSetChanged();
    }
    /**
     * Leaves the list unset and mType at 0, so no rows appear until setData is called.
     */
    public AdapterExecutiveAttendance() {

    }

    public AdapterExecutiveAttendance(Context mContext, ArrayList<ModelDTL> modelDTLArrayList,int mType) {
        this.mContext = mContext;
        this.mType = mType;
        this.modelDTLArrayList = modelDTLArrayList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The RecyclerView attaches the row itself, so attachToRoot is false; parent is still
        // passed so the row's layout params are built from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_executive_attendence, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelDTL modelDTL = modelDTLArrayList.get(position);
        holder.tv_name.setText(modelDTL.getName());
        // The code is wrapped in brackets only when non-empty, so "E12" shows as "(E12)"; the else
        // clears text left over from a recycled row.
        if (!TextUtils.isEmpty(modelDTL.getEmpCode())) {
            holder.tv_code.setText("(" + modelDTL.getEmpCode() + ")");
        } else {
            holder.tv_code.setText("");
        }

        holder.tv_dese.setText(modelDTL.getDesignation());

        if (modelDTL.getIsPrasent()) {
            holder.tv_active_user_tick.setText("P");
            holder.tv_active_user_tick.setBackgroundResource(R.drawable.circle_green_solid);
            holder.ll_in_out.setVisibility(View.VISIBLE);

            // The late-by row appears only for a present item whose value is non-null and not
            // 00.00; absent items always hide it below.
            if(modelDTL.getLateBy() != null && !modelDTL.getLateBy().equalsIgnoreCase("00.00")){
                holder.llLateBy.setVisibility(View.VISIBLE);
            }else{
                holder.llLateBy.setVisibility(View.GONE);
            }
            holder.view_one.setVisibility(View.VISIBLE);
        } else {
            holder.tv_active_user_tick.setText("A");
            holder.tv_active_user_tick.setBackgroundResource(R.drawable.circle_red_solid);
            holder.ll_in_out.setVisibility(View.GONE);
            holder.llLateBy.setVisibility(View.GONE);
            holder.view_one.setVisibility(View.GONE);
        }

        // Set whether or not the item is present; a null value reads N/A even though its row is
        // hidden.
        holder.tv_late_by_value.setText(modelDTL.getLateBy()==null?"N/A":modelDTL.getLateBy());

        // Reset before the loop so a recycled row never keeps times from an earlier item; the
        // second in and out rows reappear only if this item has a third or fourth punch.
        holder.tv_first_in.setText("");
        holder.tv_first_out.setText("");
        holder.ll_second_in.setVisibility(View.GONE);
        holder.ll_second_out.setVisibility(View.GONE);
        if (modelDTL.getMarkOn() != null && modelDTL.getMarkOn().size() > 0) {
            // Entries map by position: index 0 is first in, 1 first out, 2 second in, 3 second
            // out, and any fifth or later entry is not shown. With three entries, second out stays
            // hidden.
            for (int i = 0; i < modelDTL.getMarkOn().size(); i++) {
                if (i == 0) {
                    holder.tv_first_in.setText(modelDTL.getMarkOn().get(i).getMarkOn());
                } else if (i == 1) {
                    holder.tv_first_out.setText(modelDTL.getMarkOn().get(i).getMarkOn());
                } else if (i == 2) {
                    holder.ll_second_in.setVisibility(View.VISIBLE);
                    holder.tv_second_in.setText(modelDTL.getMarkOn().get(i).getMarkOn());
                } else if (i == 3) {
                    holder.ll_second_out.setVisibility(View.VISIBLE);
                    holder.tv_second_out.setText(modelDTL.getMarkOn().get(i).getMarkOn());
                }
            }
        }
        // For type 3 the photo value is treated as a path appended to the base URL; otherwise it
        // is loaded as a full address. Both show the no-profile image while loading and on
        // failure.
        if(mType == 3){
            holder.lblFirstIn.setText("↓ In");
            holder.lblFirstOut.setText("↑ Out");
            Picasso.get().load("https://storage.example:8080/files"+modelDTL.getPhoto()).placeholder(Generic.getIcNoProfileBig(mContext)).error(Generic.getIcNoProfileBig(mContext)).into(holder.civ_profile);
        }else{
            Picasso.get().load(modelDTL.getPhoto()).placeholder(Generic.getIcNoProfileBig(mContext)).error(Generic.getIcNoProfileBig(mContext)).into(holder.civ_profile);
        }

    }

    @Override
    public int getItemCount() {
        return modelDTLArrayList != null ? modelDTLArrayList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView civ_profile;
        ImageView iv_i;
        TextView tv_code, tv_name, tv_dese, tv_active_user_tick, iv_sg_no_record, tv_late_by_value, tv_first_in, tv_first_out, tv_second_in, tv_second_out,lblFirstIn,lblFirstOut;
        LinearLayout ll_in_out, ll_second_in, ll_second_out,llLateBy;
        View view_one;

        /**
         * Looks up every child view once per row so that each bind does not repeat findViewById.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            civ_profile = itemView.findViewById(R.id.civ_profile);
            tv_code = itemView.findViewById(R.id.tv_code);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_dese = itemView.findViewById(R.id.tv_dese);
            tv_active_user_tick = itemView.findViewById(R.id.tv_active_user_tick);
            ll_in_out = itemView.findViewById(R.id.ll_in_out);
            ll_second_in = itemView.findViewById(R.id.ll_second_in);
            ll_second_out = itemView.findViewById(R.id.ll_second_out);
            iv_sg_no_record = itemView.findViewById(R.id.iv_sg_no_record);
            tv_late_by_value = itemView.findViewById(R.id.tv_late_by_value);
            tv_first_in = itemView.findViewById(R.id.tv_first_in);
            tv_first_out = itemView.findViewById(R.id.tv_first_out);
            tv_second_in = itemView.findViewById(R.id.tv_second_in);
            tv_second_out = itemView.findViewById(R.id.tv_second_out);
            lblFirstIn = itemView.findViewById(R.id.lblFirstIn);
            lblFirstOut = itemView.findViewById(R.id.lblFirstOut);
            llLateBy = itemView.findViewById(R.id.llLateBy);
            view_one = itemView.findViewById(R.id.view_one);


        }
    }
}
