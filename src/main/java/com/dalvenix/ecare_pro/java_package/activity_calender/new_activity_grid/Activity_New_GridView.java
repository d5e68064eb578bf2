/*
 * Shows the school calendar as a tabbed ViewPager over the session months held in MainActivity's
 * static lists, opening on the current month. getItem asks monthPage for each page, so a subclass
 * can swap in its own page classes per index.
 */
package com.dalvenix.ecare_pro.java_package.activity_calender.new_activity_grid;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

/**
 * The school calendar: one page per month of the session (the months the home screen computed),
 * opening on the current month. Each page is a FragmentCalenderGridView (extra ClassId passed on).
 */
public class Activity_New_GridView extends AppCompatActivity {
    /**
     * The action under which MonthGridAdapter broadcasts a tapped day.
     */
    public static final String TITLE_BROADCAST = "com.dalvenix.ecare_pro.CALENDER_TITLE";

    /** The page of the session month at this index. */
    protected Fragment monthPage(int index) {
        Bundle args = new Bundle();
        // The key carries the page's index into the session lists, not a calendar month number.
        args.putInt("YEAR_AND_MONTH", index);
        // A missing ClassId extra passes 0.
        args.putInt("ClassId", getIntent().getIntExtra("ClassId", 0));
        Fragment page = new FragmentCalenderGridView();
        page.setArguments(args);
        return page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_calender);
        findViewById(R.id.logo).setOnClickListener(v -> onBackPressed());
        ViewPager pager = findViewById(R.id.view_pager);
        // With this behaviour only the visible page is resumed; neighbouring pages stay in the
        // started state.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return monthPage(position);
            }

            @Override
            public int getCount() {
                // All three session lists are read at the same position, so they must be the same
                // length. The page count comes from the month list.
                return MainActivity.session_month_list.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Gives tab titles such as "April 2024".
                return MainActivity.session_month_string_list.get(position) + " " + MainActivity.session_year_list.get(position);
            }
        });
        TabLayout tabs = findViewById(R.id.tab_layout);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs.setupWithViewPager(pager);
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < MainActivity.session_month_list.size(); i++) {
            // session_month_list holds 1-based months, hence the MONTH + 1. With no match, for
            // example a date outside the session, the pager stays on its first page.
            if (MainActivity.session_month_list.get(i) == now.get(Calendar.MONTH) + 1
                    && MainActivity.session_year_list.get(i) == now.get(Calendar.YEAR)) {
                pager.setCurrentItem(i);
            }
        }
    }
}
