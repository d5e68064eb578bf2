package com.dalvenix.ecare_pro.java_package.reports;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalvenix.ecare_pro.java_package.class_list_report.ActivityClassListReport;
import com.dalvenix.ecare_pro.java_package.reports.Model.StudentInClass;

import java.util.ArrayList;

/**
 * Tabs of ActivityClassListReport, one per class (the search list while its static flag is set).
 * isProfile (no page title: the class-list report) makes a student open the profile, else the
 * portfolio.
 */
public class ClassListPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<StudentInClass> list, searchList;
    private final boolean isProfile;

    public ClassListPagerAdapter(ArrayList<StudentInClass> list, ArrayList<StudentInClass> searchList, boolean isProfile) {
        this(ActivityClassListReport.fragmentManager, list, searchList, isProfile);
    }

    protected ClassListPagerAdapter(FragmentManager fm, ArrayList<StudentInClass> list, ArrayList<StudentInClass> searchList, boolean isProfile) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
        this.searchList = searchList;
        this.isProfile = isProfile;
    }

    /** The host screen's static search flag. */
    protected boolean searching() {
        return ActivityClassListReport.searching;
    }

    private ArrayList<StudentInClass> shown() {
        return searching() ? searchList : list;
    }

    /** The kind of student tap of these tabs. */
    protected int kind() {
        return isProfile ? ClassStudentsFragment.PROFILE : ClassStudentsFragment.PORTFOLIO;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return ClassStudentsFragment.of(shown().get(position), kind(), position);
    }

    @Override
    public int getCount() {
        return shown() == null ? 0 : shown().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return shown().get(position).getClassName();
    }
}
