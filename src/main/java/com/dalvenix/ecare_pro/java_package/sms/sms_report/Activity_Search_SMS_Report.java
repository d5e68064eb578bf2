/*
 * Lets the user search sent SMS records by mobile number and lists the matches. initView parses
 * the school details JSON kept in preferences into schoolInfo, then setID wires the views.
 * Pressing the keyboard's search action stores the typed text in query, hides the keyboard and
 * checks the network, then calls getSearchSMS_Rpt. That method prefixes the school's country code
 * to query, sends the request, and in the callback fills _smsRptArrayList and a new adapter, or
 * shows the no-record text. query and _smsRptArrayList are shared between the listener and the
 * callback.
 */
package com.dalvenix.ecare_pro.java_package.sms.sms_report;

import android.content.Context;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.sms.SMSs;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Search_SMS_Report extends BaseActivity implements View.OnClickListener {
    public static final int DIALOG_LOADING = 1;
    public int SenderID;
    public int SenderType;
    AdapterSMS_Rpt adapterSMS_rpt;
    EditText et_sg_searchbar;
    ImageView iv_sg_back;
    ImageView iv_sg_cross;
    TextView iv_sg_no_record;
    String query;
    RecyclerView rv_sg_items;
    private Root schoolInfo;
    SMS_Model _sms_model = new SMS_Model();
    Context context = this;
    private ArrayList<SMSs> _smsRptArrayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_gallery;
    }

    @Override
    protected void initView() {
        // schoolInfo is parsed once here and read later by getSearchSMS_Rpt for the country code,
        // so it must be set before any search runs.
        this.schoolInfo = new Gson().fromJson(PreferenceUtils.getString("schoolDetails", this), Root.class);
        setID();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void bindDataWithUi() {
    }

    private void setID() {
        this.iv_sg_back = (ImageView) findViewById(R.id.iv_sg_back);
        this.iv_sg_back.setImageResource(R.drawable.back);
        this.iv_sg_back.setOnClickListener(this);
        this.iv_sg_cross = (ImageView) findViewById(R.id.iv_sg_cross);
        this.iv_sg_cross.setOnClickListener(this);
        this.rv_sg_items = (RecyclerView) findViewById(R.id.rv_sg_items);
        this.iv_sg_no_record = (TextView) findViewById(R.id.iv_sg_no_record);
        this.et_sg_searchbar = (EditText) findViewById(R.id.et_sg_searchbar);
        this.et_sg_searchbar.setHint("Search By Mobile No.");
        // The length filter caps input at 10 characters. Input type 3 is
        // InputType.TYPE_CLASS_PHONE, which brings up the phone keypad.
        this.et_sg_searchbar.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        this.et_sg_searchbar.setInputType(3);
        this.et_sg_searchbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 3 is the keyboard's search action
                if (actionId != 3) {
                    return false;
                }
                Activity_Search_SMS_Report activity_Search_SMS_Report = Activity_Search_SMS_Report.this;
                // The text is saved to the field rather than passed as an argument, because
                // getSearchSMS_Rpt reads this.query when it builds the URL.
                activity_Search_SMS_Report.query = activity_Search_SMS_Report.et_sg_searchbar.getText().toString();
                // Blank or whitespace-only input still consumes the action by returning true, but
                // sends no request and leaves the keyboard open.
                if (Activity_Search_SMS_Report.this.query.trim().length() <= 0) {
                    return true;
                }
                Activity_Search_SMS_Report.this.hideSoftInputKeyboard();
                // When offline, only a snackbar is shown and no request is made.
                if (Activity_Search_SMS_Report.this.isNetworkAvailable()) {
                    Activity_Search_SMS_Report.this.getSearchSMS_Rpt();
                    return true;
                }
                Activity_Search_SMS_Report reportActivity = Activity_Search_SMS_Report.this;
                reportActivity.showSnackBar(reportActivity, Constant.INTERNET_CONNECTION);
                return true;
            }
        });
        // Orientation 1 is LinearLayoutManager.VERTICAL; false means items are not reversed.
        this.rv_sg_items.setLayoutManager(new LinearLayoutManager(this, 1, false));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sg_back:
                finish();
                return;
            case R.id.iv_sg_cross:
                // Only the text is cleared; the results already shown stay on screen until the
                // next search.
                this.et_sg_searchbar.setText("");
                return;
            default:
                return;
        }
    }

    private void getSearchSMS_Rpt() {
        showLoadingDialog();
        // The list is emptied before each request so that results from an earlier search are not
        // appended to the new ones.
        this._smsRptArrayList.clear();
        // The mobile parameter is the country code and the query joined directly with no
        // separator. For example, country code "44" and query "7000000000" give "447000000000".
        String url = "https://api.school-portal.example/API/Message/SMSSearchMob?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&mobile=" + this.schoolInfo.getCountryCode() + this.query;
        RetrofitAdapter.createService(ApiInterface.class).getSMS_RPT_Data(url).enqueue(new Callback<SMS_Model>() {
            @Override
            public void onResponse(Call<SMS_Model> call, Response<SMS_Model> response) {
                Activity_Search_SMS_Report.this.hideLoadingDialog();
                // Only HTTP 200 is handled; any other status just dismisses the dialog and leaves
                // the views unchanged.
                if (response.code() == 200) {
                    // A null or empty SMS list falls through to the no-record branch below.
                    if (!(response.body().getSMSs() == null || response.body().getSMSs().size() <= 0)) {
                        Activity_Search_SMS_Report.this.rv_sg_items.setVisibility(0);
                        Activity_Search_SMS_Report.this._sms_model = response.body();
                        Activity_Search_SMS_Report.this._smsRptArrayList.addAll(Activity_Search_SMS_Report.this._sms_model.getSMSs());
                        Activity_Search_SMS_Report activity_Search_SMS_Report = Activity_Search_SMS_Report.this;
                        // Each successful search builds a new adapter over the same shared list,
                        // instead of notifying the old one.
                        activity_Search_SMS_Report.adapterSMS_rpt = new AdapterSMS_Rpt(activity_Search_SMS_Report, activity_Search_SMS_Report._smsRptArrayList);
                        Activity_Search_SMS_Report.this.rv_sg_items.setAdapter(Activity_Search_SMS_Report.this.adapterSMS_rpt);
                        Activity_Search_SMS_Report.this.iv_sg_no_record.setVisibility(8);
                        return;
                    }
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the empty-state text
                    // replaces the list.
                    Activity_Search_SMS_Report.this.iv_sg_no_record.setVisibility(0);
                    Activity_Search_SMS_Report.this.rv_sg_items.setVisibility(8);
                }
            }

            @Override
            public void onFailure(Call<SMS_Model> call, Throwable t) {
                // A network failure only dismisses the loading dialog; no message is shown to the
                // user.
                Activity_Search_SMS_Report.this.hideLoadingDialog();
            }
        });
    }
}
