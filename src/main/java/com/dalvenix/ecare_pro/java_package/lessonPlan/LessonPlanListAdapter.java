/*
 * Binds lesson plans to rows and reports each tap to one listener, with a code that tells which
 * part of the row was tapped. The generic type lets callers pass a list of LessonPlanModel or of a
 * subclass, and the listener receives items of that same type.
 */
package com.dalvenix.ecare_pro.java_package.lessonPlan;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.lessonPlan.model.LessonPlanModel;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.List;

/**
 * Lesson-plan rows of the three list screens: subject and dates, topic, teacher, status. A tap gives
 * code 0; the "Slippage Reason" link (shown when withReason) gives code 1.
 */
public class LessonPlanListAdapter<T extends LessonPlanModel> extends RecyclerView.Adapter<LessonPlanListAdapter.Holder> {
    /**
     * Indexed by a plan's status value, so 0 shows Pending, 1 Approved and 2 Rejected.
     */
    private static final String[] STATUS = {"Pending", "Approved", "Rejected"};
    private final List<T> list;
    private final boolean withReason;
    private final IItemListener<T> listener;

    public LessonPlanListAdapter(List<T> list, boolean withReason, IItemListener<T> listener) {
        this.list = list;
        this.withReason = withReason;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T plan = list.get(position);
        // The parts are joined with plain string concatenation, so a null subject or date shows as
        // the text null.
        holder.tvSubject.setText(plan.getSubject() + " (" + plan.getFromDate() + " to " + plan.getTillDate() + ")");
        holder.tvTopic.setText(plan.getTopic());
        holder.tvTeacher.setText(plan.getTeacherName());
        // The teacher line is hidden when the name is null or empty instead of being left as a
        // blank line.
        holder.tvTeacher.setVisibility(TextUtils.isEmpty(plan.getTeacherName()) ? View.GONE : View.VISIBLE);
        // A status outside the table, such as 3 or -1, shows empty text instead of throwing an
        // index exception.
        holder.tvStatus.setText(plan.getStatus() >= 0 && plan.getStatus() < STATUS.length ? STATUS[plan.getStatus()] : "");
        holder.tvReason.setVisibility(withReason ? View.VISIBLE : View.GONE);
        // Both handlers look the item up by its adapter position at the moment of the tap, not by
        // the position bound here.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(list.get(holder.getAdapterPosition()), 0));
        holder.tvReason.setOnClickListener(v -> listener.onItemClick(list.get(holder.getAdapterPosition()), 1));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvSubject, tvTopic, tvTeacher, tvStatus, tvReason;

        Holder(View v) {
            super(v);
            tvSubject = v.findViewById(R.id.tvSubject);
            tvTopic = v.findViewById(R.id.tvTopic);
            tvTeacher = v.findViewById(R.id.tvTeacher);
            tvStatus = v.findViewById(R.id.tvStatus);
            tvReason = v.findViewById(R.id.tvReason);
        }
    }
}
