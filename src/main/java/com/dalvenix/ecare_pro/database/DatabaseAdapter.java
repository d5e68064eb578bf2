/*
 * Opens the app's SQLite file through one shared open helper and hands out the two table wrappers
 * built on it. Adapters made with the same application context reuse that helper, so both tables
 * share one connection. Both tables are created together when the file is first opened.
 */
package com.dalvenix.ecare_pro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database: one table of verified schools and one table of the accounts logged in on
 * this device.
 */
public class DatabaseAdapter {

    static final String DATABASE_NAME = "ecare_pro.db";
    static final int DATABASE_VERSION = 1;

    private final School_info_db school_info_db;
    private final UserInfo_database user_info_db;

    /** One open database per application, whichever screen makes an adapter. */
    private static DatabaseHelper sharedHelper;

    public DatabaseAdapter(Context context) {
        // The application context is used so that adapters made from any screen in the process map
        // to the same helper.
        DatabaseHelper helper = helperFor(context.getApplicationContext());
        school_info_db = new School_info_db(helper);
        user_info_db = new UserInfo_database(helper);
    }

    /**
     * Synchronized so that two threads making adapters at once cannot each build a helper; a
     * different application context closes the old helper and opens a new one.
     */
    private static synchronized DatabaseHelper helperFor(Context application) {
        if (sharedHelper == null || sharedHelper.application != application) {
            if (sharedHelper != null) {
                sharedHelper.close();
            }
            sharedHelper = new DatabaseHelper(application);
        }
        return sharedHelper;
    }

    public School_info_db getSchool_info_db_table() {
        return school_info_db;
    }

    public UserInfo_database getUser_info_db_table() {
        return user_info_db;
    }

    static class DatabaseHelper extends SQLiteOpenHelper {

        final Context application;

        DatabaseHelper(Context application) {
            super(application, DATABASE_NAME, null, DATABASE_VERSION);
            this.application = application;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(School_info_db.CREATE_TABLE);
            db.execSQL(UserInfo_database.CREATE_TABLE);
        }

        /**
         * Raising DATABASE_VERSION leads here: both tables are dropped and recreated empty, so
         * stored schools and accounts are lost.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + School_info_db.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + UserInfo_database.TABLE_NAME);
            onCreate(db);
        }
    }
}
