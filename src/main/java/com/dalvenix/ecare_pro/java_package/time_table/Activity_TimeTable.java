/*
 * Fetches the timetable once in onCreate, sorts its periods by day name into four static lists,
 * and shows one fragment tab per day in a ViewPager. Only Sunday, Tuesday, Wednesday and Thursday
 * are kept; periods on any other day are dropped. The lists and teacherWise are static, so other
 * classes can read them, and each successful reply swaps in new lists. Title taps go to the
 * TitleListener registered last through setTitleClickListener.
 */
package com.dalvenix.ecare_pro.java_package.time_table;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Timetable by day: the user's own (a student's class, or a teacher's periods with teacherWise),
 * or, from the principal's picker, one teacher's (teacherWise + receiverID) or one class's
 * (classID). One tab per day fragment; tapping the title scrolls the shown day to the top.
 */
public class Activity_TimeTable extends AppCompatActivity {

    /**
     * Called once per title tap, on whichever listener was registered last.
     */
    public interface TitleListener {
        void onClick();
    }

    /**
     * Static, so they outlive this activity. Each successful reply replaces them rather than
     * clearing them, so a reference taken earlier keeps the old data.
     */
    public static ArrayList<TimeTable> sunday_arraylist = new ArrayList<>(), tuesday_arraylist = new ArrayList<>(),
            wednesday_arraylist = new ArrayList<>(), thursday_arraylist = new ArrayList<>();
    /**
     * Static, and set from the intent on each onCreate; it also decides whether the request
     * carries TeacherID.
     */
    static boolean teacherWise;
    /**
     * May be null; title taps do nothing until a listener is set.
     */
    private TitleListener titleListener;
    private ViewPager view_pager;
    private TabLayout tab_layout;

    public void setTitleClickListener(TitleListener listener) {
        titleListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        // Defaults to false when the extra is absent, which gives a request without TeacherID.
        teacherWise = getIntent().getBooleanExtra("teacherWise", false);
        TextView title = findViewById(R.id.main_toolbar_title2);
        title.setOnClickListener(v -> {
            if (titleListener != null) titleListener.onClick();
        });
        TextView below = findViewById(R.id.tv_below_title);
        // Shows the bellowTitle extra as passed; if it is absent the text stays empty.
        below.setText(getIntent().getStringExtra("bellowTitle"));
        // The back icon goes through onBackPressed, so the activity's normal back handling
        // applies.
        findViewById(R.id.logo).setOnClickListener(v -> onBackPressed());
        view_pager = findViewById(R.id.view_pager);
        tab_layout = findViewById(R.id.tab_layout);
        getTimeTable();
    }

    private void getTimeTable() {
        // The dialog helper is called with true here and with false in both callbacks, pairing
        // open and close on every path.
        Generic.getCreateDialog(this, true, false);
        // TeacherID is added only when teacherWise is set and takes receiverID, or 0 if that extra
        // is absent. ClassID is always sent, as 0 when there is no classID extra. For example,
        // teacherWise with receiverID 12 and no classID ends with &TeacherID=12&ClassID=0.
        String url = "https://api.school-app.example/api/Academic/TimeTable?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER
                + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER
                + (teacherWise ? "&TeacherID=" + getIntent().getIntExtra("receiverID", 0) : "")
                + "&ClassID=" + getIntent().getIntExtra("classID", 0);
        RetrofitAdapter.createService(ApiInterface.class).getTimeTable(url).enqueue(new Callback<TimeTableMainModel>() {
            @Override
            public void onResponse(Call<TimeTableMainModel> call, Response<TimeTableMainModel> response) {
                Generic.getCreateDialog(Activity_TimeTable.this, false, false);
                // A null body shows the snackbar, and the tabs are never built.
                if (response.body() == null) {
                    Generic.setSnackBar(Activity_TimeTable.this, Constant.server_error);
                    return;
                }
                // days holds the same list objects as the static fields, so adding to days.get(i)
                // fills the matching static list.
                ArrayList<ArrayList<TimeTable>> days = new ArrayList<>();
                // This order sets the tab order and the index used both for the lists and for the
                // fragment switch, so index i must line up in all three.
                String[] names = {"Sunday", "Tuesday", "Wednesday", "Thursday"};
                sunday_arraylist = new ArrayList<>();
                tuesday_arraylist = new ArrayList<>();
                wednesday_arraylist = new ArrayList<>();
                thursday_arraylist = new ArrayList<>();
                days.add(sunday_arraylist);
                days.add(tuesday_arraylist);
                days.add(wednesday_arraylist);
                days.add(thursday_arraylist);
                if (response.body().getTimeTable() != null) {
                    for (TimeTable period : response.body().getTimeTable()) {
                        for (int i = 0; i < names.length; i++) {
                            // Matching ignores case, so "sunday" and "SUNDAY" both land in
                            // Sunday's list. A null day or any other name matches nothing and is
                            // dropped.
                            if (names[i].equalsIgnoreCase(period.getDay())) days.get(i).add(period);
                        }
                    }
                }
                // Tabs are built even when no period matched, so an empty timetable still shows
                // four day tabs.
                showDays(names);
            }

            @Override
            public void onFailure(Call<TimeTableMainModel> call, Throwable t) {
                // On failure the static lists keep the previous reply's data, and no tabs are
                // built.
                Generic.getCreateDialog(Activity_TimeTable.this, false, false);
                Generic.setSnackBar(Activity_TimeTable.this, Constant.server_error);
            }
        });
    }

    private void showDays(final String[] names) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown tab's fragment is resumed; the
        // fragments next to it stay started.
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 2 map to the Sunday, Tuesday and Wednesday fragments; any other
                // position, here only 3, gives Thursday.
                switch (position) {
                    case 0: return new SundayFragment();
                    case 1: return new TuesdayFragment();
                    case 2: return new WednessdayFragment();
                    default: return new ThursdayFragment();
                }
            }

            @Override
            public int getCount() {
                // The page count comes from names, so it stays at 4, in step with the switch
                // above.
                return names.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return names[position];
            }
        });
        // setupWithViewPager takes the tab labels from getPageTitle. The tab bar is made visible
        // here, on the success path only.
        tab_layout.setupWithViewPager(view_pager);
        tab_layout.setVisibility(View.VISIBLE);
    }
}
