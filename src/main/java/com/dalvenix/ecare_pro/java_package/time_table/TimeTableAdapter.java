/*
 * Binds a list of TimeTable periods to item_time_table rows, one row for each list entry and in
 * list order. Each bind reads the static Activity_TimeTable.teacherWise flag. When the flag is
 * true the third column shows the class name, and otherwise the teacher name. The flag is read at
 * bind time, so it must hold its value before rows bind.
 */
package com.dalvenix.ecare_pro.java_package.time_table;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.dalvenix.ecare_pro.R;

/**
 * Period rows of one day: period number and time, subject, and the teacher (or, in a teacher's
 * timetable, the class).
 */
public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableAdapter.ViewHolder> {
    private final ArrayList<TimeTable> list;

    public TimeTableAdapter(Context context, ArrayList<TimeTable> list) {
        // Keeps the caller's list reference itself, so the rows follow that list's size and order.
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_table, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TimeTable period = list.get(position);
        // Period 3 from 09:00 till 09:40 becomes "Period 3  09:00 - 09:40", with two spaces before
        // the times.
        holder.tv_period.setText("Period " + period.getPeriod() + "  " + period.getFromTime() + " - " + period.getTillTime());
        holder.tv_subject.setText(period.getSubject());
        holder.tv_teacher.setText(Activity_TimeTable.teacherWise ? period.getClassName() : period.getTeacherName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_period, tv_subject, tv_teacher;

        ViewHolder(View v) {
            super(v);
            tv_period = v.findViewById(R.id.tv_period);
            tv_subject = v.findViewById(R.id.tv_subject);
            tv_teacher = v.findViewById(R.id.tv_teacher);
        }
    }
}
