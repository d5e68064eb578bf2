/*
 * Runs the leave screen, which has a request tab where the user picks a date range, a leave type
 * and a reason, and a status tab that fetches and lists past requests. Leave terms fetched through
 * apiLeaveApplication land in modelMainLeaveApplication, and onGetSuccessLeaveApplication then
 * seeds both dates from the server date, reads the day limit and fills the reason list and the
 * type spinner. The date pickers keep mStartDate, mEndDate and leaveDayCount in step. onClickDone
 * checks the count against dayLimit and checks the reason before it opens a confirmation dialog,
 * whose submit fills modelPostRequestLeave and posts it.
 */
package com.dalvenix.ecare_pro.java_package.leave;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.leave.adapter.AdapterLeaveReasonList;
import com.dalvenix.ecare_pro.java_package.leave.adapter.AdapterLeaveStatus;
import com.dalvenix.ecare_pro.java_package.leave.model.postLeave.ModelPostRequestLeave;
import com.dalvenix.ecare_pro.widget.ECareDataPicker;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ActivityLeaveApplication extends BaseActivityLeaveApplication {

    /**
     * Request body held for the life of the screen; each submit overwrites its common fields
     * before posting, and the attachment fields are set only when the selected leave type requires
     * an attachment.
     */
    ModelPostRequestLeave modelPostRequestLeave = new ModelPostRequestLeave();
    /**
     * Per-request maximum taken from the leave terms in onGetSuccessLeaveApplication; until then
     * it holds the int default 0.
     */
    private int dayLimit;
    /**
     * Length of the chosen range as returned by Generic.getDateDiff; it starts at 1 for the first
     * range, where start and end are both the server date.
     */
    private Double leaveDayCount = 1D;

    @Override
    public void setView() {
        setContentView(R.layout.activity_leave_application);
    }

    @Override
    void onStartDateSelect(int day, int month, int year) {

        if (year > endYear) {
            Toast.makeText(ActivityLeaveApplication.this, "From Date Should Not be greater then To Date", Toast.LENGTH_SHORT).show();


        } else {
            int i_month = month + 1;
            if (year == endYear && i_month > endMonth) {

                Toast.makeText(ActivityLeaveApplication.this, "From Date Should Not be greater then To Date", Toast.LENGTH_SHORT).show();

            } else {
                if (year == endYear && i_month == endMonth && day > endDate) {
                    Toast.makeText(ActivityLeaveApplication.this, "From Date Should Not be greater than To Date", Toast.LENGTH_SHORT).show();

                } else {
                    startDate = day;
                    startMonth = i_month;
                    startYear = year;
                    tv_start_date.setText(dateToShow(startDate, startMonth, startYear));


                }
            }
        }

    }

    @Override
    void onEndDateSelect(int day, int month, int year) {

        if (year < startYear) {
            Toast.makeText(ActivityLeaveApplication.this, "From Date Should Not be greater than To Date", Toast.LENGTH_SHORT).show();

        } else {
            int i_month = month + 1;
            if (year == startYear && i_month < startMonth) {
                Toast.makeText(ActivityLeaveApplication.this, "From Date Should Not be greater than To Date", Toast.LENGTH_SHORT).show();

            } else {
                if (year == startYear && i_month == startMonth && day < startDate) {
                    Toast.makeText(ActivityLeaveApplication.this, "From Date Should Not be greater than To Date", Toast.LENGTH_SHORT).show();

                } else {
                    endDate = day;
                    endMonth = i_month;
                    endYear = year;

                    tv_end_date.setText(dateToShow(endDate, endMonth, endYear));

                }
            }
        }
    }

    @Override
    protected void onCreateImplement() {
        // When the openStatus extra is true, the screen opens on the status tab by firing
        // rl_status's click listener with the keyboard hidden; otherwise the keyboard is shown and
        // the window pans to keep the focused field visible.
        Boolean openStatus = getIntent().getBooleanExtra("openStatus", false);
        if (openStatus) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            findViewById(R.id.rl_status).callOnClick();
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        /**
         * check that status is already get in global scope or not
         * */
        if (modelMainLeaveApplication == null || modelMainLeaveApplication.getStatus() == null || !modelMainLeaveApplication.getStatus().equalsIgnoreCase("ok")) {
            // Terms are fetched only when none are held or the held response's status is not "ok"
            // in any letter case, so a failed earlier load is retried here.
            apiLeaveApplication.getAPILeaveApplication(ActivityLeaveApplication.this, Generic.getViewContext(ActivityLeaveApplication.this));
        }
    }

    @Override
    void setLeaveReasonAdaptor() {
        // Each call installs a new adapter on rv_radio and rebuilds the spinner items from the
        // current leaveTypes.
        adapterLeaveReasonList = new AdapterLeaveReasonList();
        rv_radio.setAdapter(adapterLeaveReasonList);

        ArrayList<String> leaveTypeSuggestion = new ArrayList<>();
        // The list keeps the order of leaveTypes, so entry i is the suggestion of
        // leaveTypes.get(i).
        for (int i = 0; i <= leaveTypes.size() - 1; i++) {
            leaveTypeSuggestion.add(leaveTypes.get(i).getSuggestion());
        }
        spinner_leave_type.setItem(leaveTypeSuggestion);
    }

    @Override
    void setLeaveReasonRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_radio.setLayoutManager(linearLayoutManager);
    }

    @Override
    void setLeaveStatusAdaptor() {
        adapterLeaveStatus = new AdapterLeaveStatus(this, this);
        rv_status.setAdapter(adapterLeaveStatus);
    }


    @Override
    void setLeaveStatusRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_status.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onClickLeaveRequest(View view) {

        // Shows the request form and Done, hides the status list, the empty-state text and the
        // status panel, then swaps the tab colours so the request tab looks selected.
        done.setVisibility(View.VISIBLE);
        ll_leave_request.setVisibility(View.VISIBLE);
        rv_status.setVisibility(View.GONE);
        tvNoLeave.setVisibility(View.GONE);
        rlStatus.setVisibility(View.GONE);

        tv_leave_request.setTextColor(getResources().getColor(R.color.app_color));
        tv_status.setTextColor(getResources().getColor(R.color.white));


        // View.setBackground exists from API 16; on older devices the tabs get plain colours
        // instead of the drawables.
        if (Build.VERSION.SDK_INT >= 16) {
            rl_leave_request.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_white));
            rl_status.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_rounded));
        } else {
            rl_leave_request.setBackgroundColor(getResources().getColor(R.color.white));
            rl_status.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        // Re-fetches the terms on returning to this tab if they are missing or were not "ok", so
        // the form can still be filled in.
        if (modelMainLeaveApplication == null || modelMainLeaveApplication.getStatus() == null || !modelMainLeaveApplication.getStatus().equalsIgnoreCase("ok")) {
            apiLeaveApplication.getAPILeaveApplication(ActivityLeaveApplication.this, Generic.getViewContext(ActivityLeaveApplication.this));
        }

    }

    @Override
    public void onClickLeaveStatus(View view) {
        // Hides the keyboard and the form, shows the status list and panel, and marks the status
        // tab as selected.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        done.setVisibility(View.GONE);
        ll_leave_request.setVisibility(View.GONE);
        rv_status.setVisibility(View.VISIBLE);
        rlStatus.setVisibility(View.VISIBLE);

        tv_leave_request.setTextColor(getResources().getColor(R.color.white));
        tv_status.setTextColor(getResources().getColor(R.color.app_color));
        if (Build.VERSION.SDK_INT >= 16) {
            rl_leave_request.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_rounded));
            rl_status.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_white));
        } else {
            rl_leave_request.setBackgroundColor(getResources().getColor(R.color.transparent));
            rl_status.setBackgroundColor(getResources().getColor(R.color.white));
        }
        setLeaveStatusRecyclerView();
        // Every visit reloads the status list from the server; the adapter is attached only in
        // onGetSuccessStatus.
        apiLeaveApplication.getAPILeaveApplicationStatus(ActivityLeaveApplication.this, Generic.getViewContext(ActivityLeaveApplication.this));
    }

    @OnClick(R.id.done)
    public void onClickDone() {
        // The limit check runs before the reason check, and dayLimit is widened to double for the
        // comparison. Example: with dayLimit 5 and a range of 6.0 days, only the toast appears.
        if (leaveDayCount > dayLimit) {
            Toast.makeText(this, "Can't Apply Leave For More Than " + dayLimit + " Days", Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty reason stops here. The network is checked only once a reason exists, and the
        // dialog's submit checks it again before posting.
        if (TextUtils.isEmpty(et_response.getText().toString())) {
            Toast.makeText(this, "Please Select leave reason", Toast.LENGTH_SHORT).show();
        } else {
            if (Connection.isNetworkAvailable()) {
                leave_application_dialog();

            } else {
                Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @OnClick(R.id.tv_tc)
    public void onClickTC() {
        // The terms text is read from modelMainLeaveApplication, so without a loaded model the
        // server error toast is shown instead.
        if (modelMainLeaveApplication == null) {
            Toast.makeText(this, Constant.server_error, Toast.LENGTH_SHORT).show();
        } else if (Connection.isNetworkAvailable()) {
            i_agree_dialog();

        } else {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a confirmation dialog that summarises the pending request. The dialog is passed to
     * postAPIRequestLeave, and onPostSuccessRequestLeave and onPostFailureRequestLeave each
     * dismiss it.
     */
    private void leave_application_dialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.dialog_leave_application_confm);

        TextView tv_start_date = (TextView) dialog.findViewById(R.id.tv_start_date);
        TextView tv_end_date = (TextView) dialog.findViewById(R.id.tv_end_date);
        TextView tv_ttl_leaves = (TextView) dialog.findViewById(R.id.tv_ttl_leaves);
        TextView tv_reason = (TextView) dialog.findViewById(R.id.tv_reason);

        // mStartDate and mEndDate hold the picker strings; Constant.parseDate converts them as the
        // pickers do for the main screen's date views.
        tv_start_date.setText(Constant.parseDate(mStartDate));
        tv_end_date.setText(Constant.parseDate(mEndDate));
        // The total shown is copied from the on-screen count, while the request body uses
        // leaveDayCount.intValue(), which drops any fraction.
        tv_ttl_leaves.setText("Total Leave(s): " + tv_number_days.getText().toString());
        tv_reason.setText("Reason: " + et_response.getText().toString().trim());


        TextView submit = (TextView) dialog.findViewById(R.id.tv_submit);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connection.isNetworkAvailable()) {
                    // The student ID and the user ID both come from USER_ID_APP_USER;
                    // Integer.parseInt throws NumberFormatException if that string is not a whole
                    // number.
                    modelPostRequestLeave.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
                    modelPostRequestLeave.setKey(Constant.key);
                    modelPostRequestLeave.setStID(Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER));
                    modelPostRequestLeave.setUserID(Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER));
                    modelPostRequestLeave.setFromDate(mStartDate);
                    modelPostRequestLeave.setTillDate(mEndDate);
                    modelPostRequestLeave.setDuration(leaveDayCount.intValue());
                    modelPostRequestLeave.setReason(et_response.getText().toString().trim());

                    // selectedLeaveType has to be set before submit. If its type needs an
                    // attachment and none is chosen, the dialog closes with a message and nothing
                    // is posted.
                    if (selectedLeaveType.isAttachmentMandatory()) {
                        if (selectedAttachment == null) {
                            Snackbar.make(parent_co, "Attachment Need mandatory ..", Snackbar.LENGTH_LONG).show();
                            dialog.dismiss();
                        } else {
                            // extension is the part after the last dot of the file name
                            String attachmentName = selectedAttachment.getName();
                            // For "report.final.pdf" lastIndexOf finds the last dot, so "pdf" is
                            // sent; for a name with no dot the index is -1, so substring(0) sends
                            // the whole name.
                            modelPostRequestLeave.setFileExt(attachmentName.substring(attachmentName.lastIndexOf('.') + 1));
                            // Base64.DEFAULT output includes line breaks every 76 characters; the
                            // encoded text is sent as it is.
                            modelPostRequestLeave.setAttachment(Base64.encodeToString(attachmentBytes, Base64.DEFAULT));
                            apiLeaveApplication.postAPIRequestLeave(ActivityLeaveApplication.this, modelPostRequestLeave, dialog);
                        }
                    } else {
                        apiLeaveApplication.postAPIRequestLeave(ActivityLeaveApplication.this, modelPostRequestLeave, dialog);
                    }
                } else {
                    Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                }


            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void onClickStartDate(View view) {
        try {

            // The picker bounds run from now minus getBackwardDays() days to now plus
            // getForwardDays() days. Example: 2 backward days gives timestampBack = now − 2 ×
            // timestampOneDay.
            long actualDate = System.currentTimeMillis();

            if (timestampBack == 0 || timestampforward == 0) {
                timestampBack = actualDate - (timestampOneDay * modelMainLeaveApplication.getLeaveTerms().getBackwardDays());
                timestampforward = actualDate + (timestampOneDay * modelMainLeaveApplication.getLeaveTerms().getForwardDays());

            }

            new ECareDataPicker(this, false, new ECareDataPicker.PickerCallback() {

                @Override
                public void onSelect(String date, boolean currentDate) {
                    // A Sunday is rejected first. Then the new start has to pass
                    // Generic.checkDateRange against the current end, and only then are the text,
                    // mStartDate and the day count updated together.
                    if (!Generic.isSunday(date)) {
                        if (Generic.checkDateRange(date, mEndDate)) {
                            tv_start_date.setText(Constant.parseDate(date));
                            mStartDate = date;
                            leaveDayCount = Generic.getDateDiff(mStartDate, mEndDate);
                            tv_number_days.setText("" + String.valueOf(leaveDayCount));

                        } else {
                            Toast.makeText(context, R.string.msg_greater_date, Toast.LENGTH_SHORT).show();
                        }
                    } else
                        Toast.makeText(context, "Sunday can't be selected ", Toast.LENGTH_SHORT).show();
                }
            }, timestampBack, timestampforward);

        } catch (Exception e) {
            e.getStackTrace();
            // Any exception while building the bounds or the picker ends here; for example, terms
            // that are not loaded make getLeaveTerms fail on a null model.
            Toast.makeText(this, Constant.server_error, Toast.LENGTH_SHORT).show();

        }
    }

    private byte[] getBytesArray(File file) {
        byte[] chunk = new byte[(int) file.length()];
        try {
            FileInputStream inStrm = new FileInputStream(file);
            inStrm.read(chunk);
            inStrm.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return chunk;
    }

    @Override
    public void onClickEndDate(View view) {
        try {

            long actualDate = System.currentTimeMillis();

            // The bounds are computed only while either is 0, then reused by both date pickers.
            if (timestampBack == 0 || timestampforward == 0) {
                timestampBack = actualDate - (timestampOneDay * modelMainLeaveApplication.getLeaveTerms().getBackwardDays());
                timestampforward = actualDate + (timestampOneDay * modelMainLeaveApplication.getLeaveTerms().getForwardDays());

            }

            // The end picker's latest date is one day earlier than the start picker's. Example: 10
            // forward days lets the start go up to now + 10 days but the end only up to now + 9
            // days.
            new ECareDataPicker(this, false, new ECareDataPicker.PickerCallback() {


                @Override
                public void onSelect(String date, boolean currentDate) {

                    if (!Generic.isSunday(date)) {
                        // This check mirrors the start picker: the current start is compared with
                        // the new end, and a different message resource is shown on failure.
                        if (Generic.checkDateRange(mStartDate, date)) {
                            tv_end_date.setText(Constant.parseDate(date));
                            mEndDate = date;
                            leaveDayCount = Generic.getDateDiff(mStartDate, mEndDate);
                            tv_number_days.setText("" + String.valueOf(leaveDayCount));
                        } else {
                            Toast.makeText(context, R.string.msg_less_date, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Sunday can't be selected ", Toast.LENGTH_SHORT).show();
                    }
                }
            }, timestampBack, timestampforward - timestampOneDay);

        } catch (Exception e) {
            e.getStackTrace();
            Toast.makeText(this, Constant.server_error, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onGetFailureLeaveApplication() {

    }

    @Override
    public void onGetSuccessLeaveApplication() {
        /**
         * set initial date
         * */
        mStartDate = mEndDate = Constant.formateDt(modelMainLeaveApplication.getServerDate());

        // Day, month and year are each read by formatting the parsed server date with DateFormat
        // and parsing the digits, so the month is one-based, as onStartDateSelect stores it.
        // Example: a server date of 5 March 2024 sets 5, 3 and 2024 for both the start and the
        // end.
        currentDay = Integer.parseInt(DateFormat.format("dd", convertToDate(modelMainLeaveApplication.getServerDate())).toString());
        startDate = endDate = currentDay;

        currentMonth = Integer.parseInt(DateFormat.format("MM", convertToDate(modelMainLeaveApplication.getServerDate())).toString());
        startMonth = endMonth = currentMonth;

        currentYear = Integer.parseInt(DateFormat.format("yyyy", convertToDate(modelMainLeaveApplication.getServerDate())).toString());
        startYear = endYear = currentYear;
        // Until this line runs dayLimit is 0, so onClickDone rejects any count above 0 before the
        // terms arrive.
        dayLimit = modelMainLeaveApplication.getLeaveTerms().getDaysLimit();

        tv_start_date.setText(dateToShow(startDate, startMonth, startYear));
        tv_end_date.setText(dateToShow(endDate, endMonth, endYear));

        /**
         * adapter leave reason
         * */
        setLeaveReasonAdaptor();
    }

    /***
     * terms and conditions dialog box
     */
    private void i_agree_dialog() {

        // Read-only dialog showing the terms, rules and notes from the loaded model. Null or empty
        // texts become "", and the agree button is hidden, so only the close icon dismisses it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.dialog_leave_term_conditions);

        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        TextView tv_tc = (TextView) dialog.findViewById(R.id.tv_tc);
        TextView tv_rfl = (TextView) dialog.findViewById(R.id.tv_rfl);
        TextView tv_imp_notes = (TextView) dialog.findViewById(R.id.tv_imp_notes);

        tv_tc.setText(TextUtils.isEmpty(modelMainLeaveApplication.getTermCondition().getTC()) ? "" : modelMainLeaveApplication.getTermCondition().getTC());
        tv_rfl.setText(TextUtils.isEmpty(modelMainLeaveApplication.getTermCondition().getRules()) ? "" : modelMainLeaveApplication.getTermCondition().getRules());
        tv_imp_notes.setText(TextUtils.isEmpty(modelMainLeaveApplication.getTermCondition().getNotes()) ? "" : modelMainLeaveApplication.getTermCondition().getNotes());
        Button btn_agree = (Button) dialog.findViewById(R.id.btn_agree);
        btn_agree.setVisibility(View.GONE);
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * request success of leave status
     */
    @Override
    public void onGetSuccessStatus() {
        // Clears the empty-state text left by an earlier empty result before attaching the new
        // status adapter.
        tvNoLeave.setVisibility(View.GONE);
        setLeaveStatusAdaptor();
    }

    /**
     * request status failure
     */
    @Override
    public void onGetFailureStatus() {

    }

    /**
     * if total list size is 0 (No list found)
     */
    @Override
    public void onNoLeaveStatus() {
        tvNoLeave.setVisibility(View.VISIBLE);
    }

    /**
     * leave delete
     */
    @Override
    public void onGetSuccessDelete() {
        // After a delete succeeds, the status tab view is restored and the list is fetched again.
        // Unlike onClickLeaveStatus, this leaves done, rlStatus and the keyboard mode as they
        // were.
        ll_leave_request.setVisibility(View.GONE);
        rv_status.setVisibility(View.VISIBLE);

        tv_leave_request.setTextColor(getResources().getColor(R.color.white));
        tv_status.setTextColor(getResources().getColor(R.color.app_color));

        if (Build.VERSION.SDK_INT >= 16) {
            rl_leave_request.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_rounded));
            rl_status.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_white));
        } else {
            rl_leave_request.setBackgroundColor(getResources().getColor(R.color.transparent));
            rl_status.setBackgroundColor(getResources().getColor(R.color.white));
        }
        setLeaveStatusRecyclerView();
        apiLeaveApplication.getAPILeaveApplicationStatus(ActivityLeaveApplication.this, Generic.getViewContext(ActivityLeaveApplication.this));

    }

    /**
     * leave delete failure
     */
    @Override
    public void onGetFailureDelete() {

    }

    @Override
    public void onPostSuccessRequestLeave(Dialog dialog) {
        // Both post outcomes close the confirmation dialog; the form fields stay as the user
        // entered them.
        dialog.dismiss();
    }

    @Override
    public void onPostFailureRequestLeave(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        /**
         * For Enable disable done button
         * */
        if (et_response.getText().toString().trim().length() > 1 && cb_leave_tc.isChecked()) {
            done.setTextColor(getResources().getColor(R.color.app_color));
            done.setClickable(true);
        } else {
            done.setTextColor(getResources().getColor(R.color.module));
            done.setClickable(false);
        }


        /**
         * For Reset radio button when text is changed but not selected from radio button
         * */
        if (!leave_reson.equals(et_response.getText().toString())) {
            adapterLeaveReasonList = new AdapterLeaveReasonList();
            rv_radio.setAdapter(adapterLeaveReasonList);

        }

    }
}
