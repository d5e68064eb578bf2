/*
 * Holds shared messages, fonts and date helpers. A static block loads the fonts from assets
 * through AppController's context the first time the class initialises, for instance on a method
 * call or a font read, so that context must exist by then. toDate tries a fixed list of patterns
 * in order. The date_converter* methods all go through convert, which reformats the parsed date
 * into a target pattern or returns the input unchanged when nothing parses. getTimeAgo gives
 * relative text within a day and a formatted date after that.
 */
package com.dalvenix.ecare_pro.api_response;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;

import com.dalvenix.ecare_pro.database.AppController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * The app's fixed values: the API key, messages, fonts, base URL, and the date conversions the
 * screens share. The server sends dates as "yyyy-MM-dd'T'HH:mm:ss"; pickers give "yyyy-MM-dd".
 */
public class Constant {
    public static final String key = "ecare-stub-key";
    /**
     * Not final, so it can be replaced at runtime.
     */
    public static String FEE_RECEIPT_BASE_URL = "https://api.school-app.example";

    public static final String INTERNET_CONNECTION = "No internet connection. Please check your network.";
    public static final String server_error = "Something went wrong. Please try again.";
    public static final String download_failed = "Download failed";
    public static final String no_data_found = "No data found";
    public static final String no_record_found = "No record found";
    public static final String username_change = "Username changed successfully";
    public static final String username_mobile = "Username or mobile number";
    public static final String JUST_NOW = "just now";
    public static final String A_MINUTE_AGO = "a minute ago";
    public static final String _MINUTE_AGO = " minutes ago";

    public static final String D_PATTERN_SPLIT_BY_SPACE = "yyyy-MM-dd HH:mm:ss";
    /**
     * Order matters because SimpleDateFormat.parse may stop before the end of the text. A value
     * like "yyyy-MM-dd'T'HH:mm:ss" must meet its full pattern before "yyyy-MM-dd", or its time
     * would be dropped. Text with a space in place of 'T' fails the first pattern and is read by
     * the second.
     */
    private static final String[] SERVER_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy", "dd MMM, yyyy"};

    /**
     * Not final; the static block below fills these fields.
     */
    public static Typeface regular, medium, light, BOLD, italic, medium_italic;

    static {
        // If AppController has no context yet, this throws and the class fails to initialise.
        AssetManager assets = AppController.getAppControllerContext().getAssets();
        regular = Typeface.createFromAsset(assets, "font/Ubuntu-Regular.ttf");
        medium = Typeface.createFromAsset(assets, "font/Ubuntu-Medium.ttf");
        light = Typeface.createFromAsset(assets, "font/Ubuntu-Light.ttf");
        italic = Typeface.createFromAsset(assets, "font/Ubuntu-Italic.ttf");
        // BOLD and medium_italic are derived from the medium face rather than loaded from their
        // own files.
        BOLD = Typeface.create(medium, Typeface.BOLD);
        medium_italic = Typeface.create(medium, Typeface.ITALIC);
    }

    /** Reads a date in any of the forms the server and the pickers use. */
    public static Date toDate(String date) throws ParseException {
        for (String pattern : SERVER_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
                // Non-lenient parsing makes an impossible value, such as month 13, fail this
                // pattern so the next one is tried, instead of rolling over.
                format.setLenient(false);
                return format.parse(date);
            } catch (ParseException ignored) {
            }
        }
        // Reached only when every pattern has failed; the reported offset is 0.
        throw new ParseException(date, 0);
    }

    private static String convert(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(toDate(date));
        } catch (ParseException e) {
            // Unparseable input comes back unchanged, so screens show the raw text instead of
            // failing.
            return date;
        }
    }

    public static String getDateTime() {
        // Uses the device time zone and default locale, unlike the parsers' fixed English locale.
        return new SimpleDateFormat(D_PATTERN_SPLIT_BY_SPACE, Locale.getDefault()).format(new Date());
    }

    /** "2024-04-05" becomes "05 Apr, 2024". */
    public static String parseDate(String date) {
        return convert(date, "dd MMM, yyyy");
    }

    public static String date_converter(String date) {
        // The hh and a fields give a 12-hour clock. For example, a server time of 14:30 shows as
        // 02:30 PM, in English because of Locale.ENGLISH.
        return convert(date, "dd MMM, yyyy hh:mm a");
    }

    public static String date_converter2(String date) {
        return convert(date, "dd MMM, yyyy");
    }

    public static String date_converter_only_date(String date) {
        return convert(date, "dd MMM, yyyy");
    }

    public static String date_converter4(String date) {
        return convert(date, "dd MMM yyyy");
    }

    public static String date_converterYear(String date) {
        return convert(date, "yyyy");
    }

    public static String date_converterMonth(String date) {
        // Gives a two-digit month, as date_converterMonth2 below also does.
        return convert(date, "MM");
    }

    public static String date_converterMonth2(String date) {
        return convert(date, "MM");
    }

    public static String date_converterDay(String date) {
        return convert(date, "dd");
    }

    /** Any accepted date becomes "yyyy-MM-dd". */
    public static String formateDt(String date) {
        return convert(date, "yyyy-MM-dd");
    }

    /**
     * Unparseable text gives 0, the epoch, which callers cannot tell apart from a real epoch time.
     * In getTimeAgo, 0 falls to the date branch.
     */
    public static long getLongTimeDate(String date) {
        try {
            return toDate(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Minutes and hours for the last day; older times show their date. */
    public static String getTimeAgo(long time, String date) throws ParseException {
        // A time in the future gives a negative difference, which counts as just now.
        long diff = System.currentTimeMillis() - time;
        long minute = 60 * 1000L, hour = 60 * minute;
        if (diff < minute) {
            return JUST_NOW;
        } else if (diff < 2 * minute) {
            return A_MINUTE_AGO;
        } else if (diff < hour) {
            // Division truncates. For example, 150000 ms is 2 minutes, giving "2 minutes ago",
            // while 119999 ms gives A_MINUTE_AGO.
            return diff / minute + _MINUTE_AGO;
        } else if (diff < 24 * hour) {
            // For example, 5400000 ms (1.5 hours) gives "1 hour ago", and 7200000 ms gives "2
            // hours ago".
            return diff / hour + (diff < 2 * hour ? " hour ago" : " hours ago");
        }
        // For anything older, the date string is formatted rather than the time value, and it
        // comes back as given if it does not parse.
        return date_converter2(date);
    }

    public static int getRandomColor() {
        Random random = new Random();
        // nextInt(156) gives 0..155, so each channel falls in 100..255 and the colour is never
        // very dark.
        return Color.rgb(100 + random.nextInt(156), 100 + random.nextInt(156), 100 + random.nextInt(156));
    }
}
