/*
 * Lets the user filter their SMS by sender, SMS type and a date range within the last 30 days, and
 * lists the matches. onCreate binds views through ButterKnife, sets both dates to today and
 * attaches empty spinner adapters and an empty SMSAdapter. It then requests the type and sender
 * lists, each of which replaces its spinner's adapter with one headed by an "All" entry with id 0.
 * The date rows share one picker, and isStart/isEnd route its result. The search button reads both
 * spinners and the stored dates, and getSearchSMS refills _SMSArrayList in place; searchCall ties
 * each reply to the newest request.
 */
package com.dalvenix.ecare_pro.java_package.sms;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.message.compose.Contacts;
import com.dalvenix.ecare_pro.java_package.message.compose.StudentParentStaffContactModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySearchSMS extends Activity {
    public static final int DIALOG_LOADING = 1;

    Context context;
    private RecyclerView.Adapter recycle_adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    SpinSMSFromAdapter _spinSMSFromAdapter;
    spinSMSTypeAdapter _spinSMSTypeAdapter;
     /**
      * Shared with the one SMSAdapter built in onCreate; getSearchSMS refills it in place and
      * notifies, so the adapter is never replaced.
      */
     ArrayList<SMSs> _SMSArrayList = new ArrayList<>();
    /**
     * Newest search request; the callbacks ignore replies from any other call.
     */
    private Call<SMSModule> searchCall;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.spin_smstype)
    Spinner spin_smstype;
    @BindView(R.id.spin_sms_from)
    Spinner spin_sms_from;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.rv_sms)
    RecyclerView rv_sms;
    @BindView(R.id.tv_search)
    TextView tv_search;
    private java.util.Calendar calendar;
    /**
     * Months in these fields are 1-based, one more than Calendar.MONTH and the picker's month;
     * e.g. March is stored as 3.
     */
    private int currentYear, currentMonth, currentDay;
    /**
     * Start and end default to today in onCreate and change only through onDateSet.
     */
    private int startYear, startMonth,startDate,endYear,endMonth,endDate;
    @BindView(R.id.ll_start)
    LinearLayout ll_start;
    @BindView(R.id.ll_end)
    LinearLayout ll_end;
    /**
     * Record which date row opened the picker; both are false until a row is tapped.
     */
    private boolean isStart,isEnd;
    SMSTypeModel smsTypeModel = new SMSTypeModel();
    StudentParentStaffContactModel contactModel = new StudentParentStaffContactModel();
    /**
     * Hold the spinner entries with the "All" item first; each lookup clears and refills its list.
     */
    private ArrayList<Contacts> _smsFromArrayList = new ArrayList<>();
    private ArrayList<SMSType> _smsTypeArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity_sms);
        ButterKnife.bind(this);
        iv_back.setImageResource(R.drawable.back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(200, new Intent());
                onBackPressed();
            }
        });
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        endDate = currentDay;
        startDate = currentDay;
        endMonth = currentMonth;
        startMonth = currentMonth;
        endYear = currentYear;
        startYear = currentYear;
        // Both labels start at today, matching the default start and end fields, so a search made
        // without touching the picker covers only today.
        tv_start_date.setText(dateToShow(currentDay, currentMonth, currentYear));
        tv_end_date.setText(dateToShow(currentDay, currentMonth, currentYear));
        // These placeholder adapters keep the spinners empty until the lookups reply; searchClick
        // returns early while either spinner has no selection.
        _spinSMSTypeAdapter = new spinSMSTypeAdapter(this, R.layout.spinner_item);
        _spinSMSTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
        spin_smstype.setAdapter(_spinSMSTypeAdapter);
        _spinSMSFromAdapter = new SpinSMSFromAdapter(this, R.layout.conversation_profile_item);
        _spinSMSFromAdapter.setDropDownViewResource(R.layout.conversation_profile_item);
        spin_sms_from.setAdapter(_spinSMSFromAdapter);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_sms.setLayoutManager(mLayoutManager);
        recycle_adapter = new SMSAdapter(context, _SMSArrayList);
        rv_sms.setAdapter(recycle_adapter);

        // Without a network neither lookup runs, so both spinners stay empty and the search button
        // does nothing for the life of this screen.
        if (Connection.isNetworkAvailable()) {
            getSMSType();
            getSMSFrom();
        } else
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
    }
    @OnClick(R.id.ll_start)
    public void startOnClick(){
        isStart = true;
        isEnd = false;
        // Activity.showDialog builds the dialog for id 999 once through onCreateDialog and then
        // reuses it, so both rows share one picker.
        showDialog(999);

    }

    @OnClick(R.id.ll_end)
    public void endOnClick(){
        isStart = false;
        isEnd = true;
        showDialog(999);
    }
    @OnClick(R.id.tv_search)
    public void searchClick(){
        Contacts object = (Contacts) spin_sms_from.getSelectedItem();
        // This early return covers the time before the lookups reply, and also a lookup that
        // returned no rows and so never filled its spinner.
        if (object == null || spin_smstype.getSelectedItem() == null)
            return;
        if (Connection.isNetworkAvailable()) {
          // Dates are joined without zero padding, e.g. year 2024, month 3, day 5 gives 2024-3-5.
          // Choosing "All" in both spinners sends 0 for sender, sender type and SMS type.
          getSearchSMS(object.getReceiverID(),object.getReceiverType(),((SMSType)spin_smstype.getSelectedItem()).getTypeID(),
                  startYear + "-" + startMonth + "-" + startDate,
                  endYear + "-" + endMonth + "-" + endDate);
        } else
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
    }
    /**
     * Leaves isStart and isEnd unchanged, so the picked date goes to whichever row was opened
     * last, or to neither before any row was tapped.
     */
    public void setDate(View view){
        showDialog(999);
    }
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 999) {
            // calendar was read in onCreate, so the limits are fixed when the screen opens: at
            // most that moment and at least 2,592,000,000 ms earlier (30 × 86,400,000, thirty
            // days).
            long now = calendar.getTimeInMillis();
            long pastMonth = now - Long.parseLong("2592000000");
            // DatePickerDialog takes a zero-based month
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    myDateListener, currentYear, currentMonth - 1, currentDay);
            datePickerDialog.getDatePicker().setMaxDate(now);
            datePickerDialog.getDatePicker().setMinDate(pastMonth);
            return datePickerDialog;
        }
        return null;
    }
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        // the callback received when the user "sets" the date in the
        // dialog
        @Override
        public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
            // arg1 is the year, arg2 the zero-based month and arg3 the day; e.g. picking 5 March
            // stores startMonth 3 and startDate 5.
            if(isStart){
                startDate = arg3;
                startMonth = arg2 + 1;
                startYear = arg1;
                tv_start_date.setText(dateToShow(startDate, startMonth, startYear));
            }else if(isEnd){
                endDate = arg3;
                endMonth = arg2 + 1;
                endYear = arg1;
                tv_end_date.setText(dateToShow(endDate, endMonth, endYear));
            }
        }
    };
    private String changeToYYYY(int Year) {
        String _timeFormat = "yyyy";
        SimpleDateFormat df = new SimpleDateFormat(_timeFormat);
        return df.format(Year);
    }

    /**
     * Builds a label such as "5 Mar, 2024" for day 5, month 3, year 2024; the Date supplies only
     * the month abbreviation in the default locale, and the printed year comes from the int
     * argument.
     */
    private String dateToShow(int day, int month, int year) {
        int month1 = month;
        String _timeFormat = "MMM";
        String o1 = String.valueOf(day) + ' '
                + new SimpleDateFormat(_timeFormat).format(new Date(year, month1 - 1, day)) + ", " + year;
        return o1;
    }
    private void getSMSFrom() {
        _smsFromArrayList.clear();
        String url = "https://api.school-app.example/api/Message/StaffContact" +
                "?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key=" + Constant.key +
                "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER +
                "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER;
        ApiInterface _api = RetrofitAdapter.createService(ApiInterface.class);
        Call<StudentParentStaffContactModel> callResult;
        callResult = _api.getContact(url);
        callResult.enqueue(new Callback<StudentParentStaffContactModel>() {
            @Override
            public void onResponse(Call<StudentParentStaffContactModel> call, Response<StudentParentStaffContactModel> response) {
                // Only a 200 reply with at least one contact replaces the adapter; otherwise the
                // spinner keeps its empty placeholder and searchClick does nothing.
                if (response.code() == 200 && response.body().getContacts() != null && response.body().getContacts().size() > 0) {
                    contactModel = response.body();
                    Contacts object = new Contacts();
                    // Prepended so the spinner opens on "All", and its ID 0 and type 0 reach the
                    // SMSDTL query unchanged.
                    object.setName("All");
                    object.setReceiverID(0);
                    object.setReceiverType(0);
                    _smsFromArrayList.add(object);
                    _smsFromArrayList.addAll(contactModel.getContacts());
                    // A new adapter is built around the filled list because the placeholder from
                    // onCreate was created without one.
                    _spinSMSFromAdapter = new SpinSMSFromAdapter(ActivitySearchSMS.this, R.layout.conversation_profile_item, _smsFromArrayList);
                    _spinSMSFromAdapter.setDropDownViewResource(R.layout.conversation_profile_item);
                    spin_sms_from.setAdapter(_spinSMSFromAdapter);
                }
            }

            @Override
            public void onFailure(Call<StudentParentStaffContactModel> call, Throwable t) {
            }
        });
    }
    private void getSMSType() {
        _smsTypeArrayList.clear();
        String url = "https://api.school-app.example/api/Message/SMSType" +
                "?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key=" + Constant.key;
        ApiInterface _api = RetrofitAdapter.createService(ApiInterface.class);
        Call<SMSTypeModel> callResult;
        callResult = _api.getSMSType(url);
        callResult.enqueue(new Callback<SMSTypeModel>() {
            @Override
            public void onResponse(Call<SMSTypeModel> call, Response<SMSTypeModel> response) {
                if (response.code() == 200 && response.body().getSMSType() != null && response.body().getSMSType().size() > 0) {
                    smsTypeModel = response.body();
                    SMSType object = new SMSType();
                    // Same pattern as getSMSFrom: TypeID 0 labelled "All" heads the list and, at
                    // position 0, is the spinner's initial selection.
                    object.setTypeID(0);
                    object.setSubject("All");
                    _smsTypeArrayList.add(object);
                    _smsTypeArrayList.addAll(smsTypeModel.getSMSType());
                    _spinSMSTypeAdapter = new spinSMSTypeAdapter(ActivitySearchSMS.this, R.layout.spinner_item, _smsTypeArrayList);
                    _spinSMSTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
                    spin_smstype.setAdapter(_spinSMSTypeAdapter);
                }
            }

            @Override
            public void onFailure(Call<SMSTypeModel> call, Throwable t) {
            }
        });
    }
    private void getSearchSMS(int  senderid,int sendertype, int smstype,String FromDate,String ToDate) {
        // Clearing here and notifying once the latest request answers or fails replaces the
        // previous results rather than extending them.
        _SMSArrayList.clear();
        String url = "https://api.school-app.example/api/Message/SMSDTL" +
                "?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key=" + Constant.key +
                "&SenderID=" + senderid +
                "&SenderType=" + sendertype +
                "&SMSType=" + smstype +
                "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER +
                "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER +
                "&FromDate=" + FromDate +
                "&TillDate=" + ToDate;
        ApiInterface _api = RetrofitAdapter.createService(ApiInterface.class);
        Call<SMSModule> callResult;
        callResult = _api.getSMS(url);
        // Recorded before enqueue so the callbacks can compare against it; a later search
        // overwrites it, and this call's reply is then discarded.
        searchCall = callResult;
        callResult.enqueue(new Callback<SMSModule>() {
            @Override
            public void onResponse(Call<SMSModule> call, Response<SMSModule> response) {
                // A reply from an older search returns here, so it neither adds rows to the list a
                // newer search just cleared nor triggers a redraw.
                if (call != searchCall)
                    return;
                // The list is redrawn after every reply, even when empty, so a search with no
                // hits shows no rows. Only a 200 reply adds rows.
                if (response.code() == 200) {
                    if (response.body().getSMSs() != null && response.body().getSMSs().size() > 0){
                        for (int i = 0; i < response.body().getSMSs().size(); i++) {
                            SMSs _SMS = new SMSs();
                            _SMS.setSMSType(response.body().getSMSs().get(i).getSMSType());
                            _SMS.setText(response.body().getSMSs().get(i).getText());
                            _SMS.setSenderName(response.body().getSMSs().get(i).getSenderName());
                            _SMS.setDesignation(response.body().getSMSs().get(i).getDesignation());
                            _SMS.setPhoto(response.body().getSMSs().get(i).getPhoto());
                            _SMS.setSentOn(response.body().getSMSs().get(i).getSentOn());
                            _SMS.setStatus(response.body().getSMSs().get(i).getStatus());
                            _SMSArrayList.add(_SMS);
                        }
                    }
                }
                recycle_adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<SMSModule> call, Throwable t) {
                // A failure of the newest call still redraws, so the list emptied when this search
                // began shows as empty.
                if (call == searchCall)
                    recycle_adapter.notifyDataSetChanged();
            }
        });
    }
}
