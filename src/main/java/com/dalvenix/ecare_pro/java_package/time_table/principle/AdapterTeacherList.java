/*
 * RecyclerView adapter that shows one cell per Classmate, with the name and a photo loaded through
 * Picasso. After a network check, a tap opens either the staff assignment screen or the timetable
 * screen for that teacher, depending on isForAssigment. The adapter holds the caller's list by
 * reference; filterList swaps in another list and redraws every cell.
 */
package com.dalvenix.ecare_pro.java_package.time_table.principle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.assignment.Activity_Staff_Assignment;
import com.dalvenix.ecare_pro.java_package.class_mate_list.Classmate;
import com.dalvenix.ecare_pro.java_package.time_table.Activity_TimeTable;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterTeacherList extends RecyclerView.Adapter<AdapterTeacherList.ViewHolder> {
    private Context context;
    /**
     * Set only on a tap in the assignment branch and used right away as intent extras.
     */
    private String teName;
    private int teId;

    boolean isForAssigment;
    /**
     * Read by getItemCount and onBindViewHolder; filterList replaces this reference.
     */
    ArrayList<Classmate> contactsArrayList;

    public AdapterTeacherList(boolean isForAssigment,Context context,ArrayList<Classmate> contactsArrayList) {
        this.context = context;
        this.isForAssigment =isForAssigment;
        this.contactsArrayList = contactsArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_principle_timetable_teacher_wise, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Classmate profile = contactsArrayList.get(position);

        holder.tv_name.setText(profile.getName());

        // The photo path is appended to a fixed media base. NO_CACHE for both network and memory
        // makes each bind fetch the image again. A failed load shows the same default icon as the
        // placeholder.
        Picasso.get()
                .load("https://storage.school-portal.example:8080/media"+profile.getPhoto())
                .placeholder(Generic.getIcNoProfileBig(context))
                .networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                .error(Generic.getIcNoProfileBig(context)).into(holder.civ_image);


        // The position is read from the holder when the tap happens, not captured at bind time, so
        // it matches whatever list the adapter holds at that moment.
        holder.ll_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Connection.isNetworkAvailable()) {
                    // The assignment screen receives the teacher's ID, the name and the flag
                    // itself.
                    if (isForAssigment) {
                        Intent intent = new Intent(context, Activity_Staff_Assignment.class);
                        teId = contactsArrayList.get(holder.getAdapterPosition()).getUserID();
                        teName = contactsArrayList.get(holder.getAdapterPosition()).getName();
                        intent.putExtra("teacherID", teId);
                        intent.putExtra("teacherName", teName);
                        intent.putExtra(ConstantsResUserVar.IS_FOR_ASSIGMENT,isForAssigment);
                        context.startActivity(intent);
                    }else {
                        // The timetable screen receives type 3, teacherWise true, the name as
                        // bellowTitle and the user ID as receiverID.
                        Intent intent = new Intent(context, Activity_TimeTable.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("teacherWise",true);
                        intent.putExtra("bellowTitle", contactsArrayList.get(holder.getAdapterPosition()).getName());
                        intent.putExtra("receiverID",contactsArrayList.get(holder.getAdapterPosition()).getUserID());
                        context.startActivity(intent);
                    }
                }else {
                    // The cast requires the context to be an Activity; ActivityPTimeTable passes
                    // itself.
                    Generic.setSnackBar((Activity) context, Constant.INTERNET_CONNECTION);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return contactsArrayList.size();
    }

    /**
     * Looks up the three views once per holder, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        CircleImageView civ_image;
        LinearLayout ll_;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            civ_image = (CircleImageView) itemView.findViewById(R.id.civ_image);
            ll_ = (LinearLayout)itemView.findViewById(R.id.ll_);
        }
    }


    /**
     * Stores the given list itself, not a copy, and refreshes every cell with
     * notifyDataSetChanged.
     */
    public void filterList(ArrayList<Classmate> filterlist) {
        // below line replaces the adapter's list
        // with the filtered list.
        contactsArrayList = filterlist;
        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged();
    }




}
