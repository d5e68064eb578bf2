/*
 * Spinner adapter over a list of Contacts. The closed spinner shows the selected contact's name as
 * a green label. In the dropdown, position 0 is a plain black text header and every later position
 * inflates the layout given to the three-argument constructor, filled with name, designation and
 * photo. Count and items come from this class's own list, so the two-argument constructor gives an
 * adapter with zero entries.
 */
package com.dalvenix.ecare_pro.java_package.sms;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.message.compose.Contacts;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SpinSMSFromAdapter extends ArrayAdapter<Contacts> {
    /**
     * Starts empty so getCount returns 0 when the two-argument constructor is used.
     */
    private ArrayList<Contacts> _smsFromArrayList = new ArrayList<Contacts>();
    /**
     * Set only by the three-argument constructor. getDropDownView inflates it for every position
     * after 0, so the layout needs tv_user_name, tv_time_ago and iv_profile_picture.
     */
    private int resource;
    Context context;

    public SpinSMSFromAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    public SpinSMSFromAdapter(Context context, int textViewResourceId, ArrayList<Contacts> _smsFromArrayList1) {
        super(context, textViewResourceId, _smsFromArrayList1);
        this.context = context;
        this._smsFromArrayList = _smsFromArrayList1;
        this.resource = textViewResourceId;
    }


    @Override
    public int getCount() {
        // Reads its own list instead of ArrayAdapter's internal storage, and getItem below does
        // the same.
        return _smsFromArrayList.size();
    }

    @Override
    public Contacts getItem(int position) {
        return _smsFromArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new TextView on every call and ignores convertView, so no views are recycled.
        TextView label = new TextView(context);
        label.setTextColor(context.getResources().getColor(R.color.green));
        label.setTextSize(18f);
        label.setPadding(30, 2, 30, 2);
        label.setText(_smsFromArrayList.get(position).getName());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // the first entry is a plain text header, the others use the contact layout
        if (position == 0) {
            TextView label = new TextView(context);
            label.setTextColor(context.getResources().getColor(R.color.black));
            label.setTextSize(18f);
            label.setPadding(40, 10, 40, 10);
            label.setText(_smsFromArrayList.get(position).getName());
            return label;
        } else {
            // The context must be an Activity. Any other Context throws ClassCastException when a
            // non-header row is drawn.
            Activity activity = (Activity) context;
            LayoutInflater inflater = activity.getLayoutInflater();
            // Because root is null, attachToRoot has no effect and the inflated view itself is
            // returned.
            View view = inflater.inflate(resource, null, true);

            TextView tv_user_name = view.findViewById(R.id.tv_user_name);
            // The tv_time_ago view of the layout is reused here to show the designation.
            TextView tv_lock = view.findViewById(R.id.tv_time_ago);
            CircleImageView iv_profile_picture = view.findViewById(R.id.iv_profile_picture);
            tv_user_name.setTextColor(context.getResources().getColor(R.color.black));
            tv_user_name.setText(_smsFromArrayList.get(position).getName());
            tv_lock.setText(_smsFromArrayList.get(position).getDesignation());
            // Loads the photo the same way as the conversation rows: fixed base plus photo path,
            // no caching, and the no-profile icon as placeholder and on error.
            Picasso.get().
                    load("https://files.example:8080/school" + _smsFromArrayList.get(position).getPhoto()).placeholder(Generic.getIcNoProfileBig(context)).
                    error(Generic.getIcNoProfileBig(context)).
                    networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).
                    into(iv_profile_picture);

            return view;
        }
    }

}
