/*
 * Shows an SMS report between a start date and an end date, filtered by SMS type, loaded page by
 * page from the server. initView sets both dates, either from the "dt" extra or from today,
 * attaches an empty type spinner and the report adapter, and requests the SMS types. When the
 * types arrive, the spinner gets a new adapter with a synthetic "All SMS" entry first. A type
 * selection or a valid date pick resets pg to 1 and reloads, and scrolling to the bottom asks for
 * the next page. isHitApi keeps scroll-triggered requests from overlapping, and isLoadMore stops
 * paging after an empty page.
 */
package com.dalvenix.ecare_pro.java_package.sms.sms_report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.sms.SMSType;
import com.dalvenix.ecare_pro.java_package.sms.SMSTypeModel;
import com.dalvenix.ecare_pro.java_package.sms.SMSs;
import com.dalvenix.ecare_pro.java_package.sms.spinSMSTypeAdapter;
import com.dalvenix.ecare_pro.mainMenu.MainMenu;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.widget.ECareDataPicker;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_SMS_Report extends BaseActivity implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    Context context = this;
    /**
     * Holds the last response that had at least one SMS.
     */
    SMS_Model _sms_model = new SMS_Model();
    SMSTypeModel smsTypeModel = new SMSTypeModel();
    private ArrayList<SMSType> _smsTypeArrayList = new ArrayList<SMSType>();
    spinSMSTypeAdapter _spinSMSTypeAdapter;
    /**
     * Collects every loaded page. The same list object is given to the report adapter and is
     * cleared only when a load starts at page 1.
     */
    private ArrayList<SMSs> _smsRptArrayList = new ArrayList<>();
    @BindView(R.id.spin_smstype)
    Spinner spin_smstype;
    @BindView(R.id.rv_sms)
    RecyclerView rv_sms;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;

    @BindView(R.id.ll_start)
    LinearLayout ll_start;

    @BindView(R.id.ll_end)
    LinearLayout ll_end;

    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    /**
     * Dates are kept as year-month-day strings and sent unchanged as FromDate and TillDate.
     */
    private String mEndDate = "", mStartDate = "";
    private Calendar nowTime = Calendar.getInstance();
    /**
     * Session start in milliseconds, used as the lower bound of both date pickers.
     */
    private long mSessionStart = 0;
    private AdapterSMS_Rpt adapterSMS_rpt;


    /**
     * One-based page number. It is raised before a scroll request and lowered again if that
     * request fails.
     */
    private int pg = 1;
    private boolean isLoadMore = true;
    private LinearLayoutManager mLayoutManager;
    private int visibleItemCount, totalItemCount, pastVisibleItems;
    private boolean isStart, isEnd;
    /**
     * True while a scroll-triggered page request is in flight. Both callbacks clear it.
     */
    private boolean isHitApi = false;

    public void setDate(View v) {
        showDialog(999);

    }

    /**
     * @param date date in "yyyy-MM-dd" format
     * @return Month Name, or the input itself if it cannot be parsed
     */
    private String dateToShow(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date dateC = null;
        try {
            dateC = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }

        // Only the month survives; the day and year are dropped.
        SimpleDateFormat newFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        return newFormat.format(dateC);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_report_principal;
    }

    @OnClick({R.id.iv_search})
    public void searchOnClick() {
        Intent intent = new Intent(this, Activity_Search_SMS_Report.class);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        // Must run before any @BindView field is used.
        ButterKnife.bind(this);
        iv_back.setImageResource(R.drawable.back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets result code 200 with an empty intent before going back.
                setResult(200, new Intent());
                onBackPressed();
            }
        });
        String date = getIntent().getStringExtra("dt");
        // The footer index defaults to 6 when the extra is missing.
        FooterClickEvent event = new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, findViewById(R.id.menu_recyclerview), -1);
        iv_search.setImageResource(R.drawable.search);
        // The saved "userDetails" JSON must exist, because the session start is read from it a few
        // lines below.
        String result = PreferenceUtils.getString("userDetails", this);
        BoardLogo data = new Gson().fromJson(result, BoardLogo.class);
        if (TextUtils.isEmpty(date)) {
            // Calendar.MONTH is zero-based, hence the + 1. The parts are not zero-padded, so the
            // fifth day of the third month gives "YYYY-3-5".
            mEndDate = nowTime.get(Calendar.YEAR) + "-" + (nowTime.get(Calendar.MONTH) + 1) + "-" + nowTime.get(Calendar.DAY_OF_MONTH);
        } else {
            mEndDate = date;
        }
        mSessionStart = Constant.getLongTimeDate(Constant.formateDt(data.getActiveSession().getSessionStart()));
        // Start equals end, so the first report covers a single day.
        mStartDate = mEndDate;

        tv_start_date.setText(Constant.parseDate(mStartDate));
        tv_end_date.setText(Constant.parseDate(mEndDate));

        // Built without a list, so the spinner has no entries until getSMSType succeeds.
        _spinSMSTypeAdapter = new spinSMSTypeAdapter(this, R.layout.spinner_item);
        _spinSMSTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
        spin_smstype.setAdapter(_spinSMSTypeAdapter);
        spin_smstype.setOnItemSelectedListener(this);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_sms.setLayoutManager(mLayoutManager);
        adapterSMS_rpt = new AdapterSMS_Rpt(this, _smsRptArrayList);
        rv_sms.setAdapter(adapterSMS_rpt);

        // Offline, the types are never requested and the spinner stays empty.
        if (isNetworkAvailable()) {
            getSMSType();
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }

    }


    @Override
    protected void initListener() {
        rv_sms.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                    // load the next page once the end of the list is reached
                    if ((visibleItemCount + pastVisibleItems) == totalItemCount) {
                        if (isLoadMore) {
                            if (isNetworkAvailable()) {
                                if (!isHitApi) {
                                    isHitApi = true;
                                    // The page is raised before the call. If the request fails,
                                    // onFailure steps it back.
                                    pg = pg + 1;
                                    gerSMS_Rpt(pg);
                                }
                            } else {

                                Generic.setSnackBar(Activity_SMS_Report.this, Constant.INTERNET_CONNECTION);
                            }
                        } else {
                            // Shown on every downward scroll that reaches the end after an empty
                            // page.
                            Generic.setSnackBar(Activity_SMS_Report.this, "No more data  !!!");
                        }

                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MainMenu.getPositionFromMID(-1);
    }

    @OnClick({R.id.ll_start})
    public void startOnClick() {
        // The picked date becomes the start only if Generic.checkDateRange accepts it together
        // with the current end date. An accepted date reloads from page 1, and a rejected one
        // shows msg_greater_date.
        ECareDataPicker dataPicker = new ECareDataPicker(this, false, mStartDate, new ECareDataPicker.PickerCallback() {
            @Override
            public void onSelect(String dt, boolean isfuture) {
                if (Generic.checkDateRange(dt, mEndDate)) {
                    tv_start_date.setText(Constant.parseDate(dt));
                    mStartDate = dt;
                    if (isNetworkAvailable()) {
                        pg = 1;
                        gerSMS_Rpt(pg);
                    } else {
                        Generic.setSnackBar(Activity_SMS_Report.this, Constant.INTERNET_CONNECTION);
                    }
                } else {
                    Toast.makeText(context, R.string.msg_greater_date, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Gives the picker the session start and the current time as bounds.
        dataPicker.setDateValidation(mSessionStart, nowTime.getTimeInMillis());
    }


    @OnClick({R.id.ll_end})
    public void endOnClick() {
        ECareDataPicker dataPicker = new ECareDataPicker(this, false, mEndDate, new ECareDataPicker.PickerCallback() {
            @Override
            public void onSelect(String dt, boolean isfuture) {
                // Mirrors startOnClick: the picked date becomes the end only if checkDateRange
                // accepts it together with the current start date. A rejected date shows
                // msg_less_date.
                if (Generic.checkDateRange(mStartDate, dt)) {
                    tv_end_date.setText(Constant.parseDate(dt));
                    mEndDate = dt;
                    if (isNetworkAvailable()) {
                        pg = 1;
                        gerSMS_Rpt(pg);
                    } else {
                        Generic.setSnackBar(Activity_SMS_Report.this, Constant.INTERNET_CONNECTION);
                    }
                } else {
                    Toast.makeText(context, R.string.msg_less_date, Toast.LENGTH_SHORT).show();
                }
            }
        });
        dataPicker.setDateValidation(mSessionStart, nowTime.getTimeInMillis());
    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Clears the type list, requests types for the user's school code, and on success rebuilds the
     * spinner adapter. On failure only the loading dialog is hidden, and the spinner keeps its old
     * entries.
     */
    private void getSMSType() {
        showLoadingDialog();
        _smsTypeArrayList.clear();
        String urlDomain = "https://app.example/";
        String urlGetSMSType = "api/Message/SMSType?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key;
        final String url = urlDomain + urlGetSMSType;
        Call<SMSTypeModel> modelCall = RetrofitAdapter.createService(ApiInterface.class).getSMSType(url);
        modelCall.enqueue(new Callback<SMSTypeModel>() {
            @Override
            public void onResponse(Call<SMSTypeModel> call, Response<SMSTypeModel> response) {
                hideLoadingDialog();
                // The response is used only for HTTP 200 with a non-empty type list. Any other
                // response leaves the spinner as it was.
                if (response.code() == 200 && response.body().getSMSType() != null && response.body().getSMSType().size() > 0) {
                    smsTypeModel = response.body();
                    // Position 0 is a synthetic type with id 0 labelled "All SMS". The server's
                    // types follow it.
                    SMSType _smsType = new SMSType();
                    _smsType.setTypeID(0);
                    _smsType.setSubject("All SMS");
                    _smsTypeArrayList.add(_smsType);
                    _smsTypeArrayList.addAll(smsTypeModel.getSMSType());
                    _spinSMSTypeAdapter = new spinSMSTypeAdapter(Activity_SMS_Report.this, R.layout.spinner_item, _smsTypeArrayList);
                    _spinSMSTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
                    spin_smstype.setAdapter(_spinSMSTypeAdapter);
                }
            }

            @Override
            public void onFailure(Call<SMSTypeModel> call, Throwable t) {
                hideLoadingDialog();

            }
        });
    }

    /**
     * Needs an SMSType selected in the spinner, because the selected item's TypeID goes into the
     * query. The list is cleared based on the field pg, not the page argument, so callers set pg
     * before calling.
     */
    private void gerSMS_Rpt(int page) {
        showLoadingDialog();
        if (pg == 1) {
            _smsRptArrayList.clear();
        }
        String urlDomain = "https://app.example/";
        // SenderID and SenderType are fixed at 0. The other values are the selected type, both
        // dates and the page.
        String urlGetSMS_RPT = "API/Message/SMSRPT?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key="
                + Constant.key + "&SenderID=0&SenderType=0&SMSType=" + ((SMSType) spin_smstype.getSelectedItem()).getTypeID() + "&FromDate="
                + mStartDate + "&TillDate=" + mEndDate + "&pg=" + page;
        final String url = urlDomain + urlGetSMS_RPT;
        Call<SMS_Model> modelCall = RetrofitAdapter.createService(ApiInterface.class).getSMS_RPT_Data(url);
        modelCall.enqueue(new Callback<SMS_Model>() {
            @Override
            public void onResponse(Call<SMS_Model> call, Response<SMS_Model> response) {
                hideLoadingDialog();
                // Cleared first so that the next scroll to the bottom can request again.
                isHitApi = false;
                if (response.body() != null) {
                    if (response.body().getSMSs() != null && response.body().getSMSs().size() > 0) {
                        // A non-empty page keeps paging on. An empty page turns isLoadMore off
                        // until a later load returns data.
                        isLoadMore = true;
                        _sms_model = response.body();
                        _smsRptArrayList.addAll(response.body().getSMSs());

                    } else {
                        isLoadMore = false;
                        Generic.setSnackBar(Activity_SMS_Report.this, "No Data Found");
                    }
                    // Passes the same accumulated list back to the adapter, also after an empty
                    // page, so the rows on screen stay current.
                    adapterSMS_rpt.setData(_smsRptArrayList);
                } else {
                    Generic.setSnackBar(Activity_SMS_Report.this, Constant.server_error);
                }
            }

            // pg steps back so the failed page is requested again on the next scroll.
            @Override
            public void onFailure(Call<SMS_Model> call, Throwable t) {
                isHitApi = false;
                if (pg > 1) {
                    pg = pg - 1;
                }
                hideLoadingDialog();
                Generic.setSnackBar(Activity_SMS_Report.this, Constant.server_error);
            }
        });
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // a new SMS type starts again from the first page
        pg = 1;
        gerSMS_Rpt(pg);
    }
}
