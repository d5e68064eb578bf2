/*
 * Binds each Sender in a list to an inbox row showing the sender's name, a second line, a profile
 * photo, the time since sending and an unread badge. The second line depends on sender type: the
 * designation for types 3 and 0, child and class name for type 2, and the class alone for any
 * other type. Photos are loaded by Picasso from the storage prefix plus the sender's photo path.
 */
package com.dalvenix.ecare_pro.java_package.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.Generic;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ViewHolder> {
    private Context c;
    private ArrayList<Sender> _InboxArrayList;

    /**
     * The caller's list is stored, not copied, so later changes to it appear here once the adapter
     * is notified.
     */
    public InboxAdapter(Context context, ArrayList<Sender> flightSearchArrayList) {
        this.c = context;
        this._InboxArrayList = flightSearchArrayList;     }

    @Override
    public InboxAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_item, viewGroup,false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh , final int i) {
        String time_ago="";
        Sender sender = _InboxArrayList.get(i);
        vh.tv_user_name.setText(sender.getName());

        // Both branches set the badge visibility and the background, so a bound row never shows
        // state from another sender.
        if(sender.getUnread()>0){
            vh.tv_message_count.setText(String.valueOf(sender.getUnread()));
            vh.tv_message_count.setVisibility(View.VISIBLE);
            vh.rl_parent.setBackgroundColor(c.getResources().getColor(R.color.unread));
        }else{
            vh.tv_message_count.setVisibility(View.GONE);
            vh.rl_parent.setBackgroundColor(c.getResources().getColor(R.color.white));
        }

        if(sender.getSenderType() == 3 || sender.getSenderType() == 0){
            vh.tv_message.setText(sender.getDesignation());
        }else if(sender.getSenderType() == 2){
            vh.tv_message.setText(Generic.stringFormat2String(R.string.InboxList,sender.getChildName(),sender.getClassName()));
        }else{
            vh.tv_message.setText("Class :- "+sender.getClassName());
        }

        String img_full = "https://storage.example:8080/files"+sender.getPhoto();
        // Both caches are skipped, so every bind fetches the photo from the network. The
        // no-profile icon shows while loading and if the load fails.
        Picasso.get().load(img_full).placeholder(Generic.getIcNoProfileBig(c)).error(Generic.getIcNoProfileBig(c))
                .networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).
                into(vh.iv_profile_picture);
        try {
            // If getTimeAgo throws ParseException, time_ago stays the empty string and the time
            // text is cleared.
            time_ago = Generic.getTimeAgo("",sender.getSentOn());
        }catch (ParseException e){
            e.printStackTrace();
        }
        vh.tv_time_ago.setText(time_ago);

    }

    @Override
    public int getItemCount() {
        return _InboxArrayList.size();
    }

    /**
     * Each position reports its own view type, so RecyclerView creates a separate holder per
     * position rather than reusing one row's holder for another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_user_name;
        public TextView tv_message;
        public TextView tv_message_count;
        public TextView tv_time_ago;
        public CircleImageView iv_profile_picture;
        RelativeLayout rl_parent;
        public ViewHolder(View view) {
            super(view);
            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_message = (TextView) view.findViewById(R.id.tv_message);
            tv_message_count = (TextView) view.findViewById(R.id.tv_message_count);
            tv_time_ago = (TextView) view.findViewById(R.id.tv_time_ago);
            iv_profile_picture=(CircleImageView)view.findViewById(R.id.iv_profile_picture);
            rl_parent= (RelativeLayout)view.findViewById(R.id.rl_parent);
        }
    }

}
