/*
 * Reports whether the device has a connected active network, using AppController's context. A
 * missing connectivity service or no active network both read as offline.
 */
package com.dalvenix.ecare_pro.internet_connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalvenix.ecare_pro.database.AppController;

public class Connection {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppController.getAppControllerContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
