/*
 * Wraps one private SharedPreferences file named ecare_pro: every getter and setter goes through
 * prefs(), and the overloads without a context use AppController's context. Missing keys read as
 * "", 0 or false, and every write goes through apply().
 */
package com.dalvenix.ecare_pro.java_package;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.database.AppController;

/**
 * The app's shared preferences. Calls without a context use the application's.
 */
public class PreferenceUtils {
    private static final String PREF_NAME = "ecare_pro";
    /**
     * Used only by deleteSharedPreference; every other member is static and takes its context per
     * call.
     */
    private final Context context;

    public PreferenceUtils(Context context) {
        this.context = context;
    }

    /** Clears every stored value, as at logout. */
    public void deleteSharedPreference() {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means an activity, a service or the app itself all
        // reach the same file.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(String key, String value, Context context) {
        // apply() updates the in-memory values at once and writes to disk in the background, so an
        // immediate read sees the new value. A null value removes the key, which then reads back
        // as "".
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setString(String key, String value) {
        setString(key, value, AppController.getAppControllerContext());
    }

    public static String getString(String key, Context context) {
        // A missing key reads as "" rather than null, so an unset key and a stored empty string
        // look the same.
        return prefs(context).getString(key, "");
    }

    public static String getString(String key) {
        return getString(key, AppController.getAppControllerContext());
    }

    public static void setInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setInt(String key, int value) {
        setInt(key, value, AppController.getAppControllerContext());
    }

    public static int getInt(String key, Context context) {
        // A missing key reads as 0, so a stored 0 cannot be told apart from an unset key.
        return prefs(context).getInt(key, 0);
    }

    public static void setLong(String key, long value, Context context) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(String key, Context context) {
        return prefs(context).getLong(key, 0);
    }

    public static void setBoolean(String key, boolean value) {
        prefs(AppController.getAppControllerContext()).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, Context context) {
        return prefs(context).getBoolean(key, false);
    }

    /** The school's theme colour from its details, kept as given ("" when it has none). */
    public static void setColor(String color, Context context) {
        setString("theme_color", color, context);
    }

    /** Stamps the time of the last settings sync. */
    public static void setSyncDate() {
        // Stores whatever string Constant.getDateTime returns. getSyncDate hands back that same
        // string, or "" before the first stamp.
        setString("sync_date", Constant.getDateTime(), AppController.getAppControllerContext());
    }

    public static String getSyncDate() {
        return getString("sync_date", AppController.getAppControllerContext());
    }
}
