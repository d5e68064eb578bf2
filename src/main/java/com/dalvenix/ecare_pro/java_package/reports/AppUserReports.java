/*
 * Shows how many app logins come from Android and iOS as a pie chart with a large hole, plus
 * counts and percentages in text views. onCreate binds the views and sets up the toolbar through
 * prepare. When a network is available, it requests the report asynchronously and attaches a chart
 * listener; when offline, it shows a snackbar instead. The callback fills the chart, the centre
 * total and the per-platform text views from the response body. On a non-200 code or a failure, it
 * shows a server-error snackbar.
 */
package com.dalvenix.ecare_pro.java_package.reports;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.reports.Model.AppUserModel;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUserReports extends AppCompatActivity {

    public static final int DIALOG_LOADING = 1;
    PieChart pieChart;
    private Context context = this;
    private TextView percentage_a, percentage_a2, android, ios,
            heading, total_android, total_android2,total_android3,window,percentage_a3;
    private ArrayList<Entry> arrayList;
    private RelativeLayout parent_co;
    private ImageView back;
    private ScrollView scroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_user_report);

        percentage_a = (TextView) findViewById(R.id.percentage_a);
        percentage_a2 = (TextView) findViewById(R.id.percentage_a2);
        total_android = (TextView) findViewById(R.id.total_android);
        total_android2 = (TextView) findViewById(R.id.total_android2);
        // The view with id android2 is held as ios; these two label views get the regular typeface
        // now, while the count and percentage views are styled only when data arrives.
        android = (TextView) findViewById(R.id.android);
        android.setTypeface(Constant.regular);

        ios = (TextView) findViewById(R.id.android2);
        ios.setTypeface(Constant.regular);
        pieChart = findViewById(R.id.chart);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);
        // Slices hold raw counts rather than percentages; the percentages are computed separately
        // into the text views.
        pieChart.setUsePercentValues(false);
        pieChart.setDrawMarkerViews(false);

        prepare();
        if (Connection.isNetworkAvailable()) {
            app_user_service();
            pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Clearing the highlight right after a selection means a tapped slice never
                    // stays highlighted.
                    pieChart.highlightValues(null);
                }

                @Override
                public void onNothingSelected() {

                }
            });
        } else {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Sets up the back arrow, which finishes the activity, and the toolbar title, which scrolls
     * the page to the top when tapped. It also builds the shared footer.
     */
    private void prepare() {
        back = (ImageView) findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        heading = (TextView) findViewById(R.id.main_toolbar_title2);
        heading.setText(getResources().getString(R.string.app_user_rpt));
        heading.setTypeface(Constant.medium);
        scroll = findViewById(R.id.scroll);

        heading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        // creating footer click events;
        FooterClickEvent footerClickEvent = new FooterClickEvent(context,
                AppUserReports.this, getIntent().getIntExtra("footerIndex", 6));

    }

    /**
     * Builds the request URL from the school code and key constants and enqueues the call. The
     * callbacks run later on the main thread, after onCreate has returned, which lets them update
     * views directly.
     */
    private void app_user_service() {


        String URL = "https://reports-api.example/api/report/AppUser?SchCode="
                + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key;

        ApiInterface apiService =
                RetrofitAdapter.createService(ApiInterface.class);
        Call<AppUserModel> appuser = apiService.appuserReports(URL);
        appuser.enqueue(new Callback<AppUserModel>() {
            @Override
            public void onResponse(Call<AppUserModel> call, Response<AppUserModel> response) {
                int scodeMsg = response.code();


                // Any status other than exactly 200, including other 2xx codes, takes the error
                // branch.
                if (scodeMsg == 200) {

                    ArrayList<PieEntry> entries = new ArrayList<>();

                    // Android is added first and iOS second, each carrying 0 or 1 as its entry
                    // data; the two colours passed to setColors below follow this same order.
                    entries.add(new PieEntry((float) response.body().getAndroid(), 0));

                    entries.add(new PieEntry((float) response.body().getIOS(), 1));
                    PieDataSet pieDataSet = new PieDataSet(entries, "");

                    pieDataSet.setSliceSpace(2f);
                    final ArrayList<String> labels = new ArrayList<String>();
                    labels.add("");
                    labels.add("");
                    PieData data = new PieData(pieDataSet);
                    pieChart.setData(data);
                    pieDataSet.setColors(new int[]{getResources().getColor(R.color.android),
                            getResources().getColor(R.color.ios)});

                    data.setValueTextSize(13f);
                    // Slice values and the legend are hidden, so the numbers appear only in the
                    // centre text and the text views below.
                    data.setDrawValues(false);
                    pieChart.getLegend().setEnabled(false);
                    pieChart.animateXY(1400, 1400);

                    // The centre text is the total followed by a second line, and the spans cover
                    // only the digits. For example, a total of 125 gives "125\nLogins" with
                    // characters 0 to 3 drawn at double size in deep black.
                    int total = response.body().getAndroid() + response.body().getIOS();
                    String temp = String.valueOf(total) + "\nLogins";
                    SpannableString s = new SpannableString(temp);
                    s.setSpan(new RelativeSizeSpan(2f), 0, String.valueOf(total).length(), 0);
                    s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.deep_black)),
                            0, String.valueOf(total).length(), 0);
                    pieChart.setCenterText(s);
                    pieChart.setCenterTextSize(25f);
                    pieChart.setCenterTextColor(getResources().getColor(R.color.deep_black));
                    pieChart.setCenterTextTypeface(Constant.BOLD);

                    pieChart.setHoleRadius(70f);
                    pieChart.setDescription(null);

                    // Percentages use integer division after scaling by 100, so they truncate. For
                    // example, 1 Android and 2 iOS give a total of 3, so 100/3 = 33 and 200/3 =
                    // 66, summing to 99. With a total of 0, both stay 0 and no division happens.
                    int a = (response.body().getAndroid()) * 100;
                    int b = (response.body().getIOS()) * 100;
                    int per1 = 0, per = 0;
                    if (total > 0) {
                        per = a / total;
                        per1 = b / total;
                    }

                    percentage_a.setText(per + "%");
                    percentage_a2.setText(per1 + "%");
                    total_android.setText(String.valueOf(response.body().getAndroid()));
                    total_android2.setText(String.valueOf(response.body().getIOS()));
                    percentage_a.setTypeface(Constant.BOLD);
                    percentage_a2.setTypeface(Constant.BOLD);
                    percentage_a.setTypeface(Constant.BOLD);
                    total_android.setTypeface(Constant.BOLD);
                    total_android2.setTypeface(Constant.BOLD);

                } else {
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<AppUserModel> call, Throwable t) {
                // Network or parsing failures show the same server-error message as a bad status
                // code.
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }
}
