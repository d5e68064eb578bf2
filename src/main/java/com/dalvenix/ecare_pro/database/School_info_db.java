/*
 * Stores verified-school details in SQLite and reads them back as Root objects. Insert and update
 * both build their values through schoolValues, which stamps saved_on with the current time, so
 * either write makes that row the first one read. Every read goes through read(), which orders
 * rows newest first by saved_on and then by _id. Each method gets the database from the shared
 * helper on each call and closes every cursor it opens.
 */
package com.dalvenix.ecare_pro.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvenix.ecare_pro.model_class.verifySchool.Root;

import java.util.ArrayList;

/**
 * The verified schools, one row per school code. School codes compare without regard to case.
 * "Latest" means the row saved most recently (insert or update).
 */
public class School_info_db {

    static final String TABLE_NAME = "school_info";

    static final String ID = "_id";
    static final String SCHOOL_CODE = "school_code";
    static final String LOGO_SC_NAME = "logo_sc_name";
    static final String LOGO = "logo";
    static final String WEBSITE = "website";
    static final String SCHOOL_NAME = "school_name";
    static final String SUPPORT_EMAIL = "support_email";
    static final String SUPPORT_PHONE = "support_phone";
    static final String CONTACT_EMAIL = "contact_email";
    static final String SCH_ADD_1 = "sch_add_1";
    static final String SCH_ADD_2 = "sch_add_2";
    static final String THEME_COLOR = "theme_color";
    static final String DATE_TIME = "date_time";
    static final String CITY = "city";
    static final String COUNTRY_CODE = "country_code";
    static final String SMS_PRVD_ID = "sms_prvd_id";
    static final String ADDITIONAL_MOBILE_URL = "additional_mobile_url";
    static final String FEE_PAYMENT_URL = "fee_payment_url";
    static final String FEE_REPORT_URL = "fee_report_url";
    static final String MARKS_ENTRY_URL = "marks_entry_url";
    static final String ASSESSMENT_MARKS_URL = "assessment_marks_url";
    static final String SCH_UPDATED_ON = "sch_updated_on";
    static final String BOARDING_SCHOOL = "boarding_school";
    /** When the row was last written, in milliseconds; date_time keeps the caller's text. */
    static final String SAVED_ON = "saved_on";

    /**
     * The NOCASE collation makes each "school_code = ?" lookup here case-insensitive, so "abc12"
     * matches "ABC12". The column has no unique constraint, so the table itself does not stop two
     * rows with one code. With AUTOINCREMENT, ids are not reused even after rows are deleted.
     */
    static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + SCHOOL_CODE + " TEXT COLLATE NOCASE, "
            + LOGO_SC_NAME + " TEXT, "
            + LOGO + " TEXT, "
            + WEBSITE + " TEXT, "
            + SCHOOL_NAME + " TEXT, "
            + SUPPORT_EMAIL + " TEXT, "
            + SUPPORT_PHONE + " TEXT, "
            + CONTACT_EMAIL + " TEXT, "
            + SCH_ADD_1 + " TEXT, "
            + SCH_ADD_2 + " TEXT, "
            + THEME_COLOR + " TEXT, "
            + DATE_TIME + " TEXT, "
            + CITY + " TEXT, "
            + COUNTRY_CODE + " TEXT, "
            + SMS_PRVD_ID + " TEXT, "
            + ADDITIONAL_MOBILE_URL + " TEXT, "
            + FEE_PAYMENT_URL + " TEXT, "
            + FEE_REPORT_URL + " TEXT, "
            + MARKS_ENTRY_URL + " TEXT, "
            + ASSESSMENT_MARKS_URL + " TEXT, "
            + SCH_UPDATED_ON + " TEXT, "
            + BOARDING_SCHOOL + " TEXT, "
            + SAVED_ON + " INTEGER)";

    /**
     * Ties on saved_on, from two writes in one millisecond, go to the higher _id: rows 3 and 5
     * both saved at 1000 read as 5, then 3. An update keeps its _id, so the tie-break follows
     * insert order.
     */
    private static final String LATEST_FIRST = SAVED_ON + " DESC, " + ID + " DESC";

    private final SQLiteOpenHelper helper;

    School_info_db(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** Adds a school. boarding_school is "1" for a boarding school, else "0". */
    public long insertSchoolRecord(String school_code, String logo_sc_name, String logo, String website, String school_name,
                                   String support_email, String support_phone, String contact_email,
                                   String sch_add_1, String sch_add_2, String theme_color, String date_time, String city,
                                   String country_code, String sms_prvd_id, String additional_mobile_url,
                                   String fee_payment_url, String fee_report_url, String marks_entry_url,
                                   String assessment_marks_url, String sch_updated_on, String boarding_school) {
        // The code is added here and not in schoolValues, so an update can never change a row's
        // code.
        ContentValues values = schoolValues(logo_sc_name, logo, website, school_name, support_email, support_phone,
                contact_email, sch_add_1, sch_add_2, theme_color, date_time, city, country_code, sms_prvd_id,
                additional_mobile_url, fee_payment_url, fee_report_url, marks_entry_url, assessment_marks_url,
                sch_updated_on, boarding_school);
        values.put(SCHOOL_CODE, school_code);
        // Returns the new row's id, or -1 when SQLite rejects the insert.
        return helper.getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    /** Rewrites every field of the school with this code. Returns the number of rows changed. */
    public int updateSchoolRecord(String school_code, String logo_sc_name, String logo, String website, String school_name,
                                  String support_email, String support_phone, String contact_email,
                                  String sch_add_1, String sch_add_2, String theme_color, String date_time, String city,
                                  String country_code, String sms_prvd_id, String additional_mobile_url,
                                  String fee_payment_url, String fee_report_url, String marks_entry_url,
                                  String assessment_marks_url, String sch_updated_on, String boarding_school) {
        ContentValues values = schoolValues(logo_sc_name, logo, website, school_name, support_email, support_phone,
                contact_email, sch_add_1, sch_add_2, theme_color, date_time, city, country_code, sms_prvd_id,
                additional_mobile_url, fee_payment_url, fee_report_url, marks_entry_url, assessment_marks_url,
                sch_updated_on, boarding_school);
        // Matches every row with this code, ignoring case. A return of 0 means no such school, and
        // nothing is inserted in that case.
        return helper.getWritableDatabase().update(TABLE_NAME, values, SCHOOL_CODE + " = ?", new String[]{school_code});
    }

    private ContentValues schoolValues(String logo_sc_name, String logo, String website, String school_name,
                                       String support_email, String support_phone, String contact_email,
                                       String sch_add_1, String sch_add_2, String theme_color, String date_time, String city,
                                       String country_code, String sms_prvd_id, String additional_mobile_url,
                                       String fee_payment_url, String fee_report_url, String marks_entry_url,
                                       String assessment_marks_url, String sch_updated_on, String boarding_school) {
        ContentValues values = new ContentValues();
        values.put(LOGO_SC_NAME, logo_sc_name);
        values.put(LOGO, logo);
        values.put(WEBSITE, website);
        values.put(SCHOOL_NAME, school_name);
        values.put(SUPPORT_EMAIL, support_email);
        values.put(SUPPORT_PHONE, support_phone);
        values.put(CONTACT_EMAIL, contact_email);
        values.put(SCH_ADD_1, sch_add_1);
        values.put(SCH_ADD_2, sch_add_2);
        values.put(THEME_COLOR, theme_color);
        values.put(DATE_TIME, date_time);
        values.put(CITY, city);
        values.put(COUNTRY_CODE, country_code);
        values.put(SMS_PRVD_ID, sms_prvd_id);
        values.put(ADDITIONAL_MOBILE_URL, additional_mobile_url);
        values.put(FEE_PAYMENT_URL, fee_payment_url);
        values.put(FEE_REPORT_URL, fee_report_url);
        values.put(MARKS_ENTRY_URL, marks_entry_url);
        values.put(ASSESSMENT_MARKS_URL, assessment_marks_url);
        values.put(SCH_UPDATED_ON, sch_updated_on);
        values.put(BOARDING_SCHOOL, boarding_school);
        // This is set on both insert and update, which makes the written row the one LatestData
        // returns and the head of updatedDateList.
        values.put(SAVED_ON, System.currentTimeMillis());
        return values;
    }

    public boolean IsSchoolCodeExists(String school_code) {
        // Fetches only _id with LIMIT 1, which is enough to tell whether a match exists; the
        // cursor is closed even if moveToFirst throws.
        Cursor cursor = helper.getReadableDatabase().query(TABLE_NAME, new String[]{ID},
                SCHOOL_CODE + " = ?", new String[]{school_code}, null, null, null, "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public Integer getRowCount() {
        // queryNumEntries counts rows as a long, which is narrowed to int and boxed.
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE_NAME);
    }

    /** The school saved most recently (an empty list when there is none). */
    public ArrayList<Root> LatestData() {
        // LIMIT 1 with the newest-first order gives at most one Root.
        return read(null, null, "1");
    }

    /** Every school, the one saved most recently first. */
    public ArrayList<Root> updatedDateList() {
        return read(null, null, null);
    }

    /** The school with this code. */
    public ArrayList<Root> selectedSchoolDetails(String school_code) {
        // Returns an empty list when no code matches; if several rows share the code, all come
        // back, newest first.
        return read(SCHOOL_CODE + " = ?", new String[]{school_code}, null);
    }

    public void clearDatabase() {
        // Deletes every school row but leaves the table and the accounts table in place.
        helper.getWritableDatabase().delete(TABLE_NAME, null, null);
    }

    private ArrayList<Root> read(String selection, String[] selectionArgs, String limit) {
        ArrayList<Root> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // A null column list selects every column, and the order is always LATEST_FIRST, so
        // callers choose only the filter and the limit.
        Cursor cursor = db.query(TABLE_NAME, null, selection, selectionArgs, null, null, LATEST_FIRST, limit);
        try {
            while (cursor.moveToNext()) {
                // date_time, saved_on and _id are not copied into Root.
                Root root = new Root();
                root.setSchoolCode(text(cursor, SCHOOL_CODE));
                root.setLogoScName(text(cursor, LOGO_SC_NAME));
                root.setLogo(text(cursor, LOGO));
                root.setWebSite(text(cursor, WEBSITE));
                root.setSchoolName(text(cursor, SCHOOL_NAME));
                root.setSupportEmail(text(cursor, SUPPORT_EMAIL));
                root.setSupportPhone(text(cursor, SUPPORT_PHONE));
                root.setContactEmail(text(cursor, CONTACT_EMAIL));
                root.setSchAdd_1(text(cursor, SCH_ADD_1));
                root.setSchAdd_2(text(cursor, SCH_ADD_2));
                root.setThemColor(text(cursor, THEME_COLOR));
                root.setCity(text(cursor, CITY));
                root.setCountryCode(text(cursor, COUNTRY_CODE));
                root.setSMS_Prvd_ID(text(cursor, SMS_PRVD_ID));
                root.setAdditionalMobileURL(text(cursor, ADDITIONAL_MOBILE_URL));
                root.setFeePayemtURL(text(cursor, FEE_PAYMENT_URL));
                root.setFeeReportURL(text(cursor, FEE_REPORT_URL));
                root.setMarksEntryURL(text(cursor, MARKS_ENTRY_URL));
                root.setAssessmentMarksURL(text(cursor, ASSESSMENT_MARKS_URL));
                root.setSchUpdatedOn(text(cursor, SCH_UPDATED_ON));
                // Only the exact text "1" counts as a boarding school; "0", null or any other text
                // gives false, and the raw text is kept in boardingSchoolType.
                String boarding = text(cursor, BOARDING_SCHOOL);
                root.setBoardingSchool("1".equals(boarding));
                root.setBoardingSchoolType(boarding);
                list.add(root);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static String text(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, and
        // getString gives null for a NULL cell.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
