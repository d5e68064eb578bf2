/*
 * Shows a staff member's pay slips, chosen by year and month. On start it reads the saved school
 * and user JSON from preferences, fetches the years with their monthly slips, and fills a year
 * spinner. Picking a year rebuilds the month spinner from that year's slips. Picking a month loads
 * the slip's file path behind the GoogleDocs prefix in a WebView and shows a download button for
 * the same path. A shared loading dialog opens before each request or page load and closes when
 * the response, failure or page finish arrives.
 */
package com.dalvenix.ecare_pro.java_package.staff;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.common.DownloadType;
import com.dalvenix.ecare_pro.common.DownloadUtils;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.notice.NoticeViewActivity;
import com.dalvenix.ecare_pro.java_package.staff.PaySlipModel.MonthModel;
import com.dalvenix.ecare_pro.java_package.staff.PaySlipModel.SalarySlipModel;
import com.dalvenix.ecare_pro.java_package.staff.PaySlipModel.ViewPayslipModel;
import com.dalvenix.ecare_pro.java_package.staff.PaySlipModel.YearModel;
import com.dalvenix.ecare_pro.listener.InfoCallBack;
import com.dalvenix.ecare_pro.mainMenu.MainMenu;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPaySlip extends BaseActivity {

    private WebView webView;
    private Spinner spinYear, spinMonth;
    /**
     * Years from the pay-slip list response, with a "Select Year" placeholder at index 0, so
     * spinner positions index straight into this list.
     */
    private ArrayList<YearModel> yearModelArrayList;
    private Root schoolInfo;
    private AdapterSpinYear adapterSpinYear;
    private AdapterSpinMonth adapterSpinMonth;
    /**
     * Months of the selected year, with a "Select Month" placeholder of ID 0 at index 0. It is
     * rebuilt on each year selection, so month spinner positions match it.
     */
    private ArrayList<MonthModel> monthModelArrayList;
    private BoardLogo activeUserDetails;
    private CustomTextView ctvNoData;
    private RelativeLayout rlYear, rlMonth;
    private ImageView ivTopRightDownload;
    /**
     * File path of the month last selected, kept without the viewer prefix so the download button
     * gets the bare path.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_slip;
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        // The "footerIndex" extra falls back to 6 when the launching intent lacks it.
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 6));

        RecyclerView recyclerView = findViewById(R.id.menu_recyclerview);
        MainMenu.getInstanceMainMenu().setMainMenuForAll(this, recyclerView, 29);

        // Both stored strings are parsed with Gson; if one is missing the parsed object is null
        // and the check below shows an error instead of calling the API.
        String str = PreferenceUtils.getString("schoolDetails", this);
        Gson gson = new Gson();
        schoolInfo = gson.fromJson(str, Root.class);

        String stringData = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = gson.fromJson(stringData, BoardLogo.class);

        spinYear = findViewById(R.id.spinYear);
        spinMonth = findViewById(R.id.spinMonth);
        webView = findViewById(R.id.webView);
        ctvNoData = findViewById(R.id.ctvNoData);

        rlYear = findViewById(R.id.rlYear);
        rlMonth = findViewById(R.id.rlMonth);
        ivTopRightDownload = findViewById(R.id.ivTopRightDownload);

        // The list URL is built from both parsed objects, so the fetch runs only when both exist
        // and the network is available.
        if (schoolInfo != null && activeUserDetails != null) {
            if (isNetworkAvailable())
                hitSalarySlipApi();
            else
                Toast.makeText(this, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, Constant.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {
        spinYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Hides the slip shown for the previous year, since the month selection is about
                // to be replaced.
                webView.setVisibility(View.GONE);
                monthModelArrayList = new ArrayList<>();
                MonthModel monthModel = new MonthModel();
                monthModel.setMonth("Select Month");
                monthModel.setMonthID(0);
                monthModelArrayList.add(monthModel);
                if (pos != 0) {
                    monthModelArrayList.addAll(yearModelArrayList.get(pos).getMonthlyPaySlip());
                } else {
                    webView.setVisibility(View.GONE);
                    ivTopRightDownload.setVisibility(View.GONE);
                }
                // A fresh adapter puts the month spinner back on its placeholder row, so no stale
                // month from the old year stays selected.
                adapterSpinMonth = new AdapterSpinMonth(ActivityPaySlip.this, R.layout.spinner_item, monthModelArrayList);
                adapterSpinMonth.setDropDownViewResource(R.layout.spinner_item);
                spinMonth.setAdapter(adapterSpinMonth);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the spinner's own position. It and i index monthModelArrayList because the
                // adapter was built from that list.
                if (spinMonth.getSelectedItemPosition() != 0) {
                    webView.setVisibility(View.GONE);
                    ctvNoData.setVisibility(View.GONE);
                    // The dialog opened here is closed in myWebClient.onPageFinished once the slip
                    // page has loaded.
                    showLoadingDialog();
                    // Reapplies the client and settings and clears old history and cache before
                    // each month's load.
                    setWebView();
                    ivTopRightDownload.setVisibility(View.VISIBLE);
                    // Stores the bare path before loading so the download button fetches the file
                    // itself, not the viewer page.
                    url = monthModelArrayList.get(i).getFilePath();
                    // The page loaded is the GoogleDocs prefix from NoticeViewActivity followed by
                    // the slip's file path.
                    webView.loadUrl(NoticeViewActivity.GoogleDocs + monthModelArrayList.get(i).getFilePath());
                } else {
                    webView.setVisibility(View.GONE);
                    ivTopRightDownload.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ivTopRightDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Downloads whatever path the last month selection stored, tagged as a pay-slip
                // download.
                new DownloadUtils(ActivityPaySlip.this, url, DownloadType.PAY_SLIP).startDownload();
            }
        });
    }

    /**
     * Keeps navigation inside this WebView. When a page finishes it removes the toolbar element,
     * reveals the view and closes the loading dialog opened by the month listener.
     */
    private class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps it in this WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hide the document viewer's toolbar once the page is loaded
            webView.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
            // The view stays hidden during loading and is shown only here, after the
            // toolbar-removal script has been queued.
            webView.setVisibility(View.VISIBLE);
            hideLoadingDialog();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public String setToolbarName() {
        return getString(R.string.payslip);
    }

    /**
     * Resets the year list first, so a repeated call starts from an empty list rather than
     * appending a second copy.
     */
    private void hitSalarySlipApi() {
        yearModelArrayList = new ArrayList<>();
        showLoadingDialog();
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        // The query carries the school code, the shared key and the logged-in user's ID.
        Call<SalarySlipModel> call = apiInterface.getSalarySlipList("https://android.school-app.example/api/Teacher/PaySlip?SchCode=" + schoolInfo.getSchoolCode() + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID());
        call.enqueue(new Callback<SalarySlipModel>() {
            @Override
            public void onResponse(Call<SalarySlipModel> call, Response<SalarySlipModel> response) {
                // Closing the dialog before any branch ensures it closes for every response.
                hideLoadingDialog();
                if (response.body() != null) {
                    // Error code 0 with at least one year fills the spinners. Code 0 with no years
                    // changes nothing and shows no message. Code 2 shows the no-data text, and any
                    // other code shows the server-error toast.
                    if (response.body().getErrorCode() == 0) {
                        if (response.body().getYears() != null && response.body().getYears().size() > 0) {
                            // The placeholder carries an empty month list, so selecting year
                            // position 0 adds nothing after the month placeholder.
                            YearModel yearModel = new YearModel();
                            yearModel.setYear("Select Year");
                            yearModel.setMonthlyPaySlip(new ArrayList<MonthModel>());
                            yearModelArrayList.add(yearModel);
                            yearModelArrayList.addAll(response.body().getYears());
                            adapterSpinYear = new AdapterSpinYear(ActivityPaySlip.this, R.layout.spinner_item, yearModelArrayList);
                            adapterSpinYear.setDropDownViewResource(R.layout.spinner_item);
                            spinYear.setAdapter(adapterSpinYear);
                            // The year and month rows are made visible only after the year adapter
                            // is in place.
                            rlMonth.setVisibility(View.VISIBLE);
                            rlYear.setVisibility(View.VISIBLE);
                        }
                    } else if (response.body().getErrorCode() == 2) {
                        ctvNoData.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(ActivityPaySlip.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ActivityPaySlip.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SalarySlipModel> call, Throwable t) {
                Toast.makeText(ActivityPaySlip.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }
        });
    }

    /**
     * Clears history, cache and form data and turns off caching, so each month's slip is fetched
     * fresh instead of reusing the previous page.
     */
    public void setWebView() {
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();
        webView.setWebViewClient(new myWebClient());
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript must be on for the toolbar-removal script run in onPageFinished.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.clearFormData();
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        // Pinch zoom stays available through the built-in controls while their on-screen buttons
        // are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
    }

    /**
     * Requests one slip for the given month and year IDs. It calls Success with the body when the
     * error code is 0 and a payslip is present, and otherwise calls Failed with the server's
     * message.
     */
    private void hitViewPaySlipApi(int yearID, int monthID, final InfoCallBack<ViewPayslipModel> infoCallBack) {
        showLoadingDialog();
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<ViewPayslipModel> call = apiInterface.getViewPaySlip("https://android.school-app.example/api/Teacher/ViewPayslip?SchCode=" + schoolInfo.getSchoolCode() + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&Month=" + monthID + "&Year=" + yearID);
        call.enqueue(new Callback<ViewPayslipModel>() {
            @Override
            public void onResponse(Call<ViewPayslipModel> call, Response<ViewPayslipModel> response) {
                hideLoadingDialog();
                if (response.body().getErrorCode() == 0 && response.body().getPayslip() != null) {
                    infoCallBack.Success(response.body());
                } else {
                    infoCallBack.Failed(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ViewPayslipModel> call, Throwable t) {
                Toast.makeText(ActivityPaySlip.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }
        });
    }
}
