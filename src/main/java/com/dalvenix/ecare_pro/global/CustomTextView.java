/*
 * Every instance inflated from XML with attributes takes the shared typeface held in
 * Constant.regular.
 */
package com.dalvenix.ecare_pro.global;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalvenix.ecare_pro.api_response.Constant;

/**
 * A TextView in the app's regular font.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Constant.regular);
    }
}
