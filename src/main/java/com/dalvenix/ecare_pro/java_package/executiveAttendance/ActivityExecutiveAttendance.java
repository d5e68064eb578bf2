package com.dalvenix.ecare_pro.java_package.executiveAttendance;

import android.view.View;

/**
 * Staff ("executive") attendance report for a date (reports strip, IntentCalling); the base does
 * the work. A failed fetch shows the no-record text.
 */
public class ActivityExecutiveAttendance extends BaseActivityExecutiveAttendance {

    @Override
    void onSuccessGetExecutiveAttendance() {
    }

    @Override
    void onFailureGetExecutiveAttendance() {
        tv_no_record.setVisibility(View.VISIBLE);
    }
}
