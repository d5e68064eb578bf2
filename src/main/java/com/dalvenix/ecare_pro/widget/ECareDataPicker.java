/*
 * Shows a date picker dialog as soon as it is constructed. It opens on a given date, or on today
 * when that date is empty or cannot be parsed, and hands back the picked day as "yyyy-MM-dd" with
 * a today flag. Minimum and maximum limits are applied to the dialog after it is already showing,
 * and each later call replaces the previous limit.
 */
package com.dalvenix.ecare_pro.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;

import com.dalvenix.ecare_pro.api_response.Constant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The app's date picker: opens at once on the given (or today's) date and hands the picked day
 * back as "yyyy-MM-dd", with whether it is today. futureOnly keeps days before today out.
 */
public class ECareDataPicker {

    public interface PickerCallback {
        void onSelect(String date, boolean isCurrentDate);
    }

    private final DatePickerDialog dialog;

    public ECareDataPicker(Activity activity, boolean futureOnly, PickerCallback callback) {
        // Starts on today's date, because no initial date is passed.
        this(activity, futureOnly, null, callback);
    }

    public ECareDataPicker(Activity activity, boolean futureOnly, PickerCallback callback, long minDate, long maxDate) {
        this(activity, futureOnly, null, callback);
        // Runs after the dialog is already showing. Its minDate replaces the futureOnly minimum.
        setDateValidation(minDate, maxDate);
    }

    public ECareDataPicker(Activity activity, boolean futureOnly, String date, final PickerCallback callback) {
        final Calendar shown = Calendar.getInstance();
        // Only a parse result above 0 is used; anything else leaves the picker on today.
        if (!TextUtils.isEmpty(date) && Constant.getLongTimeDate(date) > 0) {
            shown.setTimeInMillis(Constant.getLongTimeDate(date));
        }
        dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance(), today = Calendar.getInstance();
            // Only year, month and day are set; the time of day stays the current one. The month
            // is zero-based, so month 0, day 5 of year Y formats as Y-01-05.
            picked.set(year, month, day);
            // Compares year and day of year, so the same date in another year is not counted as
            // today.
            boolean isToday = picked.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && picked.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
            // Locale.ENGLISH keeps the digits ASCII whatever the device language.
            callback.onSelect(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(picked.getTime()), isToday);
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        if (futureOnly) {
            // Subtracting one second keeps today selectable, since the minimum would otherwise
            // fall just after the current moment.
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        }
        dialog.show();
    }

    /** Limits the days the picker offers to [minDate, maxDate] (epoch millis). */
    public void setDateValidation(long minDate, long maxDate) {
        // Epoch milliseconds; each call replaces the earlier minimum and maximum.
        dialog.getDatePicker().setMinDate(minDate);
        dialog.getDatePicker().setMaxDate(maxDate);
    }

    public void setMaxDate(long maxDate) {
        // Changes only the upper limit; the minimum stays as it was.
        dialog.getDatePicker().setMaxDate(maxDate);
    }
}
