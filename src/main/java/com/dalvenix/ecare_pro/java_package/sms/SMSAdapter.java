/*
 * Binds a list of SMSs messages into RecyclerView rows built from the conversation_item layout.
 * Each row shows the sender name with designation, a profile photo loaded by Picasso, the sent
 * date reformatted to day, month and year, and the message text. The adapter keeps the caller's
 * list by reference and reads it on every bind, so a caller that changes the list must notify the
 * adapter.
 */
package com.dalvenix.ecare_pro.java_package.sms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.Generic;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SMSAdapter extends RecyclerView.Adapter<SMSAdapter.ViewHolder> {
    /**
     * Assigned straight from the constructor argument, so this is the caller's list and not a
     * copy.
     */
    ArrayList<SMSs> _SMSArrayList;
    Context context;


    SMSAdapter(Context context, ArrayList<SMSs> _SMSArrayList) {
        this._SMSArrayList = _SMSArrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.conversation_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SMSs msg = _SMSArrayList.get(position);
        holder.tv_user_name.setText(msg.getSenderName() + ", " + msg.getDesignation());
        // The photo path is appended to a fixed base URL. Both cache policies are NO_CACHE, so
        // every bind fetches the image again instead of reusing a cached copy. The no-profile icon
        // shows while loading and also on error.
        Picasso.get().load("https://files.example:8080/school" + msg.getPhoto())
                .placeholder(Generic.getIcNoProfileBig(context)).error(Generic.getIcNoProfileBig(context)).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(holder.iv_profile_picture);

        String date = msg.getSentOn();
        // sentOn must contain a "T" with at least eight characters after it. For a value shaped
        // like "yyyy-MM-ddTHH:mm:ss.fff", the split gives two parts and substring(0, 8) keeps
        // "HH:mm:ss". A value without a "T" throws ArrayIndexOutOfBoundsException.
        String[] fullDateTime = date.split("T");
        // keep only the "HH:mm:ss" part of the time
        String time = fullDateTime[1].substring(0, 8);
        // The date and time are rejoined with ":" so the string matches the parse pattern on the
        // next line.
        date = fullDateTime[0] + ":" + time;
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd:HH:mm:SS");
        Date dateC = null;
        try {
            dateC = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only the day, the abbreviated month in the default locale, and the year are shown. The
        // parsed time is dropped.
        SimpleDateFormat newFormat = new SimpleDateFormat("dd MMM, yyyy");
        String agoDate = newFormat.format(dateC);
        holder.tv_time_ago.setText(agoDate);
        // Visibility is set on every bind because recycled holders carry over their earlier state.
        holder.tv_conve.setVisibility(View.VISIBLE);
        holder.tv_conve.setText(msg.getText());

    }

    @Override
    public int getItemCount() {
        return _SMSArrayList.size();
    }


    /**
     * Looks up the row's child views once per inflated row, so rebinding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_c_music_item;
        public TextView tv_message_count, tv_music_duration, tv_conve;
        public TextView tv_user_name, tv_time_ago;
        public CircleImageView iv_profile_picture;
        ImageView iv_image;
        ImageView iv_play;
        ImageView iv_pause;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_conve = (TextView) itemView.findViewById(R.id.tv_conve);
            iv_profile_picture = (CircleImageView) itemView.findViewById(R.id.iv_profile_picture);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            rl_c_music_item = (RelativeLayout) itemView.findViewById(R.id.rl_c_music_item);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_time_ago = (TextView) itemView.findViewById(R.id.tv_time_ago);
        }
    }
}
