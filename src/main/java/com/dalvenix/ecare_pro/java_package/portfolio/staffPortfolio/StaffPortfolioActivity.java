/*
 * Shows one staff member's portfolio by overriding the hooks of StudentPortfolioActivity: a
 * heading, the staff portfolio request, the tab list and the fragment for each tab. The base class
 * decides when each hook runs. Here request builds the URL from app-wide user values and the
 * inherited userId, addTabs adds a single Timetable tab holding the reply's TimetableSummary, and
 * tabFragment hands that summary to StaffPortfolioTimetableFragment.
 */
package com.dalvenix.ecare_pro.java_package.portfolio.staffPortfolio;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.class_mate_list.Classmate;
import com.dalvenix.ecare_pro.java_package.portfolio.StudentPortfolioActivity;
import com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel.PortfolioApiResponse;
import com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel.TabHeaderModel;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * A staff member's portfolio (from TeacherAdapter: extras user_id, user_type, staffInfo); the tree
 * has the Timetable tab (StaffPortfolioTimetableFragment).
 */
public class StaffPortfolioActivity extends StudentPortfolioActivity {

    @Override
    protected String heading() {
        Classmate staff = getIntent().getParcelableExtra("staffInfo");
        // Falls back to the app name when the intent carries no staffInfo parcelable.
        return staff != null ? staff.getName() : getString(R.string.app_name);
    }

    @Override
    protected Call<PortfolioApiResponse> request(ApiInterface api) {
        // The viewed staff member's id goes in as StaffID, while UserID carries the signed-in
        // user's id.
        return api.getStaffPortfolio("https://api.school-portal.example/api/Portfolio/Staff?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&StaffID=" + userId);
    }

    @Override
    protected void addTabs(PortfolioApiResponse reply, ArrayList<TabHeaderModel> tabs) {
        TabHeaderModel timetable = new TabHeaderModel();
        // Header id 1 marks the only tab this screen adds.
        timetable.setHeaderId(1);
        timetable.setTabName("Timetable");
        // The summary is copied as the reply gives it, so a reply without one leaves a null
        // summary in the tab and then in the fragment arguments.
        timetable.setTimetableSummary(reply.getTimetableSummary());
        tabs.add(timetable);
    }

    @Override
    protected Fragment tabFragment(TabHeaderModel tab) {
        Bundle args = new Bundle();
        args.putParcelable("StaffTimetable", tab.getTimetableSummary());
        Fragment fragment = new StaffPortfolioTimetableFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
