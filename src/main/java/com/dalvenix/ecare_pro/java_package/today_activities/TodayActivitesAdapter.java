/*
 * Shows a list of Activities, each row with its title and description, and reports taps through a
 * caller-supplied IItemListener. The adapter keeps the caller's list itself, so that list's size
 * and order decide the rows. Rows are inflated with the context given at construction rather than
 * the parent's.
 */
package com.dalvenix.ecare_pro.java_package.today_activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.attendance.model.Activities;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.ArrayList;

/**
 * Today's activities in the home screen's popup.
 */
public class TodayActivitesAdapter extends RecyclerView.Adapter<TodayActivitesAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<Activities> activities;
    /**
     * Must be non-null, because every row tap calls it.
     */
    private final IItemListener<Activities> listener;

    public TodayActivitesAdapter(Context context, ArrayList<Activities> activities, IItemListener<Activities> listener) {
        this.context = context;
        this.activities = activities;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.today_activity_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Captured at bind so the click reports the activity shown in this row, while the position
        // passed along is read at tap time.
        final Activities activity = activities.get(position);
        holder.title.setText(activity.getTitle());
        holder.description.setText(activity.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(activity, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, description;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            description = view.findViewById(R.id.tv_description);
        }
    }
}
