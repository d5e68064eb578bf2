/*
 * Provides the shared base for an attendance report detail screen, leaving the data work to
 * subclasses. onCreate sets the layout through setLayout, binds the views, fills the header from
 * the intent extras and preferences, and then hands control to implementOnCreate. A date range
 * runs from the first of the current month to today once currentDate() is called. The user changes
 * either end through one reused DatePickerDialog. myDateListener accepts only a start on or before
 * the end, or an end on or after the start. Each accepted change updates the label and string for
 * that end and calls the subclass's hitAPI.
 */
package com.dalvenix.ecare_pro.java_package.attendanceReport.attendenceReportDetails;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class BaseActivityAttendenceReportDetail extends AppCompatActivity {

    /**
     * Fields are package-private because BaseActivityAttendenceReportDetail_ViewBinding, in the
     * same package, assigns and clears them directly; making them private would break that class.
     */
    @BindView(R.id.total_leave_day)
    TextView total_leave_day;
    @BindView(R.id.total_absent_day)
    TextView total_absent_day;
    @BindView(R.id.total_present_day)
    TextView total_present_day;
    @BindView(R.id.total_school_day)
    TextView total_school_day;
    @BindView(R.id.schoolday)
    TextView schoolday;
    @BindView(R.id.present_day)
    TextView present_day;
    @BindView(R.id.absent_day)
    TextView absent_day;
    @BindView(R.id.leave_day)
    TextView leave_day;

    @BindView(R.id.tv_late_count)
    TextView late_count;

    @BindView(R.id.text_absent)
    TextView text_absent;
    @BindView(R.id.text_absent_1)
    TextView text_absent_1;
    @BindView(R.id.text_absent2)
    TextView text_absent2;
    @BindView(R.id.per_present)
    TextView per_present;
    @BindView(R.id.per_absent)
    TextView per_absent;
    @BindView(R.id.per_leave)
    TextView per_leave;

    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.rv_attendance_list)
    RecyclerView rv_attendance_list;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;


    @BindView(R.id.name_user)
    TextView name_user;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.iv_profile_picture)
    CircleImageView iv_profile_picture;
    @BindView(R.id.tv_time_ago)
    TextView tv_time_ago;
    @BindView(R.id.tv_user_name)
    TextView tv_st_user_name;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.from_till_today_text)
    TextView from_till_today_text;

    /**
     * Months are stored 1-based (Calendar.MONTH + 1). All of these stay 0 until currentDate()
     * runs, so a subclass must call it before either picker is opened.
     */
    int startYear , startMonth , startDate ;
    int endYear , endMonth , endDate ;
    int currentYear , currentMonth , currentDate ;

    /**
     * Stays null until currentDate() runs; onCreateDialog reads its time as the picker's upper
     * bound.
     */
    Calendar calendar;
    /**
     * Kept so the click handlers can move the picker to the stored date, because the activity
     * reuses this dialog after creating it once.
     */
    DatePickerDialog datePickerDialog;

    /**
     * 99999 is only the fallback that getIntExtra returns when the caller passed no such extra.
     */
    int userID = 99999, statusAtt = 99999;
    String userName = "", photo = "";

    String startDateString, endDateString, currentDateString;
    String dateString;
    /**
     * Tell onDateSet which end the picked date is for. The click handlers set exactly one of them;
     * while both are false, a pick changes nothing.
     */
    boolean isStart, isEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setLayout must put the content view in place before ButterKnife.bind, because the
        // binding looks up every view as required and throws if one is missing.
        setLayout();
        ButterKnife.bind(this);

        tv_time_ago.setVisibility(View.GONE);

        new FooterClickEvent(this, this, 6);

        // This local shadows the userName field; the field is filled from the intent later, in
        // getSetText.
        String userName = ConstantsResUserVar.NAME_DATABASE;
        if (userName != null)
            name_user.setText(userName);
        iv_back.setImageResource(R.drawable.back);

        iv_back.setVisibility(View.VISIBLE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The session start string from preferences is turned into a month for the from_march
        // format. If Generic.getMonth throws ParseException, it is only logged and the label keeps
        // its layout text.
        try {
            String lastLong = PreferenceUtils.getString("SessionStartDate", this);
            from_till_today_text.setText(String.format(getString(R.string.from_march), Generic.getMonth(lastLong)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Runs before implementOnCreate so subclasses already see userID, statusAtt and the header
        // filled in.
        getSetText();
        implementOnCreate();
    }

    abstract void setLayout();

    protected abstract void implementOnCreate();

    /**
     * Reads the extras passed by the launching screen into the fields and shows the name and
     * photo.
     */
    private void getSetText() {
        userID = getIntent().getIntExtra("userID", 99999);
        userName = getIntent().getStringExtra("userName");
        photo = getIntent().getStringExtra("userPhoto");
        statusAtt = getIntent().getIntExtra("statusAtt", 99999);

        tv_st_user_name.setText(userName);

        String baseurl = "https://files.example:8080/portal";
        // The photo extra is appended to a fixed base URL. The same no-profile icon shows while
        // loading and if the load fails.
        Picasso.get().load(baseurl + photo)
                .placeholder(Generic.getIcNoProfileBig(this)).error(Generic.getIcNoProfileBig(this))
                .into(iv_profile_picture);
    }

    /**
     * Resets the range to the first of the current month through today. For example, on day 17 of
     * month 3, start becomes 1/3 and end becomes 17/3 of this year, and both labels are set.
     */
    public void currentDate() {
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDate = calendar.get(Calendar.DAY_OF_MONTH);

        startDate = 1;
        endDate = currentDate;
        startMonth = endMonth = currentMonth;
        startYear = endYear = currentYear;

        // currentDateString ends in "-1" while startDateString ends in "-01"; no part of either
        // string is zero-padded, so day 5 of month 3 reads "-3-5".
        currentDateString = startYear + "-" + startMonth + "-" + startDate;
        startDateString = startYear + "-" + startMonth + "-01";
        endDateString = endYear + "-" + endMonth + "-" + endDate;

        startDate = 1;
        tv_start_date.setText(dateToShow(1, startMonth, startYear));
        tv_end_date.setText(dateToShow(endDate, endMonth, endYear));
    }

    /**
     * Builds a label such as "5 Mar, <year>". Only the abbreviated month name in the default
     * locale is taken from the Date; the day and year come straight from the arguments.
     */
    private String dateToShow(int startDate, int startMonth, int startYear) {
        String dateShow = String.valueOf(startDate) + " ";
        String month_name = new SimpleDateFormat("MMM", Locale.getDefault()).format(new Date(startYear, startMonth - 1, startDate));
        dateShow = dateShow + month_name + ", " + startYear;
        return dateShow;
    }

    /**
     * 900 must match the id checked in onCreateDialog, or no dialog is shown.
     */
    public void setDate() {
        showDialog(900);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The activity calls this only the first time id 900 is shown and then reuses the result.
        // The bounds are therefore fixed at first open: the latest date is the moment of the last
        // currentDate() call, and the earliest is the stored session start timestamp.
        if (id == 900) {
            long now = calendar.getTimeInMillis();

            long thirtyDay = Long.parseLong("2592000000");

            // Subtracts 1 because DatePickerDialog takes a 0-based month while the fields hold
            // 1-based months.
            datePickerDialog = new DatePickerDialog(this, myDateListener, currentYear, currentMonth - 1, currentDate);
            datePickerDialog.getDatePicker().setMaxDate(now);
            datePickerDialog.getDatePicker().setMinDate(PreferenceUtils.getLong("TimeStampSessionStart", this));
            return datePickerDialog;
        }
        return null;
    }

    /**
     * The picker gives year, 0-based month and day as arg1, arg2 and arg3. For the start, a pick
     * is accepted if its year is earlier than the end's, or the year matches and the month is
     * earlier, or both match and the day is not after the end day. For example, with the end at
     * day 10 of month 5, day 12 of month 5 is refused with a snackbar, while day 30 of month 4 is
     * accepted.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {

        // the callback received when the user "sets" the date in the dialog
        @Override
        public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
            if (isStart) {
                if (arg1 == endYear) {
                    if (arg2 + 1 == endMonth) {
                        if (arg3 <= endDate) {
                            startDate = arg3;
                            startMonth = arg2 + 1;
                            startYear = arg1;
                            startDateString = startYear + "-" + startMonth + "-" + startDate;
                            tv_start_date.setText(dateToShow(startDate, startMonth, startYear));
                            hitAPI();
                        } else {
                            Generic.setSnackBar(BaseActivityAttendenceReportDetail.this, "End Date Can Not be less than Start Date");
                        }
                    } else if (arg2 + 1 < endMonth) {
                        startDate = arg3;
                        startMonth = arg2 + 1;
                        startYear = arg1;
                        startDateString = startYear + "-" + startMonth + "-" + startDate;
                        tv_start_date.setText(dateToShow(startDate, startMonth, startYear));
                        hitAPI();
                    } else {
                        Generic.setSnackBar(BaseActivityAttendenceReportDetail.this, "End Month Can Not be less than Start Month");
                    }
                } else if (arg1 < endYear) {
                    startDate = arg3;
                    startMonth = arg2 + 1;
                    startYear = arg1;
                    startDateString = startYear + "-" + startMonth + "-" + startDate;
                    tv_start_date.setText(dateToShow(startDate, startMonth, startYear));
                    hitAPI();
                } else {
                    Generic.setSnackBar(BaseActivityAttendenceReportDetail.this, "End Year Can Not be less than Start Year");
                }
            } else if (isEnd) {
                // The end applies the mirror rule against the start, so an end equal to the start
                // is allowed.
                if (arg1 == startYear) {
                    if (arg2 + 1 == startMonth) {
                        if (arg3 >= startDate) {
                            endDate = arg3;
                            endMonth = arg2 + 1;
                            endYear = arg1;
                            endDateString = endYear + "-" + endMonth + "-" + endDate;
                            tv_end_date.setText(dateToShow(endDate, endMonth, endYear));
                            hitAPI();
                        } else {
                            Generic.setSnackBar(BaseActivityAttendenceReportDetail.this, "End Date Can Not be less than Start Date");
                        }
                    } else if (arg2 + 1 > startMonth) {
                        endDate = arg3;
                        endMonth = arg2 + 1;
                        endYear = arg1;
                        endDateString = endYear + "-" + endMonth + "-" + endDate;
                        tv_end_date.setText(dateToShow(endDate, endMonth, endYear));
                        hitAPI();
                    } else {
                        Generic.setSnackBar(BaseActivityAttendenceReportDetail.this, "End Month Can Not be less than Start Month");
                    }
                } else if (arg1 > startYear) {
                    endDate = arg3;
                    endMonth = arg2 + 1;
                    endYear = arg1;
                    endDateString = endYear + "-" + endMonth + "-" + endDate;
                    tv_end_date.setText(dateToShow(endDate, endMonth, endYear));
                    hitAPI();
                } else {
                    Generic.setSnackBar(BaseActivityAttendenceReportDetail.this, "End Year Can Not be less than Start Year");
                }
            }
        }
    };

    /**
     * The flags are set before the dialog opens so that onDateSet updates the start.
     */
    public void onClickStartDate(View v) {

        isStart = true;
        isEnd = false;

        // On the first open the dialog does not exist yet and onCreateDialog builds it from the
        // current date. Later opens reuse it, so it is moved to the stored start here.
        if (datePickerDialog != null) {
            datePickerDialog.updateDate(startYear, startMonth - 1, startDate);
        }
        setDate();
    }

    public void onClickEndDate(View v) {
        isStart = false;
        isEnd = true;

        if (datePickerDialog != null) {
            datePickerDialog.updateDate(endYear, endMonth - 1, endDate);
        }
        setDate();
    }

    /**
     * Called after every accepted date change; it should reload data using startDateString and
     * endDateString.
     */
    public abstract void hitAPI();

    public abstract void onSuccessStudentAtt();

    public abstract void onFailureStudentAtt();

    /**
     * Subclasses compute the percentage label shown for a count out of a total.
     */
    abstract String setCalculatedPercentage(int absent, int total);

    /**
     * Any touch while a view has focus hides the soft keyboard. The event is still passed on, so
     * the touch itself is not swallowed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Hooks through which subclasses configure rv_attendance_list and attach its adapter.
     */
    abstract void setRecyclerView();
    abstract void setAdapter();

}
