/*
 * Shows students as a name and a photo per row, and a tap on a row starts StudentMedicalActivity
 * with that student's user_id and user_type as extras. The adapter holds the list by reference,
 * and updateList can swap the whole list, after which every row is rebound. A null list shows no
 * rows.
 */
package com.dalvenix.ecare_pro.java_package.medicalReport;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.reports.Model.Students;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** Students of one class on the medical-card tabs; a tap opens that student's medical card. */
public class MedicalStudentAdapter extends RecyclerView.Adapter<MedicalStudentAdapter.Holder> {
    private final Context context;
    /**
     * Not final, so that updateList can replace it. It may be null, and getItemCount counts a null
     * list as empty.
     */
    private ArrayList<Students> students;

    public MedicalStudentAdapter(Context context, ArrayList<Students> students) {
        this.context = context;
        this.students = students;
    }

    /**
     * Keeps the caller's list itself, not a copy. notifyDataSetChanged rebinds every row because
     * no diff is computed.
     */
    public void updateList(ArrayList<Students> list) {
        students = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.class_mate_item_rpt, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Students student = students.get(position);
        holder.name.setText(student.getStudentName());
        // The photo path is appended to a fixed base address. The no-profile icon shows while the
        // image loads and stays if loading fails.
        Picasso.get().load("https://media.example:8080/school" + student.getPhoto())
                .placeholder(Generic.getIcNoProfileBig(context)).error(Generic.getIcNoProfileBig(context)).into(holder.image);
        // The listener captures this row's student. Each rebind sets a fresh listener for
        // whichever student is now at this position.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, StudentMedicalActivity.class)
                .putExtra("user_id", student.getUserID()).putExtra("user_type", student.getUserType())));
    }

    @Override
    public int getItemCount() {
        return students == null ? 0 : students.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView image;

        Holder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            image = v.findViewById(R.id.image);
        }
    }
}
