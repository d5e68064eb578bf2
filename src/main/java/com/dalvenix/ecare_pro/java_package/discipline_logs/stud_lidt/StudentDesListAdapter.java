/*
 * Binds a list of Students to cards that show name, admission number, class and photo, each with
 * one button that opens either the infraction list or the add-infraction screen for that student.
 * The isView flag is fixed at construction and chooses the button's text, icon and target activity
 * for every row. updateList swaps in another list, such as a search-filtered subset, and rebinds
 * all rows without touching the caller's original list.
 */
package com.dalvenix.ecare_pro.java_package.discipline_logs.stud_lidt;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.discipline_logs.InfractionAddStudentActivity;
import com.dalvenix.ecare_pro.java_package.discipline_logs.InfractionAllStudentActivity;
import com.dalvenix.ecare_pro.java_package.reports.Model.Students;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class StudentDesListAdapter extends RecyclerView.Adapter<StudentDesListAdapter.ViewHolder> {


    public Context mcontext;
    /**
     * Rows to show; the constructor keeps the caller's list by reference, so the caller and this
     * adapter see the same object until updateList replaces it.
     */
    private ArrayList<Students> tryReportCardsArrayList = new ArrayList<>();
    private boolean isView;

    StudentDesListAdapter(Context context, ArrayList<Students> tryReportCardsArrayList, boolean isView) {
        this.tryReportCardsArrayList = tryReportCardsArrayList;
        mcontext = context;
        this.isView = isView;
    }

    /**
     * Replaces the reference rather than copying, so the fragment can keep its full list and pass
     * in filtered subsets; notifyDataSetChanged then rebinds every visible row.
     */
    public void updateList(ArrayList<Students> filteredListContact) {
        this.tryReportCardsArrayList = filteredListContact;
        notifyDataSetChanged();
    }

    @Override
    public StudentDesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.class_student_single_item, parent, false);
        StudentDesListAdapter.ViewHolder viewHolder = new StudentDesListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final StudentDesListAdapter.ViewHolder holder, final int position) {
        // record is captured by the click listener below, so each button acts on the student bound
        // at this position.
        final Students record = tryReportCardsArrayList.get(position);
        holder.text.setText(record.getStudentName());

        // A null or empty value hides the row instead of showing a bare label; e.g. admission
        // number A12 shows as "Admission No : A12".
        if (record.getAdmissionNo() != null && !record.getAdmissionNo().isEmpty()) {
            holder.admission.setVisibility(View.VISIBLE);
            holder.admission.setText("Admission No : " + record.getAdmissionNo());
        } else {
            holder.admission.setVisibility(View.GONE);
        }
        if (record.getClassName() != null && !record.getClassName().isEmpty()) {
            holder.rollno.setVisibility(View.VISIBLE);
            holder.rollno.setText("Class : " + record.getClassName());
        } else {
            holder.rollno.setVisibility(View.GONE);
        }


        // The photo path is appended to a fixed base address; the no-profile image from Generic
        // shows while loading and again if loading fails, and fit() scales the image to the view's
        // size.
        Picasso.get().load("https://files.example:8080/images" + record.getPhoto()).fit().
                placeholder(Generic.getIcNoProfileBig(mcontext)).
                error(Generic.getIcNoProfileBig(mcontext)).
                into(holder.imageView);
        ((GradientDrawable) holder.discuss_rel.getBackground()).setColor(mcontext.getResources().getColor(R.color.app_color));
        holder.text.setTypeface(Constant.light);
        holder.image2.setTypeface(Constant.regular);


        // The same isView flag picks the target activity in the click handler, so the label and
        // the action always agree.
        if (isView) {
            holder.image2.setText(mcontext.getResources().getString(R.string.view_infraction1));
            holder.image2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_eye_invisible, 0, 0, 0);
        } else {
            holder.image2.setText(mcontext.getResources().getString(R.string.add_infraction));
            holder.image2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_account, 0, 0, 0);
        }

        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isView) {
                    Intent intent = new Intent(mcontext, InfractionAllStudentActivity.class);
                    // Both screens receive the student's user ID under the extra key studentID.
                    intent.putExtra("studentID", record.getUserID());
                    mcontext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mcontext, InfractionAddStudentActivity.class);
                    intent.putExtra("studentID", record.getUserID());
                    mcontext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return tryReportCardsArrayList == null ? 0 : tryReportCardsArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    /**
     * ViewHolder class
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text, rollno, admission, image2;
        CircleImageView imageView;
        RelativeLayout discuss_rel;

        /**
         * Looks up all child views once per holder so binding does not repeat findViewById.
         */
        public ViewHolder(View view) {
            super(view);
            rollno = (TextView) view.findViewById(R.id.rollno);
            admission = (TextView) view.findViewById(R.id.admission);
            text = (TextView) view.findViewById(R.id.name);
            imageView = (CircleImageView) view.findViewById(R.id.image);
            discuss_rel = (RelativeLayout) view.findViewById(R.id.discuss_rel);
            image2 = (TextView) view.findViewById(R.id.image2);
        }
    }
}
