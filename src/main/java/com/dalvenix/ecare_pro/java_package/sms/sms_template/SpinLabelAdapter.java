/*
 * Base ArrayAdapter for spinners that builds a new TextView for every row instead of inflating the
 * given resource, with subclasses supplying each row's text through text(). getCount and getItem
 * read the list kept here, not the ArrayAdapter's own store.
 */
package com.dalvenix.ecare_pro.java_package.sms.sms_template;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvenix.ecare_pro.R;

import java.util.ArrayList;

/**
 * Spinner adapter of the compose screen's SMS pickers: green text in the closed spinner, black in
 * the drop-down.
 */
abstract class SpinLabelAdapter<T> extends ArrayAdapter<T> {
    private ArrayList<T> items = new ArrayList<>();
    private final Context context;

    /**
     * With this constructor items stays an empty list, so getCount is 0 and no rows show.
     */
    SpinLabelAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    SpinLabelAdapter(Context context, int resource, ArrayList<T> items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Label for the closed spinner: green, 30 px side padding and 2 px top and bottom.
        // convertView is never reused.
        return label(position, R.color.green, 30, 2);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows are black, with roomier padding of 40 px on the sides and 10 px top and
        // bottom.
        return label(position, R.color.black, 40, 10);
    }

    /**
     * The padding values are raw pixels, not dp, applied as left, top, right and bottom.
     */
    private TextView label(int position, int color, int padH, int padV) {
        TextView label = new TextView(context);
        label.setTextColor(context.getResources().getColor(color));
        label.setTextSize(18f);
        label.setPadding(padH, padV, padH, padV);
        label.setText(text(items.get(position)));
        return label;
    }

    /** The text an item shows. */
    abstract String text(T item);
}
