/*
 * Displays a daily attendance list for a school's executives, fetched for one chosen date and
 * split into All, Present and Absent segments. onCreate binds the views, sets the start date to
 * today, wires the footer, menu and back button, and makes the first request. A date chosen in the
 * picker re-runs getADIExecutiveAttendance with that date. The response fills three lists, and the
 * adapter shown depends on segmentFlag, which the segment click handlers also set. Subclasses
 * supply the success and failure hooks that the request calls.
 */
package com.dalvenix.ecare_pro.java_package.executiveAttendance;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.executiveAttendance.adapter.AdapterExecutiveAttendance;
import com.dalvenix.ecare_pro.java_package.executiveAttendance.model.ModelDTL;
import com.dalvenix.ecare_pro.java_package.executiveAttendance.model.ModelMainExecutiveAttendance;
import com.dalvenix.ecare_pro.mainMenu.MainMenu;
import com.google.android.material.snackbar.Snackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Abstract because the request callback hands its outcome to onSuccessGetExecutiveAttendance and
 * onFailureGetExecutiveAttendance, which a subclass must implement.
 */
public abstract class BaseActivityExecutiveAttendance
        extends AppCompatActivity {

    /**
     * Every row of the current response; the two lists below hold the same elements, split by the
     * present flag.
     */
    private ArrayList<ModelDTL> modelDTLArrayList = new ArrayList<>();
    private ArrayList<ModelDTL> presentListmodelDTLArrayList = new ArrayList<>();
    private ArrayList<ModelDTL> absentListmodelDTLArrayList = new ArrayList<>();
    private ModelMainExecutiveAttendance modelMainExecutiveAttendance = new ModelMainExecutiveAttendance();

    /**
     * A single layout manager is set on the RecyclerView each time an adapter is swapped in,
     * rather than creating a new one per segment.
     */
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseActivityExecutiveAttendance.this, RecyclerView.VERTICAL, false);
    AdapterExecutiveAttendance adapterExecutiveAttendance;

    @BindView(R.id.profile_image)
    CircleImageView profile_image;

    @BindView(R.id.name_user)
    TextView name_user;

    @BindView(R.id.tv_all)
    TextView tv_all;

    @BindView(R.id.tv_present)
    TextView tv_present;

    @BindView(R.id.tv_absent)
    TextView tv_absent;

    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;

    @BindView(R.id.rv_executive_list)
    RecyclerView rv_executive_list;

    @BindView(R.id.rl_all)
    RelativeLayout rl_all;

    @BindView(R.id.rl_present)
    RelativeLayout rl_present;

    @BindView(R.id.rl_absent)
    RelativeLayout rl_absent;

    @BindView(R.id.btn_date)
    Button btn_date;

    @BindView(R.id.logo)
    ImageView iv_back;

    @BindView(R.id.tv_no_record)
    TextView tv_no_record;

    /**
     * currentYear/Month/Day hold today and bound the picker; the start fields hold the date that
     * is requested and shown on btn_date.
     */
    private Calendar calendar;
    /**
     * Months in these fields are one-based, unlike Calendar and DatePickerDialog, which are
     * zero-based.
     */
    private int currentYear, currentMonth, currentDay;
    private int startDate, startYear, startMonth;
    /**
     * The date listener only reloads while this is true; btn_date's click sets it before opening
     * the picker.
     */
    private boolean isStart;

    /***** Method for Setting the Date Picker screen *****/
    public void setDate(View view) {
        // Dialog id 900 is the only id onCreateDialog builds a picker for.
        showDialog(900);
    }

    /**
     * Builds the button label as the day, the short month name from SimpleDateFormat "MMM", a
     * comma and the year; the one-based month is turned back to zero-based for Date.
     */
    private String dateToShow(int _day, int _month, int _year) {
        String _date = String.valueOf(_day) + " "
                + new SimpleDateFormat("MMM").format(new Date(_year, _month-1, _day)) + ", "
                + _year;
        return _date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_executive_attendance);
        ButterKnife.bind(this);
        // Opens on the All segment, so the first response is shown in full.
        segmentFlag = 0;
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so a value of 0 is stored as 1 to match the rest of the
        // class.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The first request, made a few lines below, asks for today's attendance.
        startDate = currentDay;
        startMonth = currentMonth;
        startYear = currentYear;


        btn_date.setText(dateToShow(currentDay, currentMonth, currentYear));
        main_toolbar_title2.setText("Executive Attendance");
        iv_back.setImageResource(R.drawable.back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result code is set before leaving so the calling screen receives a result when
                // the back image is tapped.
                setResult(200, new Intent());
                onBackPressed();
            }
        });
        new FooterClickEvent(context, BaseActivityExecutiveAttendance.this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, findViewById(R.id.menu_recyclerview), -1);
        // Runs before the date button gets its listener, so the initial load always uses today.
        getADIExecutiveAttendance();

        btn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStart = true;
                showDialog(900);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        MainMenu.getPositionFromMID(-1);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 900) {
            // The picker's latest selectable date is the moment the Calendar was read in onCreate.
            long currentDate = calendar.getTimeInMillis();
            // The earliest selectable date is the current time minus this parsed millisecond
            // count.
            long oneMonthAgo = currentDate - Long.parseLong("2592000000");

            // DatePickerDialog expects a zero-based month
            DatePickerDialog datePickerDialog =  new DatePickerDialog(this, myDateListener, currentYear, currentMonth - 1, currentDay);
            datePickerDialog.getDatePicker().setMaxDate(currentDate); //specifying maxDate
            datePickerDialog.getDatePicker().setMinDate(oneMonthAgo); //specifying minDate
            return datePickerDialog;
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            if(isStart) {
                startDate = dayOfMonth;
                // The picker reports a zero-based month, so one is added before it is stored and
                // sent.
                startMonth = month + 1;
                startYear = year;
                btn_date.setText(dateToShow(startDate, startMonth, startYear));
                // Each confirmed date clears the lists and starts a fresh request.
                getADIExecutiveAttendance();
            }

        }
    };

    /**
     * 0 = All, 1 = Present, 2 = Absent; read by the response handler to choose which list to show.
     */
    int segmentFlag = 0;
    /**
     * Points at this activity, so it is usable as a Context once the activity has been
     * constructed.
     */
    private Context context = BaseActivityExecutiveAttendance.this;

    @OnClick(R.id.rl_all)
    public void onClickALL() {
        // Each segment handler builds a new adapter over its own list and restyles the three tabs,
        // with the chosen tab in app_color and the other two in white.
        segmentFlag = 0;
        adapterExecutiveAttendance = new AdapterExecutiveAttendance(BaseActivityExecutiveAttendance.this, modelDTLArrayList, 4);
        rv_executive_list.setLayoutManager(linearLayoutManager);
        rv_executive_list.setAdapter(adapterExecutiveAttendance);
        tv_all.setTextColor(context.getResources().getColor(R.color.app_color));
        tv_present.setTextColor(getResources().getColor(R.color.white));
        tv_absent.setTextColor(getResources().getColor(R.color.white));
        rl_absent.setBackgroundResource(R.drawable.background_shape_right_section_unselected);
        rl_all.setBackgroundResource(R.drawable.background_shape_left_section_selected);
        rl_present.setBackgroundResource(R.drawable.background_box_rectangle_rounded);

    }


    @OnClick(R.id.rl_present)
    public void onClickPresent() {
        // Shows only rows whose present flag was true in the last response.
        segmentFlag = 1;
        adapterExecutiveAttendance = new AdapterExecutiveAttendance(BaseActivityExecutiveAttendance.this, presentListmodelDTLArrayList, 4);
        rv_executive_list.setLayoutManager(linearLayoutManager);
        rv_executive_list.setAdapter(adapterExecutiveAttendance);
        tv_all.setTextColor(getResources().getColor(R.color.white));
        tv_present.setTextColor(context.getResources().getColor(R.color.app_color));
        tv_absent.setTextColor(getResources().getColor(R.color.white));
        rl_absent.setBackgroundResource(R.drawable.background_shape_right_section_unselected);
        rl_all.setBackgroundResource(R.drawable.background_shape_left_section_unselected);
        rl_present.setBackgroundResource(R.drawable.background_box_rectangle_white);
    }

    @OnClick(R.id.rl_absent)
    public void onClickAbsent() {
        // Shows only rows whose present flag was false in the last response.
        segmentFlag = 2;
        adapterExecutiveAttendance = new AdapterExecutiveAttendance(BaseActivityExecutiveAttendance.this, absentListmodelDTLArrayList, 4);
        rv_executive_list.setLayoutManager(linearLayoutManager);
        rv_executive_list.setAdapter(adapterExecutiveAttendance);
        tv_all.setTextColor(getResources().getColor(R.color.white));
        tv_present.setTextColor(getResources().getColor(R.color.white));
        tv_absent.setTextColor(context.getResources().getColor(R.color.app_color));
        rl_absent.setBackgroundResource(R.drawable.background_shape_right_section_selected);
        rl_all.setBackgroundResource(R.drawable.background_shape_left_section_unselected);
        rl_present.setBackgroundResource(R.drawable.background_box_rectangle_rounded);

    }

    private void getADIExecutiveAttendance() {
        // All three lists are emptied before the request, so a later failure leaves no rows from
        // the previous date in them.
        modelDTLArrayList.clear();
        presentListmodelDTLArrayList.clear();
        absentListmodelDTLArrayList.clear();
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        // The date is sent as year-month-day with no zero padding, so single-digit months and days
        // appear as one digit.
        String URL = "https://webapi.school-reports.example/api/Report/ExecutiveAttendance?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&AttDate=" + startYear + "-" + startMonth + "-" + startDate + "&key=" + Constant.key;
        Call<ModelMainExecutiveAttendance> call = apiInterface.getExecutiveAttendance(URL);
        call.enqueue(new Callback<ModelMainExecutiveAttendance>() {
            @Override
            public void onResponse(Call<ModelMainExecutiveAttendance> call, Response<ModelMainExecutiveAttendance> response) {
                switch (response.code()) {
                    case 200:
                        // The body's status must equal "ok" ignoring case; any other status is
                        // treated like a failed call.
                        if (response.body().getStatus().equalsIgnoreCase("ok")) {
                            modelMainExecutiveAttendance = response.body();
                            if(response.body().getDTL() != null && response.body().getDTL().size() > 0){
                                tv_no_record.setVisibility(View.GONE);
                                // The All list is replaced by the response's own list, and the
                                // present and absent lists are rebuilt from it below.
                                modelDTLArrayList = modelMainExecutiveAttendance.getDTL();
                                presentListmodelDTLArrayList.clear();
                                absentListmodelDTLArrayList.clear();
                                // Each row goes to exactly one of the two lists, so their sizes
                                // always add up to the All list's size.
                                for(int i = 0; i < modelDTLArrayList.size(); i++){
                                    if(modelDTLArrayList.get(i).getIsPrasent()){
                                        presentListmodelDTLArrayList.add(modelDTLArrayList.get(i));
                                    }else{
                                        absentListmodelDTLArrayList.add(modelDTLArrayList.get(i));
                                    }
                                }
                                // Keeps the user on whichever segment was selected when the date
                                // changed.
                                if(segmentFlag == 0){
                                    adapterExecutiveAttendance = new AdapterExecutiveAttendance(BaseActivityExecutiveAttendance.this, modelDTLArrayList, 4);
                                }else if(segmentFlag == 1){
                                    adapterExecutiveAttendance = new AdapterExecutiveAttendance(BaseActivityExecutiveAttendance.this, presentListmodelDTLArrayList, 4);
                                }else if(segmentFlag == 2){
                                    adapterExecutiveAttendance = new AdapterExecutiveAttendance(BaseActivityExecutiveAttendance.this, absentListmodelDTLArrayList, 4);
                                }

                                rv_executive_list.setLayoutManager(linearLayoutManager);
                                rv_executive_list.setAdapter(adapterExecutiveAttendance);
                                // The success hook runs only when at least one row came back; an
                                // empty or missing list shows tv_no_record and calls neither hook.
                                onSuccessGetExecutiveAttendance();
                            }else{
                                tv_no_record.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Both the snackbar and the failure hook are skipped when
                            // Generic.getViewContext returns null.
                            if (Generic.getViewContext(BaseActivityExecutiveAttendance.this) != null) {
                                Snackbar.make(Generic.getViewContext(BaseActivityExecutiveAttendance.this), "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                                onFailureGetExecutiveAttendance();
                            }

                        }
                        break;
                    default:
                        // Any HTTP code other than 200 takes this path.
                        if (Generic.getViewContext(BaseActivityExecutiveAttendance.this) != null) {
                            Snackbar.make(Generic.getViewContext(BaseActivityExecutiveAttendance.this), "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                            onFailureGetExecutiveAttendance();
                        }
                }
            }

            @Override
            public void onFailure(Call<ModelMainExecutiveAttendance> call, Throwable t) {
                // Network or conversion errors reach the failure hook with no snackbar and no
                // view-context check.
                onFailureGetExecutiveAttendance();
                t.printStackTrace();
            }
        });
    }


    abstract void onSuccessGetExecutiveAttendance();

    abstract void onFailureGetExecutiveAttendance();

    /* Common Code for keyboard */
    // Hide soft key board for whole application
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch on the screen hides the soft keyboard if a view has focus, then passes the
        // event on as usual.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
