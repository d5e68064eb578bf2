/*
 * Wraps AppCompatSpinner so a list of strings is shown with the platform's simple dropdown row.
 * Each setItem call replaces the adapter and with it every shown item.
 */
package com.dalvenix.ecare_pro.java_package.leave;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.List;

/**
 * A spinner filled from a list of texts (the leave-type picker).
 */
public class ItemSpinner extends AppCompatSpinner {

    /**
     * The two-argument constructor is the one that layout inflation uses.
     */
    public ItemSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItem(List<String> items) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, items));
    }
}
