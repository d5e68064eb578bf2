/*
 * Binds a list of updates into rows that show the module, title, description and a relative
 * posting time. The list is kept by reference, so changes the caller makes to it appear once the
 * adapter is notified. Each row's tap listener relaunches MainActivity with the update's
 * identifiers as extras.
 */
package com.dalvenix.ecare_pro.java_package.board;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.Generic;

import java.util.ArrayList;

/**
 * The home screen's recent updates. Tapping one reopens home with its mdId and rptID, which
 * BaseMainActivity follows to the update's module once the feed has loaded.
 */
public class AdapterRecentUpdate extends RecyclerView.Adapter<AdapterRecentUpdate.ViewHolder> {
    private final Context context;
    private final ArrayList<Update> updates;

    public AdapterRecentUpdate(Context context, ArrayList<Update> updates, String serverDateTime, String awsPath) {
        this.context = context;
        // The caller's list is not copied, so the caller must not set it to null or change it
        // without notifying the adapter.
        this.updates = updates;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recent_update_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Update update = updates.get(position);
        holder.module.setText(update.getModule());
        holder.title.setText(update.getTitle());
        holder.description.setText(update.getDescription());
        try {
            // If getTimeAgo cannot parse the posted time, the label is blanked, so a bad timestamp
            // never stops the row from binding.
            holder.timeAgo.setText(Generic.getTimeAgo("", update.getPostedOn()));
        } catch (java.text.ParseException e) {
            holder.timeAgo.setText("");
        }
        // A listener is set on every bind, so a recycled holder always opens the update now bound
        // to it, never its previous one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above a MainActivity already in
                // the task, so repeated taps do not stack more copies of the home screen.
                context.startActivity(new Intent(context, MainActivity.class)
                        .putExtra("mdId", update.getMdId())
                        .putExtra("rptID", update.getRptID())
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the list, which therefore must not be null.
        return updates.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView module, title, description, timeAgo;

        ViewHolder(View view) {
            super(view);
            module = view.findViewById(R.id.tv_module);
            title = view.findViewById(R.id.tv_title);
            description = view.findViewById(R.id.tv_description);
            timeAgo = view.findViewById(R.id.time_ago);
        }
    }
}
