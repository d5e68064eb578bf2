package com.dalvenix.ecare_pro.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web page outside the app (in the browser).
 */
public class CustomTabHelper {

    public static void openCustomTab(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
