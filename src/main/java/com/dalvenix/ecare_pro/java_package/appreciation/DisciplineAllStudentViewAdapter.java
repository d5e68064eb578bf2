/*
 * Shows a list of students as cards with name, admission number, class and photo, plus one button
 * whose label and target screen depend on the isView flag chosen at construction. The adapter
 * displays _RecordsList, which is the list the caller passed in, and keeps list1 as a copy taken
 * in the constructor. filter() clears the displayed list in place and refills it from that copy,
 * so the caller's own list changes with each filter. After each filter the DataListener learns
 * whether anything is left, then the RecyclerView is refreshed.
 */
package com.dalvenix.ecare_pro.java_package.appreciation;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.reports.Model.Students;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

public class DisciplineAllStudentViewAdapter extends RecyclerView.Adapter<DisciplineAllStudentViewAdapter.ViewHolder> {

    /**
     * _RecordsList is what the RecyclerView shows and filter() rewrites; list1 is the unfiltered
     * copy every filter pass starts from.
     */
    private ArrayList<Students> _RecordsList,list1;

    private Context context;
    String charText1;
    private Boolean isView = false;

    private DataListener dataListener;

    public DisciplineAllStudentViewAdapter(Context context, ArrayList<Students> _ClassList, boolean isView, DataListener dataListener) {
        this._RecordsList = _ClassList;
        this.list1 = new ArrayList<>();
        this.list1.addAll(this._RecordsList);
        this.dataListener = dataListener;
        this.context = context;
        this.isView = isView;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_student_single_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Final so the click listener below can read this student's user ID.
        final Students record = _RecordsList.get(position);
        holder.text.setText(record.getStudentName());

        // A missing or empty admission number hides the row instead of leaving it blank; setting
        // visibility in both branches stops a recycled holder from keeping the previous student's
        // value.
        if (record.getAdmissionNo() != null && !record.getAdmissionNo().isEmpty()){
            holder.admission.setVisibility(View.VISIBLE);
            holder.admission.setText("Admission No : " + record.getAdmissionNo());
        }else {
            holder.admission.setVisibility(View.GONE);
        }

        if (record.getClassName() != null && ! record.getClassName().isEmpty()){
            holder.rollno.setVisibility(View.VISIBLE);
            holder.rollno.setText("Class : " + record.getClassName());
        }else {
            holder.rollno.setVisibility(View.GONE);
        }

        // The student's photo path is appended to a fixed server base; fit() scales it to the
        // view, and the same default profile icon serves as placeholder and as error image.
        Picasso.get().load("https://media.example:8080/portal"+record.getPhoto())
                .fit()
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context))
                .into(holder.imageView);


        // The cast requires the row background to be a GradientDrawable; its fill is recolored on
        // every bind.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.discuss_rel.getBackground();
        gradientDrawable.setColor(context.getResources().getColor(R.color.app_color));

        holder.text.setTypeface(Constant.light);
        holder.image2.setTypeface(Constant.regular);
        // In view mode the button only gets the view label; in add mode it also gets an icon on
        // its left side.
        if (isView){
            holder.image2.setText(context.getResources().getString(R.string.view_Appreciations));
        }else {
            holder.image2.setText(context.getResources().getString(R.string.add_Appreciations));

            holder.image2.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_add_account, //left
                    0,//top
                    0, //right
                    0  //bottom
            );

        }

        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches pass the student's user ID under the "studentID" extra; isView
                // decides whether the appreciation list screen or the add screen opens.
                if (isView) {
                    Intent intent = new Intent(context, AppreciationAllStudentActivity.class);
                    intent.putExtra("studentID", record.getUserID());
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, InfractionAddStudentActivity.class);
                    intent.putExtra("studentID", record.getUserID());
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return _RecordsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout discuss_rel;
        CircleImageView imageView;
        TextView text,rollno,admission;
        CustomTextView image2;

        public ViewHolder(@NonNull View view) {
            super(view);
            rollno = view.findViewById(R.id.rollno);
            admission = view.findViewById(R.id.admission);
            text = view.findViewById(R.id.name);
            image2 = view.findViewById(R.id.image2);
            imageView = view.findViewById(R.id.image);
            discuss_rel = view.findViewById(R.id.discuss_rel);

        }
    }

    //general filter
    public void filter(String charText) {
        charText1 = charText;
        // Matching is case-insensitive in the device locale. Each student is tested on name, then
        // class, then admission number, and the else-if chain adds a student at most once. For
        // example, the query "7B" becomes "7b" and keeps a student in class "7b" even if the name
        // doesn't match. The name is read without a null check, so every student needs a name.
        charText = charText.toLowerCase(Locale.getDefault());
        _RecordsList.clear();
        // An empty query restores the full copy.
        if (charText.length() == 0) {
            _RecordsList.addAll(list1);
        } else {
            for (Students wp : list1) {
                if (wp.getStudentName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    _RecordsList.add(wp);
                    Log.d("","" + _RecordsList);
                }else if (wp.getClassName() != null && wp.getClassName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    _RecordsList.add(wp);
                    Log.d("","" + _RecordsList);
                }else if (wp.getAdmissionNo() != null && wp.getAdmissionNo().toLowerCase(Locale.getDefault()).contains(charText)) {
                    _RecordsList.add(wp);
                    Log.d("","" + _RecordsList);
                }
            }
        }
        // Reported before the refresh so the caller can switch to an empty-state view.
        dataListener.hasEmpty(_RecordsList.size() == 0);
        notifyDataSetChanged();
    }

    public interface DataListener {
        public void hasEmpty(boolean isEmpty);
    }
}
