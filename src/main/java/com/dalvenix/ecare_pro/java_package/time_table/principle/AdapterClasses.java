/*
 * Lists the classes held in ActivityPTimeTable's static _ClassList, one row for each entry. Both
 * the count and each bind read that shared list directly, so it must be filled before the adapter
 * is set. A tap first checks the network. With a connection it starts Activity_Staff_Assignment or
 * Activity_TimeTable, chosen by the isForAssigment flag given at construction, and passes the
 * class id and name.
 */
package com.dalvenix.ecare_pro.java_package.time_table.principle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.assignment.Activity_Staff_Assignment;
import com.dalvenix.ecare_pro.java_package.message.compose.Classes;
import com.dalvenix.ecare_pro.java_package.time_table.Activity_TimeTable;

/**
 * Class rows of ActivityPTimeTable (its static _ClassList). A tap opens the class's timetable, or
 * in assignment mode the class's assignments.
 */
public class AdapterClasses extends RecyclerView.Adapter<AdapterClasses.ViewHolder> {
    private final boolean isForAssigment;
    /**
     * Starts the next screen and, cast to Activity, shows the offline snackbar, so it must be an
     * Activity.
     */
    private final Context context;

    public AdapterClasses(boolean isForAssigment, Context context) {
        this.isForAssigment = isForAssigment;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_principle_timetable_class, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_class_name.setText(ActivityPTimeTable._ClassList.get(position).getClassName());
        holder.itemView.setOnClickListener(v -> {
            // Without a connection only the snackbar appears and no screen starts.
            if (!Connection.isNetworkAvailable()) {
                Generic.setSnackBar((Activity) context, Constant.INTERNET_CONNECTION);
                return;
            }
            // Reads the position at tap time rather than the bound position, so a row that has
            // moved opens the class it now shows.
            Classes cls = ActivityPTimeTable._ClassList.get(holder.getAdapterPosition());
            Intent intent = new Intent(context, isForAssigment ? Activity_Staff_Assignment.class : Activity_TimeTable.class);
            intent.putExtra("classID", cls.getClassID());
            // The extra key depends on the mode: "className" in assignment mode, "bellowTitle" for
            // the timetable.
            intent.putExtra(isForAssigment ? "className" : "bellowTitle", cls.getClassName());
            // The mode flag itself also travels, under IS_FOR_ASSIGMENT.
            intent.putExtra(ConstantsResUserVar.IS_FOR_ASSIGMENT, isForAssigment);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return ActivityPTimeTable._ClassList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_class_name;

        ViewHolder(View v) {
            super(v);
            tv_class_name = v.findViewById(R.id.tv_class_name);
        }
    }
}
