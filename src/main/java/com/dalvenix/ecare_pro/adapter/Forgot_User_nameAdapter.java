/*
 * A ListView adapter over UserDTL entries that writes "name (role)" into both text views of each
 * forgot_user_item row. Rows come back through convertView, so the layout is inflated only when no
 * view is offered for reuse.
 */
package com.dalvenix.ecare_pro.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.model_class.LoginModel.UserDTL;

import java.util.ArrayList;

/**
 * Rows of the "which user?" chooser of forgot password: each user's name and role, plainly
 * (text_forgot) and, once chosen, highlighted (text_a_forgot, which the chooser shows).
 */
public class Forgot_User_nameAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<UserDTL> users;

    public Forgot_User_nameAdapter(ListView listView, Activity activity, ArrayList<UserDTL> users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row is overwritten in both text views below, so no earlier user's text remains.
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.forgot_user_item, parent, false);
        UserDTL user = users.get(position);
        // For example, a user with role "Teacher" shows as "<name> (Teacher)". A null name or role
        // prints as "null".
        String text = user.getName() + " (" + user.getRoleName() + ")";
        ((TextView) row.findViewById(R.id.text_forgot)).setText(text);
        ((TextView) row.findViewById(R.id.text_a_forgot)).setText(text);
        return row;
    }
}
