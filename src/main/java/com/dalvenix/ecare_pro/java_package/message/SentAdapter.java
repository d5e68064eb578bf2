/*
 * Binds each SentMessages entry into the shared message_item layout: the name slot takes the
 * subject and the message slot takes the recipient summary. The list is final and held by
 * reference. The adapter never replaces it, so its contents change only through the list passed to
 * the constructor.
 */
package com.dalvenix.ecare_pro.java_package.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.Generic;

import java.util.ArrayList;

/**
 * Sent tab rows (message_item): subject, recipients and when it was sent. Taps are handled by
 * MessageActivity's touch listener.
 */
public class SentAdapter extends RecyclerView.Adapter<SentAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<SentMessages> sent;

    public SentAdapter(Context context, ArrayList<SentMessages> sent) {
        this.context = context;
        this.sent = sent;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder vh, int i) {
        SentMessages message = sent.get(i);
        vh.tv_user_name.setText(message.getSubject());
        vh.tv_message.setText(message.getRecipients());
        String time = "";
        try {
            // getTimeAgo receives an empty first argument and the sent time. Any exception it
            // throws leaves the label blank instead of stopping the bind.
            time = Generic.getTimeAgo("", message.getSentOn());
        } catch (Exception e) {
            // an unreadable date leaves the time empty
        }
        vh.tv_time_ago.setText(time);
    }

    @Override
    public int getItemCount() {
        return sent.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_user_name, tv_message, tv_time_ago;

        ViewHolder(View view) {
            super(view);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tv_message = view.findViewById(R.id.tv_message);
            tv_time_ago = view.findViewById(R.id.tv_time_ago);
            // The shared layout's count badge and profile picture are hidden once per holder,
            // since sent rows use neither. Recycled holders stay hidden because nothing in the
            // bind makes them visible again.
            view.findViewById(R.id.tv_message_count).setVisibility(View.GONE);
            view.findViewById(R.id.iv_profile_picture).setVisibility(View.GONE);
        }
    }
}
