/*
 * Keeps the device's saved accounts in the user_info table, using a SQLiteOpenHelper that the
 * caller supplies; that helper also holds the school table the reads join against. Every write
 * names one account through the ACCOUNT selection: school code, user id and user type. Saving
 * deletes that account's earlier row and inserts the new one inside one transaction, and the
 * update methods change only that account's row. updateIsActiveValue clears is_active everywhere
 * and sets it on one account, in a single transaction. Every read builds on SELECT_WITH_SCHOOL and
 * passes through read, which turns each joined row into a UserDTL2 in the query's order.
 */
package com.dalvenix.ecare_pro.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvenix.ecare_pro.java_package.login.UserDTL2;

import java.util.ArrayList;

/**
 * The accounts logged in on this device. An account is one user (user_id, user_type) at one
 * school; school codes compare without regard to case. At most one account is the active one
 * (is_active 1). Lists come with the active account first, then the most recently saved.
 * Rows are read together with their school's name, city, logos, country code and SMS provider
 * from the school table.
 */
public class UserInfo_database {

    static final String TABLE_NAME = "user_info";

    static final String ID = "_id";
    static final String SCHOOL_CODE = "school_code";
    static final String NAME = "name";
    static final String USER_NAME_ID = "user_name_id";
    static final String PASSWORD = "password";
    static final String FULL_NAME = "full_name";
    static final String PHOTO = "photo";
    static final String ROLE_NAME = "role_name";
    static final String USER_ID = "user_id";
    static final String USER_TYPE = "user_type";
    static final String DATE_TIME = "date_time";
    static final String CATEGORY_ID = "category_id";
    static final String CLASS_ID = "class_id";
    static final String IS_LOGIN = "is_login";
    static final String CHILD_NAME = "child_name";
    static final String CHILD_PHOTO = "child_photo";
    static final String CHILD_CLASS = "child_class";
    static final String IS_ACTIVE = "is_active";
    /** When the row was last written, in milliseconds; date_time keeps the caller's text. */
    static final String SAVED_ON = "saved_on";

    /**
     * Because school_code is declared COLLATE NOCASE, each "school_code = ?" test on this table
     * matches codes that differ only in letter case. saved_on holds the write stamp the orderings
     * sort on, and the AUTOINCREMENT _id breaks ties between equal stamps.
     */
    static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + SCHOOL_CODE + " TEXT COLLATE NOCASE, "
            + NAME + " TEXT, "
            + USER_NAME_ID + " TEXT, "
            + PASSWORD + " TEXT, "
            + FULL_NAME + " TEXT, "
            + PHOTO + " TEXT, "
            + ROLE_NAME + " TEXT, "
            + USER_ID + " TEXT, "
            + USER_TYPE + " TEXT, "
            + DATE_TIME + " TEXT, "
            + CATEGORY_ID + " TEXT, "
            + CLASS_ID + " INTEGER, "
            + IS_LOGIN + " INTEGER, "
            + CHILD_NAME + " TEXT, "
            + CHILD_PHOTO + " TEXT, "
            + CHILD_CLASS + " TEXT, "
            + IS_ACTIVE + " INTEGER, "
            + SAVED_ON + " INTEGER)";

    /** Selects one account. */
    private static final String ACCOUNT = SCHOOL_CODE + " = ? AND " + USER_ID + " = ? AND " + USER_TYPE + " = ?";

    /**
     * Selects all user_info columns plus six school columns, each aliased to its bare name so read
     * can find them with School_info_db's own constants. The LEFT JOIN keeps an account that has
     * no matching school row; that account's school fields come back null. If several school rows
     * share one code, the account appears once for each of them.
     */
    private static final String SELECT_WITH_SCHOOL = "SELECT u.*, "
            + schoolColumn(School_info_db.SCHOOL_NAME) + ", " + schoolColumn(School_info_db.CITY) + ", "
            + schoolColumn(School_info_db.LOGO) + ", " + schoolColumn(School_info_db.LOGO_SC_NAME) + ", "
            + schoolColumn(School_info_db.COUNTRY_CODE) + ", " + schoolColumn(School_info_db.SMS_PRVD_ID)
            + " FROM " + TABLE_NAME + " u LEFT JOIN " + School_info_db.TABLE_NAME + " s"
            + " ON s." + School_info_db.SCHOOL_CODE + " = u." + SCHOOL_CODE;

    /**
     * Sorts on is_active DESC, then newest saved_on, then highest _id. Example: (active 0, saved
     * 200) and (active 1, saved 100) come out with the saved-100 row first, because the active
     * flag is compared before the time.
     */
    private static final String ACTIVE_THEN_LATEST = " ORDER BY u." + IS_ACTIVE + " DESC, u." + SAVED_ON + " DESC, u." + ID + " DESC";

    /**
     * Each method asks it for a database on every call; this class keeps no database handle of its
     * own.
     */
    private final SQLiteOpenHelper helper;

    /**
     * For example, schoolColumn("city") gives "s.city AS city", so the cursor exposes the column
     * under its plain name.
     */
    private static String schoolColumn(String column) {
        return "s." + column + " AS " + column;
    }

    /**
     * Package-private, so only code in this package can build one and choose the helper it shares.
     */
    UserInfo_database(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Saves an account. A row already held for the same account (school, user id, user type) is
     * replaced, so an account is never listed twice.
     */
    public long insertSchoolRecord(String school_code, String name, String user_name_id, String password,
                                   String full_name, String photo, String role_name, String user_id, String user_type,
                                   String date_time, String category_id, int class_id, int is_login,
                                   String child_name, String child_photo, String child_class, int is_active) {
        ContentValues values = new ContentValues();
        values.put(SCHOOL_CODE, school_code);
        values.put(NAME, name);
        values.put(USER_NAME_ID, user_name_id);
        values.put(PASSWORD, password);
        values.put(FULL_NAME, full_name);
        values.put(PHOTO, photo);
        values.put(ROLE_NAME, role_name);
        values.put(USER_ID, user_id);
        values.put(USER_TYPE, user_type);
        values.put(DATE_TIME, date_time);
        values.put(CATEGORY_ID, category_id);
        values.put(CLASS_ID, class_id);
        values.put(IS_LOGIN, is_login);
        values.put(CHILD_NAME, child_name);
        values.put(CHILD_PHOTO, child_photo);
        values.put(CHILD_CLASS, child_class);
        values.put(IS_ACTIVE, is_active);
        // The time is stamped here rather than taken from the caller, so LatestData returns this
        // account until another one is written.
        values.put(SAVED_ON, System.currentTimeMillis());

        SQLiteDatabase db = helper.getWritableDatabase();
        // The delete and the insert share one transaction, so an exception between them rolls back
        // the delete and the old row stays.
        db.beginTransaction();
        try {
            db.delete(TABLE_NAME, ACCOUNT, new String[]{school_code, user_id, user_type});
            // insert signals failure by returning -1 instead of throwing, and that value is what
            // the caller receives in place of a new _id.
            long id = db.insert(TABLE_NAME, null, values);
            db.setTransactionSuccessful();
            return id;
        } finally {
            // This commits only if setTransactionSuccessful was reached; otherwise both steps are
            // rolled back.
            db.endTransaction();
        }
    }

    /** Rewrites an account after a fresh login with its stored credentials. */
    public int update_User_Record(String school_code, String user_name_id, String password, String full_name,
                                  String role_name, String user_id, String user_type, String date_time,
                                  String category_id, int class_id, int is_login, int is_active,
                                  String child_name, String child_photo, String child_class) {
        // The key columns, name and photo are not in this set, so they keep their stored values.
        ContentValues values = new ContentValues();
        values.put(USER_NAME_ID, user_name_id);
        values.put(PASSWORD, password);
        values.put(FULL_NAME, full_name);
        values.put(ROLE_NAME, role_name);
        values.put(DATE_TIME, date_time);
        values.put(CATEGORY_ID, category_id);
        values.put(CLASS_ID, class_id);
        values.put(IS_LOGIN, is_login);
        values.put(IS_ACTIVE, is_active);
        values.put(CHILD_NAME, child_name);
        values.put(CHILD_PHOTO, child_photo);
        values.put(CHILD_CLASS, child_class);
        values.put(SAVED_ON, System.currentTimeMillis());
        // The result is the number of rows changed. 0 means no stored row matches the account, and
        // no row is created in that case.
        return updateAccount(values, school_code, user_id, user_type);
    }

    /** Stores an account's new username (after a username change). */
    public int update_User_Record2(String school_code, String user_name_id, String user_id, String user_type,
                                   String date_time) {
        ContentValues values = new ContentValues();
        values.put(USER_NAME_ID, user_name_id);
        values.put(DATE_TIME, date_time);
        // Refreshing saved_on moves even this small change to the top of the latest-first lists.
        values.put(SAVED_ON, System.currentTimeMillis());
        return updateAccount(values, school_code, user_id, user_type);
    }

    /** Stores an account's new username and password (after they were entered again). */
    public int update_UsernamePassword(String school_code, String user_name_id, String password, String user_id,
                                       String user_type, String date_time) {
        ContentValues values = new ContentValues();
        values.put(USER_NAME_ID, user_name_id);
        values.put(PASSWORD, password);
        values.put(DATE_TIME, date_time);
        // saved_on is refreshed here too, so this account becomes the one LatestData returns.
        values.put(SAVED_ON, System.currentTimeMillis());
        return updateAccount(values, school_code, user_id, user_type);
    }

    /** Makes this account the active one and every other account inactive. */
    public void updateIsActiveValue(String school_code, String user_id, String user_type) {
        // If no row matches the given account, the first update still runs and the transaction
        // commits, so every account ends up inactive.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues inactive = new ContentValues();
            inactive.put(IS_ACTIVE, 0);
            // A null where clause updates every row in the table.
            db.update(TABLE_NAME, inactive, null, null);
            ContentValues active = new ContentValues();
            active.put(IS_ACTIVE, 1);
            db.update(TABLE_NAME, active, ACCOUNT, new String[]{school_code, user_id, user_type});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns how many rows were deleted, or 0 if none matched. No other account is made active,
     * so deleting the active account leaves none active.
     */
    public int DeleteParticularUser(String school_code, String user_id, String user_type) {
        return helper.getWritableDatabase().delete(TABLE_NAME, ACCOUNT, new String[]{school_code, user_id, user_type});
    }

    public void clearDatabase() {
        // Deletes every row. SQLite keeps the AUTOINCREMENT counter, so later _id values keep
        // rising from where they were.
        helper.getWritableDatabase().delete(TABLE_NAME, null, null);
    }

    public Integer getRowCount() {
        // queryNumEntries returns a long, which is narrowed to int here and then boxed.
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE_NAME);
    }

    /** The account saved most recently (an empty list when there is none). */
    public ArrayList<UserDTL2> LatestData() {
        // This sorts on saved_on alone and ignores is_active, so its row can differ from the first
        // row of updatedDateList.
        return read(SELECT_WITH_SCHOOL + " ORDER BY u." + SAVED_ON + " DESC, u." + ID + " DESC LIMIT 1", null);
    }

    /** Every account, the active one first, then the most recently saved. */
    public ArrayList<UserDTL2> updatedDateList() {
        return read(SELECT_WITH_SCHOOL + ACTIVE_THEN_LATEST, null);
    }

    /** The account(s) with this username at this school. */
    public ArrayList<UserDTL2> getParticularUserDetails(String school_code, String user_name_id) {
        // school_code matches without regard to case through its NOCASE column, while user_name_id
        // is plain TEXT and must match exactly.
        return read(SELECT_WITH_SCHOOL + " WHERE u." + SCHOOL_CODE + " = ? AND u." + USER_NAME_ID + " = ?"
                + ACTIVE_THEN_LATEST, new String[]{school_code, user_name_id});
    }

    /** Every account with this role name. */
    public ArrayList<UserDTL2> GetUserData(String role_name) {
        // role_name is plain TEXT, so the match is case-sensitive.
        return read(SELECT_WITH_SCHOOL + " WHERE u." + ROLE_NAME + " = ?" + ACTIVE_THEN_LATEST,
                new String[]{role_name});
    }

    /**
     * Shared by the three update methods: it binds the account triple into ACCOUNT and returns the
     * number of rows changed.
     */
    private int updateAccount(ContentValues values, String school_code, String user_id, String user_type) {
        return helper.getWritableDatabase().update(TABLE_NAME, values, ACCOUNT,
                new String[]{school_code, user_id, user_type});
    }

    /**
     * Columns are looked up by name, so any sql passed in must keep u.* and the aliased school
     * columns. The list follows the cursor's order and is empty when nothing matches.
     */
    private ArrayList<UserDTL2> read(String sql, String[] selectionArgs) {
        ArrayList<UserDTL2> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery(sql, selectionArgs);
        try {
            while (cursor.moveToNext()) {
                UserDTL2 user = new UserDTL2();
                user.setSchool_code(text(cursor, SCHOOL_CODE));
                user.setName(text(cursor, NAME));
                user.setUser_name_id(text(cursor, USER_NAME_ID));
                user.setPassword(text(cursor, PASSWORD));
                user.setFull_name(text(cursor, FULL_NAME));
                user.setPhoto(text(cursor, PHOTO));
                user.setRoleName(text(cursor, ROLE_NAME));
                user.setUserID(text(cursor, USER_ID));
                user.setUserType(text(cursor, USER_TYPE));
                user.setCategory_id(text(cursor, CATEGORY_ID));
                user.setClassID(cursor.getInt(cursor.getColumnIndexOrThrow(CLASS_ID)));
                user.setIsActive(cursor.getInt(cursor.getColumnIndexOrThrow(IS_ACTIVE)));
                user.setChild_name(text(cursor, CHILD_NAME));
                user.setChild_photo(text(cursor, CHILD_PHOTO));
                user.setChild_class(text(cursor, CHILD_CLASS));
                user.setSchoolName(text(cursor, School_info_db.SCHOOL_NAME));
                user.setCity(text(cursor, School_info_db.CITY));
                user.setLogo(text(cursor, School_info_db.LOGO));
                user.setLogoScName(text(cursor, School_info_db.LOGO_SC_NAME));
                user.setCountryCode(text(cursor, School_info_db.COUNTRY_CODE));
                user.setSMS_Prvd_ID(text(cursor, School_info_db.SMS_PRVD_ID));
                list.add(user);
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws partway
            // through a row.
            cursor.close();
        }
        return list;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException if the query lacks the column, rather
     * than returning -1.
     */
    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
