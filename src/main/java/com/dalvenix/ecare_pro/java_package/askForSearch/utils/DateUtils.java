package com.dalvenix.ecare_pro.java_package.askForSearch.utils;

import com.dalvenix.ecare_pro.api_response.Constant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the search screens and the logs.
 */
public class DateUtils {

    /** A server date ("2015-06-12T00:00:00" and the other forms Constant reads) as "yyyy-MM-dd". */
    public static String formatDate(String date) {
        return Constant.formateDt(date);
    }

    /** Now, in the given pattern (e.g. "dd-MMM-yyyy hh:mm a"). */
    public static String currentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }
}
