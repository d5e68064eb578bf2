package com.dalvenix.ecare_pro.java_package.askForSearch.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {
    /** The display width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
