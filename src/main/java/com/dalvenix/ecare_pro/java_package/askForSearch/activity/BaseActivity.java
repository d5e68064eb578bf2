package com.dalvenix.ecare_pro.java_package.askForSearch.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;

/**
 * The template most screens extend: onCreate sets getLayoutId() as the content, then runs
 * initView, initListener and bindDataWithUi in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void bindDataWithUi();

    /** The title initCustomToolbar puts on the bar; null keeps the app's name. */
    public String setToolbarName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initListener();
        bindDataWithUi();
    }

    /** Shows setToolbarName() on the action bar, with a back arrow. */
    protected void initCustomToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (setToolbarName() != null) {
                actionBar.setTitle(setToolbarName());
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Lets one letter or digit into a school-code box. */
    protected InputFilter getEditTextFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                int room = 1 - (dest.length() - (dend - dstart));
                for (int i = start; i < end && kept.length() < room; i++) {
                    if (Character.isLetterOrDigit(source.charAt(i))) {
                        kept.append(source.charAt(i));
                    }
                }
                return kept;
            }
        };
    }

    public boolean isNetworkAvailable() {
        return Connection.isNetworkAvailable();
    }

    public void showLoadingDialog() {
        Generic.getCreateDialog(this, true, false);
    }

    public void hideLoadingDialog() {
        Generic.getCreateDialog(this, false, false);
    }

    public void showSnackBar(Context context, String text) {
        Generic.setSnackBar(this, text);
    }

    /** Hides the soft keyboard from the focused view. */
    public void hideSoftInputKeyboard() {
        Generic.hideKeyboard(this, Generic.getViewContext(this));
    }

    /** Shows the soft keyboard for the focused view. */
    public void showSoftInputKeyboard() {
        Generic.showKeyboard(this, Generic.getViewContext(this));
    }

    /** Whole hours from one server date-time to another (negative when the second is earlier). */
    public int getHr(String fromDateTime, String toDateTime) {
        return (int) ((com.dalvenix.ecare_pro.api_response.Constant.getLongTimeDate(toDateTime)
                - com.dalvenix.ecare_pro.api_response.Constant.getLongTimeDate(fromDateTime)) / (60 * 60 * 1000L));
    }

    /** True when the day of DATE lies in [from, till], both days counted. */
    public boolean isDateInBetweenIncludingEndPoints(String from, String till, String date) {
        return com.dalvenix.ecare_pro.global.Generic.checkDateRange(from, date)
                && com.dalvenix.ecare_pro.global.Generic.checkDateRange(date, till);
    }

    /** True when a holiday ending on HOLIDAY_TILL runs past the chosen last day. */
    public boolean holidayLastDateGreaterSelectLastDate(String holidayTill, String selectedTill) {
        return !com.dalvenix.ecare_pro.global.Generic.checkDateRange(holidayTill, selectedTill);
    }

    /** True when every permission is held; otherwise asks for them under requestCode and says false. */
    public boolean checkPermission(String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
