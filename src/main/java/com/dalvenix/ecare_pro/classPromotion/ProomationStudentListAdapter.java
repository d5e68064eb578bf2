/*
 * Shows each student's name, roll number, current class and chosen next-session section in a row,
 * and lets the user pick that section through a two-step popup. The adapter holds the caller's
 * student list and writes the chosen section straight into that Student's selected field, so the
 * caller reads the picks from the same list. The popup first lists the student's next-session
 * classes, then shows the tapped class's sections in the same RecyclerView. OK saves only when a
 * section was tapped, then refreshes that one row.
 */
package com.dalvenix.ecare_pro.classPromotion;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;

import java.util.ArrayList;

/**
 * The promotion list: one row per student with the next-session class and section picked for
 * them. Tapping the pick opens a popup of the next-session classes (NewClassAdapter), then of the
 * chosen class's sections (AssignStudentSelectAdapter); OK keeps the section as the student's
 * `selected`.
 */
public class ProomationStudentListAdapter extends RecyclerView.Adapter<ProomationStudentListAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<PromoationStudentListModel.Student> students;

    public ProomationStudentListAdapter(Context context, ArrayList<PromoationStudentListModel.Student> students) {
        this.context = context;
        this.students = students;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_student, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PromoationStudentListModel.Student student = students.get(position);
        holder.tvName.setText(student.studentName);
        // With rollNumber 12 and Class "V", the line reads "Roll No. 12  |  V".
        holder.tvRoll.setText("Roll No. " + student.rollNumber + "  |  " + student.Class);
        holder.tvNewClass.setText(student.selected == null ? "Select new class" : nameOf(student, student.selected));
        // The position is read when the row is tapped, not when it is bound, so the row refreshed
        // after OK is where the holder sits at that moment.
        holder.tvNewClass.setOnClickListener(v -> showClassPopup(student, holder.getAdapterPosition()));
    }

    /**
     * Labels a section with the name of the next-session class whose ClassID equals the section's:
     * class "VI" with section "A" gives "VI - A". If no class matches, only the section name is
     * shown.
     */
    private String nameOf(PromoationStudentListModel.Student student, PromoationStudentListModel.Student.NextSessionClasses.Sections section) {
        for (PromoationStudentListModel.Student.NextSessionClasses c : student.SessionClasses) {
            if (c.ClassID != null && c.ClassID.equals(section.ClassID)) {
                return c.ClassName + " - " + section.SecName;
            }
        }
        return section.SecName;
    }

    private void showClassPopup(PromoationStudentListModel.Student student, int position) {
        // With no next-session classes no popup opens, and the tap does nothing.
        if (student.SessionClasses == null || student.SessionClasses.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.custom_popup_select_class);
        TextView tvHeading = dialog.findViewById(R.id.tv_heading);
        RecyclerView rvClass = dialog.findViewById(R.id.rv_class);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        tvHeading.setText("Select Class");
        rvClass.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // A one-slot array lets the lambdas write the tapped section; it stays null until a
        // section is tapped.
        final PromoationStudentListModel.Student.NextSessionClasses.Sections[] picked = {null};
        // Tapping a class swaps the list's adapter to that class's sections and changes the
        // heading. Tapping a section only records it; nothing is saved until OK.
        rvClass.setAdapter(new NewClassAdapter(context, student.SessionClasses, (nextClass, pos) -> {
            tvHeading.setText("Select Section of " + nextClass.ClassName);
            rvClass.setAdapter(new AssignStudentSelectAdapter(context, nextClass.sections, (section, secPos) -> picked[0] = section));
        }));
        // Cancel discards any section tapped in this popup.
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvOk.setOnClickListener(v -> {
            // OK with no section tapped, or after only a class was tapped, just closes the popup
            // and leaves the earlier choice unchanged.
            if (picked[0] != null) {
                student.selected = picked[0];
                notifyItemChanged(position);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName, tvRoll, tvNewClass;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvRoll = itemView.findViewById(R.id.tv_roll);
            tvNewClass = itemView.findViewById(R.id.tv_new_class);
        }
    }
}
