/*
 * ArrayAdapter for MonthModel items that replaces the resource layout with a TextView built in
 * code. The closed spinner and the drop-down share one look.
 */
package com.dalvenix.ecare_pro.java_package.staff;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.staff.PaySlipModel.MonthModel;

import java.util.ArrayList;

/**
 * Spinner of the pay-slip months; each row shows the month's name.
 */
public class AdapterSpinMonth extends ArrayAdapter<MonthModel> {

    public AdapterSpinMonth(Context context, int resource, ArrayList<MonthModel> list) {
        super(context, resource, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner and the drop-down both get the same label: a new black 16sp TextView
        // with 30 px side and 12 px vertical padding.
        return label(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(position);
    }

    private TextView label(int position) {
        TextView label = new TextView(getContext());
        label.setTextColor(getContext().getResources().getColor(R.color.black));
        label.setTextSize(16f);
        label.setPadding(30, 12, 30, 12);
        // getItem reads the list given to the constructor. A null month name shows an empty label.
        label.setText(getItem(position).getMonth());
        return label;
    }
}
