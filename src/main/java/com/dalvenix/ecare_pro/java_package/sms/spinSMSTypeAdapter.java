/*
 * Spinner adapter over SMSType entries that shows each entry's subject. The closed view is a green
 * label. Dropdown rows are black labels tagged with the entry's TypeID. Count and items come from
 * this class's own list, so the two-argument constructor gives zero entries until an adapter with
 * a list replaces it.
 */
package com.dalvenix.ecare_pro.java_package.sms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvenix.ecare_pro.R;

import java.util.ArrayList;

public class spinSMSTypeAdapter extends ArrayAdapter<SMSType> {
    /**
     * Starts empty so getCount returns 0 with the two-argument constructor. The three-argument
     * constructor replaces it with the caller's list.
     */
    ArrayList<SMSType> _smsTypeArrayList = new ArrayList<SMSType>();
    Context context;

    public spinSMSTypeAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    public spinSMSTypeAdapter(Context context, int textViewResourceId, ArrayList<SMSType> _smsTypeArrayList1) {
        super(context, textViewResourceId, _smsTypeArrayList1);
        this.context = context;
        this._smsTypeArrayList = _smsTypeArrayList1;
    }


    @Override
    public int getCount() {
        return _smsTypeArrayList.size();
    }

    @Override
    public SMSType getItem(int position) {
        return _smsTypeArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built on each call and convertView is ignored, so views are never
        // recycled.
        TextView label = new TextView(context);
        label.setTextColor(context.getResources().getColor(R.color.green));
        label.setTextSize(18f);
        label.setPadding(30, 2, 30, 2);
        label.setText(_smsTypeArrayList.get(position).getSubject());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = new TextView(context);
        label.setTextColor(context.getResources().getColor(R.color.black));
        label.setTextSize(18f);
        label.setPadding(40, 10, 40, 10);
        label.setText(_smsTypeArrayList.get(position).getSubject());
        // Stores the TypeID as the row's tag so the view carries its type id.
        label.setTag(_smsTypeArrayList.get(position).getTypeID());
        return label;
    }

}
