package com.dalvenix.ecare_pro.database;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.dalvenix.ecare_pro.global.ConstantsResUserVar;

/**
 * The application. It opens the local database once and gives the rest of the code the
 * application context through a static getter.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    private static AppController appController;

    private DatabaseAdapter databaseAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        appController = this;
        databaseAdapter = new DatabaseAdapter(this);

        // The device's Android ID is sent as "IPAddress" with messages and SMS requests.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null) {
            ConstantsResUserVar.IP_ANDROID_ID = androidId;
        }
    }

    /** The database of stored schools and accounts. */
    public DatabaseAdapter getAdapter() {
        return databaseAdapter;
    }

    public static Context getAppControllerContext() {
        return appController;
    }
}
