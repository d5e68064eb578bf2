/*
 * Static helpers shared by screens. The loading dialog is one static Dialog: each call dismisses
 * the current one before it may show a new one, so repeated shows never stack. The date helpers
 * all go through Constant's parsers and formatters, so they accept whatever forms those accept.
 * The main-thread Handler is made on first request and reused after that.
 */
package com.dalvenix.ecare_pro.global;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.database.AppController;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Helpers the screens share: the loading dialog, snack bars, keyboard, placeholders and dates.
 */
public class Generic {
    /**
     * Holds the dialog now shown, or null. It is static, so it outlives the screen that opened it
     * until the next call replaces or closes it.
     */
    private static Dialog loadingDialog;
    private static Handler handler;

    /** 1 shows the loading dialog over the given screen, any other value closes it. */
    public static void getCreateDialog(int show, Context context) {
        // The dialog shown this way can never be cancelled by the user.
        getCreateDialog(context, show == 1, false);
    }

    public static void getCreateDialog(Context context, boolean show, boolean cancelable) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception ignored) {
                // the screen that showed it is gone
            }
        }
        // The reference is cleared even when dismiss threw, so the next call starts fresh.
        loadingDialog = null;
        // No dialog is built for an activity that is finishing. A context that is not an Activity
        // is always attempted.
        if (show && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            loadingDialog = new Dialog(context);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The window background is transparent, so only the spinner shows.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            loadingDialog.setContentView(new ProgressBar(context));
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        }
    }

    public static void setSnackBar(Activity activity, String text) {
        // The bar anchors to the content root, so the activity must already have its layout set.
        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
    }

    public static void setSnackBarNoInternet(Activity activity) {
        setSnackBar(activity, Constant.INTERNET_CONNECTION);
    }

    public static void setSnackBarTheme(Activity activity, String text) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(activity.getResources().getColor(R.color.app_color));
        snackbar.show();
    }

    /**
     * The context is not used; each of these icon getters returns a fixed drawable id.
     */
    public static int getIcNoProfileBig(Context context) {
        return R.drawable.default_profile;
    }

    public static int getIcNoPhoto(Context context) {
        return R.drawable.photo_icon;
    }

    public static int getIcNoCoverPhoto(Context context) {
        return R.drawable.ic_cover_image;
    }

    public static int getIcCoverPic(Context context) {
        // This returns the same drawable as getIcNoCoverPhoto.
        return R.drawable.ic_cover_image;
    }

    public static int getIcNoLibraryBigImg(Context context) {
        return R.drawable.library;
    }

    /** The view that has focus, or the screen's root view. */
    public static View getViewContext(Activity activity) {
        View view = activity.getCurrentFocus();
        // Falling back to the decor view ensures hideKeyboard gets a view with a window token even
        // when nothing has focus.
        return view != null ? view : activity.getWindow().getDecorView();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static Handler getHandler() {
        if (handler == null) {
            // Bound to the main looper, so posted work runs on the UI thread whichever thread
            // calls.
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static boolean isEqualsIgnoreCaseNullEmpty(String text) {
        // Surrounding spaces are trimmed and case is ignored, so " NULL " returns true, while "x"
        // returns false.
        return text == null || text.trim().isEmpty() || text.trim().equalsIgnoreCase("null");
    }

    public static String stringFormat2String(int resId, String first, String second) {
        // The format comes from the application context's resources, with first and second filling
        // its two placeholders in order.
        return String.format(AppController.getAppControllerContext().getString(resId), first, second);
    }

    /** True when the from date is not after the till date. */
    public static boolean checkDateRange(String fromDate, String tillDate) {
        // Equal dates count as in range.
        return Constant.getLongTimeDate(fromDate) <= Constant.getLongTimeDate(tillDate);
    }

    /** Days from one date to the other, both counted. */
    public static Double getDateDiff(String fromDate, String tillDate) {
        long day = 24 * 60 * 60 * 1000L;
        // Rounding absorbs an hour gained or lost across a daylight-saving change before the +1 is
        // added. Example: from the 1st to the 3rd of a month is 2 days, which gives 3.0; reversed,
        // it is -2 + 1 = -1.0.
        return (double) (Math.round((Constant.getLongTimeDate(tillDate) - Constant.getLongTimeDate(fromDate)) / (double) day) + 1);
    }

    public static boolean isSunday(String date) {
        Calendar calendar = Calendar.getInstance();
        // The calendar uses the device's default time zone.
        calendar.setTimeInMillis(Constant.getLongTimeDate(date));
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    public static long convertApiDateTimeToTimeStamp(String date) {
        return Constant.getLongTimeDate(date);
    }

    /** Its callers catch the ParseException of a date in none of the accepted forms. */
    public static String getTimeAgo(String prefix, String date) throws ParseException {
        // Constant.getTimeAgo receives both the parsed milliseconds and the original text.
        return prefix + Constant.getTimeAgo(Constant.toDate(date).getTime(), date);
    }

    /** The month name of a date, as "March". */
    public static String getMonth(String date) throws ParseException {
        // Month names are always English, whatever the device locale is.
        return new SimpleDateFormat("MMMM", Locale.ENGLISH).format(Constant.toDate(date));
    }

    public static String getDateFormatted(String date) {
        return Constant.date_converter2(date);
    }

    public static String getDateTimeFormatted(String date) {
        return Constant.date_converter(date);
    }

    /** Loads a photo turned upright as its EXIF orientation says. */
    public static Bitmap rotateImageIfRequired(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // A photo without the tag counts as normal orientation.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        // Normal and mirrored orientations map to 0 degrees, and a file that cannot be decoded
        // yields null; both are returned as they are.
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The result is a new bitmap; filter true smooths the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
