/*
 * Shows a student's attendance report: on creation it sends an attendance request for the stored
 * user and date range, and when the success callback runs it fills the summary counts, today's
 * status banner, four percentage circles and a daily list. All results are read from static models
 * on BaseActivityAttendanceReport rather than passed in. The status field starts at 99999 and
 * stays there when no entry matches today, which hides the banner. Whether late is enabled decides
 * both how the circles are sized and whether the late views are shown.
 */
package com.dalvenix.ecare_pro.java_package.attendanceReport.attendenceReportDetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.askForSearch.utils.ScreenUtils;
import com.dalvenix.ecare_pro.java_package.attendanceReport.BaseActivityAttendanceReport;
import com.dalvenix.ecare_pro.java_package.attendanceReport.adapter.AdapterAttendanceList;
import com.dalvenix.ecare_pro.java_package.attendanceReport.apiAttendanceReport.APIAttendanceReport;

import java.util.ArrayList;

public class ActivityAttendanceReportDetail extends BaseActivityAttendenceReportDetail {

    @Override
    protected void implementOnCreate() {
        currentDate();

        hitAPI();
    }

    @Override
    void setLayout() {
        setContentView(R.layout.activity_student_attendance_report);
    }

    /**
     * Creates the shared static list as an empty list if it is still null, so the adapter is built
     * after that list exists.
     */
    @Override
    void setAdapter() {
        if (BaseActivityAttendanceReport.modelAttendanceArrayList == null)
            BaseActivityAttendanceReport.modelAttendanceArrayList = new ArrayList<>();
        AdapterAttendanceList adapterAttendanceList = new AdapterAttendanceList(ActivityAttendanceReportDetail.this);
        rv_attendance_list.setAdapter(adapterAttendanceList);

    }

    @Override
    void setRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityAttendanceReportDetail.this, LinearLayoutManager.VERTICAL, false);
        rv_attendance_list.setLayoutManager(layoutManager);
    }

    /**
     * Fills every summary field before the list is set up, so the layout manager and adapter are
     * attached only after a successful response.
     */
    @Override
    public void onSuccessStudentAtt() {
        total_present_day.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalPrasent() + "");
        total_absent_day.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalAbsent() + "");
        total_leave_day.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalLeave() + "");
        total_school_day.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalSchoolDays() + "");

        schoolday.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getSchoolDays() + "");
        present_day.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getPrasent() + "");
        absent_day.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getAbsent() + "");
        leave_day.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getLeave() + "");
        late_count.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getLate() + "");
        TextView tv_late_month_count = findViewById(R.id.tv_late_month_count);
        tv_late_month_count.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalLate() + "");

        // Look up today's entry to get today's attendance status
        if (BaseActivityAttendanceReport.modelAttendanceArrayList != null) {
            // The lookup runs only while the status still holds 99999, so a status that is already
            // set is kept and not searched again.
            if (statusAtt == 99999) {
                for (int i = 0; i < BaseActivityAttendanceReport.modelAttendanceArrayList.size(); i++) {
                    // An entry counts as today's only if its date string equals year-month-day
                    // followed by "T00:00:00", compared without case; the first match ends the
                    // loop.
                    if (BaseActivityAttendanceReport.modelAttendanceArrayList.get(i).getAttDate().equalsIgnoreCase(currentYear + "-" + currentMonth + "-" + currentDate + "T00:00:00")) {
                        statusAtt = BaseActivityAttendanceReport.modelAttendanceArrayList.get(i).getStatus();
                        break;
                    }

                }
            }
        }
        // With no match the status is still 99999, so the banner is hidden; any other value shows
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statusAtt == 99999)
                    ll_status.setVisibility(View.GONE);
                else ll_status.setVisibility(View.VISIBLE);

            }
        });
        // Only statuses 1, 2 and 3 restyle the banner as present, absent or leave; any other value
        // matches no case and leaves the texts as they already are.
        switch (statusAtt) {
            case 1:
                text_absent.setText("P");
                text_absent.setTextColor(getResources().getColor(R.color.app_color));
                text_absent_1.setText("Present Today");
                ll_status.setBackgroundColor(getResources().getColor(R.color.app_color));
                break;
            case 2:
                text_absent.setText("A");
                text_absent.setTextColor(getResources().getColor(R.color.absent_red));
                text_absent_1.setText("Absent Today");
                ll_status.setBackgroundColor(getResources().getColor(R.color.absent_red));
                break;
            case 3:
                text_absent.setText("L");
                text_absent.setTextColor(getResources().getColor(R.color.att_leave_color));
                text_absent_1.setText("On Leave Today");
                ll_status.setBackgroundColor(getResources().getColor(R.color.att_leave_color));
                break;
        }
        // Each count is multiplied by 100 here, so dividing by the total school days below gives a
        // percentage.
        double absent = BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalAbsent() * 100;
        double leave = BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalLeave() * 100;
        double prasent = BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalPrasent() * 100;
        double tole = BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalLate() * 100;

        // Rounds to two decimals by scaling by 100, rounding and dividing back; for 18 present of
        // 22 days, 1800 / 22 = 81.8181..., times 100 rounds to 8182, giving "81.82%".
        Double d = Math.round(prasent / BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalSchoolDays() * 100.0) / 100.0;
        per_present.setText(d + "%");

        d = Math.round(absent / BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalSchoolDays() * 100.0) / 100.0;
        per_absent.setText(d + "%");

        d = Math.round(leave / BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalSchoolDays() * 100.0) / 100.0;
        per_leave.setText(d + "%");
        TextView tv_late_circle = findViewById(R.id.tv_late_circle);
        d = Math.round(tole / BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalSchoolDays() * 100.0) / 100.0;
        tv_late_circle.setText(d + "%");

        // The same late flag drives both circle sizing and the visibility of the late views.
        validateCircleUi(BaseActivityAttendanceReport.modelMainStudentAtt.isLateEnabled());
        validateLateUI(BaseActivityAttendanceReport.modelMainStudentAtt.isLateEnabled());


        setRecyclerView();
        setAdapter();
    }


    /**
     * With late enabled there are four circles, so each is a sixth of the screen width with font
     * size 16; otherwise each is a quarter with size 20, so on a 1080-pixel-wide screen that is
     * 180 or 270.
     */
    private void validateCircleUi(Boolean lateEnable) {
        int divisionConstant = (lateEnable) ? 6 : 4;
        int screenSize = ScreenUtils.getScreenWidth(ActivityAttendanceReportDetail.this) / divisionConstant;
        int fontSize = (lateEnable) ? 16 : 20;
        // One LayoutParams object is read from the present circle, resized, and then set on all
        // four circles, so they share the same width and height.
        ViewGroup.LayoutParams params = findViewById(R.id.per_present).getLayoutParams();
        params.height = screenSize;
        params.width = screenSize;
        findViewById(R.id.per_present).setLayoutParams(params);
        findViewById(R.id.per_absent).setLayoutParams(params);
        findViewById(R.id.per_leave).setLayoutParams(params);
        findViewById(R.id.tv_late_circle).setLayoutParams(params);
        ((TextView) findViewById(R.id.per_present)).setTextSize(fontSize);
        ((TextView) findViewById(R.id.per_absent)).setTextSize(fontSize);
        ((TextView) findViewById(R.id.per_leave)).setTextSize(fontSize);
        ((TextView) findViewById(R.id.tv_late_circle)).setTextSize(fontSize);

        ((TextView) findViewById(R.id.text4)).setTextSize(fontSize);
        ((TextView) findViewById(R.id.text5)).setTextSize(fontSize);
        ((TextView) findViewById(R.id.tv_leave)).setTextSize(fontSize);
        ((TextView) findViewById(R.id.tv_label_lt)).setTextSize(fontSize);
    }

    /**
     * Shows or hides the three late containers together, and calls bindLateValue only when late is
     * enabled.
     */
    public void validateLateUI(boolean lateEnable) {
        findViewById(R.id.ll_late).setVisibility(lateEnable ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_late_circle).setVisibility(lateEnable ? View.VISIBLE : View.GONE);
        findViewById(R.id.rl_late_count).setVisibility(lateEnable ? View.VISIBLE : View.GONE);

        if (lateEnable)
            bindLateValue();
    }

    public void bindLateValue() {

    }

    @Override
    public void onFailureStudentAtt() {
    }

    /**
     * Sends the request only when a network is available, passing the user ID and the start and
     * end date strings; otherwise it shows the connection-error snackbar and sends nothing.
     */
    @Override
    public void hitAPI() {
        if (Connection.isNetworkAvailable()) {
            new APIAttendanceReport().getStudentAtt(ActivityAttendanceReportDetail.this, userID, startDateString, endDateString);
        } else {
            Generic.setSnackBar(ActivityAttendanceReportDetail.this, Constant.INTERNET_CONNECTION);
        }
    }

    @Override
    String setCalculatedPercentage(int totalSchoolDay, int dayCount) {
        double presentday = dayCount * 100;
        Double percentageFinal = presentday / totalSchoolDay;
        percentageFinal = Math.round(percentageFinal * 100.0) / 100.0;
        return percentageFinal + "%";
    }

}
