/*
 * Builds the older pages' month grid as a list of cell strings for MonthGridAdapterNew. The
 * constructor draws the bare month at once, then fetches the month's activities and redraws the
 * grid when the reply comes. setDays lays out blank leading cells, then one cell per day, styled
 * by weekday or by the first activity that covers it.
 */
package com.dalvenix.ecare_pro.java_package.activity_calender.grid_calender;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.activity_calender.model.ActivityCalender;
import com.dalvenix.ecare_pro.java_package.activity_calender.model.ActivityCalenderRoot;
import com.dalvenix.ecare_pro.java_package.activity_calender.new_activity_grid.MonthGridAdapterNew;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The month grid of the older month pages: fetches the month's activities itself, marks each day
 * an activity covers (holiday or working event), and broadcasts a tapped day as TITLE_BROADCAST
 * "title--day--flag" to the page's event panel.
 */
public class MonthGridAdapter extends MonthGridAdapterNew {

    public MonthGridAdapter(final Activity activity, final int month, final int year) {
        // The parent's tap listener sends the tapped text as the title extra of a TITLE_BROADCAST.
        // setPackage limits delivery to receivers inside this app.
        super(activity, str -> activity.sendBroadcast(new Intent(ActivityGridCalender.TITLE_BROADCAST)
                .putExtra("title", str).setPackage(activity.getPackageName())), new ArrayList<>());
        String url = "https://android.school-portal.example/api/Academic/MonthlyActivity?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER
                + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER + "&Month=" + month + "&Year=" + year;
        // This empty first pass shows the bare month right away. A reply with activities later
        // replaces the whole dataset.
        setDays(month, year, new ArrayList<>());
        RetrofitAdapter.createService(ApiInterface.class).activity_calender_details(url).enqueue(new Callback<ActivityCalenderRoot>() {
            @Override
            public void onResponse(Call<ActivityCalenderRoot> call, Response<ActivityCalenderRoot> response) {
                // A body without an activity list leaves the bare grid in place.
                if (response.body() != null && response.body().getActivities() != null) {
                    setDays(month, year, response.body().getActivities());
                }
            }

            @Override
            public void onFailure(Call<ActivityCalenderRoot> call, Throwable t) {
                // No toast once the activity is finishing, since the reply can arrive after the
                // user has left.
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setDays(int month, int year, ArrayList<ActivityCalender> activities) {
        ArrayList<String> cells = new ArrayList<>();
        // month is 1-based: 3 picks index 2, which is "March" in English whatever the device
        // locale.
        String name = new DateFormatSymbols(Locale.ENGLISH).getMonths()[month - 1];
        String tail = "--" + name + "--" + year + "--";
        Calendar day = new GregorianCalendar(year, month - 1, 1);
        // Calendar.SUNDAY is 1, so a month whose first day has day-of-week n gets n-1 blank cells.
        // March 2024 starts on a Friday (6), so it gets 5 blanks followed by 31 day cells.
        for (int i = 1; i < day.get(Calendar.DAY_OF_WEEK); i++) {
            // Splits into "", White, month, year, month_grid_adapter, month_grid_adapter, which
            // gives the six fields the grid reads, with an empty day number.
            cells.add("--White" + tail + "month_grid_adapter--month_grid_adapter");
        }
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            // Zero-padded so that text order matches date order, for example 2024-03-05 before
            // 2024-03-12.
            String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, d);
            String cell = d + (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? "--BLUE" : "--GREY") + tail + "month_grid_adapter--month_grid_adapter";
            for (ActivityCalender act : activities) {
                String from = Constant.formateDt(act.getFromDate());
                // An activity with no till date covers only its from day.
                String till = act.getTillDate() == null ? from : Constant.formateDt(act.getTillDate());
                // The comparison is textual, so it orders days correctly only when
                // Constant.formateDt returns the same zero-padded yyyy-MM-dd form.
                if (from.compareTo(date) <= 0 && date.compareTo(till) <= 0) {
                    // The first covering activity wins. An isWorking of 0 marks a holiday and any
                    // other value a working event. A title containing "--" would split into extra
                    // fields.
                    cell = d + (act.getIsWorking() == 0 ? "--holiday" : "--present") + tail + act.getTitle() + "--" + act.getIsWorking();
                    break;
                }
            }
            cells.add(cell);
        }
        setmDataset(cells);
    }
}
