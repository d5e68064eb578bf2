/*
 * Binds each StudentList entry to a row showing name, roll number and marks. Editing is on only
 * when isSetMarks is true and notificationSent is false. Then every text change is checked against
 * maxMarks and, if valid, passed to onMarkChange with the row position, leaving the caller to
 * store it. The adapter itself never writes into the StudentList objects.
 */
package com.dalvenix.ecare_pro.java_package.marks.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.marks.inteface.onMarkChange;
import com.dalvenix.ecare_pro.java_package.marks.model.StudentList;

import java.util.ArrayList;

/**
 * The students of a class test with their marks. In marks-entry mode, while the result is not yet
 * sent, each row's marks can be typed (up to the maximum) and are reported through onMarkChange;
 * otherwise they are shown only.
 */
public class ClassStudentAdapter extends RecyclerView.Adapter<ClassStudentAdapter.ViewHolder> {

    /**
     * Fixed at construction, so switching between editing and viewing needs a new adapter.
     */
    private final boolean editable;
    private final Context context;
    private final ArrayList<StudentList> students;
    private final onMarkChange listener;
    private final int maxMarks;

    public ClassStudentAdapter(boolean isSetMarks, boolean notificationSent, Context context, ArrayList<StudentList> students, onMarkChange listener, int maxMarks) {
        // For example, the marks-entry screen with a result already sent gets read-only rows.
        this.editable = isSetMarks && !notificationSent;
        this.context = context;
        this.students = students;
        this.listener = listener;
        this.maxMarks = maxMarks;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_class_test_student, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StudentList student = students.get(position);
        holder.tvName.setText(student.getStudentName());
        holder.tvRoll.setText("Roll No. " + student.getRollNumber());
        // Setting the text triggers the row's TextWatcher, so with editing on the bound value can
        // be reported back for this position while binding.
        holder.etMarks.setText(student.getGainMarks());
        holder.etMarks.setEnabled(editable);
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName, tvRoll;
        final EditText etMarks;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvRoll = itemView.findViewById(R.id.tv_roll);
            etMarks = itemView.findViewById(R.id.et_marks);
            // One watcher is attached per holder when it is created, not per bind, so recycled
            // rows don't collect extra listeners; it looks up the current position on each change.
            etMarks.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int pos = getAdapterPosition();
                    // Skips read-only rows and holders no longer tied to a position.
                    if (!editable || pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String value = s.toString().trim();
                    try {
                        // Empty text passes and is reported as empty; a number above maxMarks,
                        // such as 55 with maxMarks 50, only sets an error and is not reported.
                        if (!value.isEmpty() && Double.parseDouble(value) > maxMarks) {
                            etMarks.setError("Max " + maxMarks);
                            return;
                        }
                    } catch (NumberFormatException e) {
                        // Non-numeric text such as "ab" is also not reported.
                        etMarks.setError("Marks");
                        return;
                    }
                    // The trimmed text is reported, not the parsed number, so "07" stays "07".
                    listener.onChange(value, pos);
                }
            });
        }
    }
}
