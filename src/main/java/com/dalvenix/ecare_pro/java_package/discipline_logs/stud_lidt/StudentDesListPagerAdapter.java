/*
 * Supplies one StudentDesListFragmentPager per class, passing the isView flag and the page
 * position as fragment arguments; each fragment then reads its class from the host activity's
 * lists. Page count and titles come from the searching list while
 * ActivityStudentDesciplineList.searching is set and from the normal list otherwise, and the
 * fragments check the same flag, so all of them must agree. The adapter works through the
 * activity's static fragmentManager.
 */
package com.dalvenix.ecare_pro.java_package.discipline_logs.stud_lidt;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.dalvenix.ecare_pro.java_package.reports.Model.StudentInClass;

import java.util.ArrayList;

public class StudentDesListPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<StudentInClass> tryReportCard_classesArrayList, tryReportCard_classesArrayList_Searching;
    private boolean isView = false;

    public StudentDesListPagerAdapter(ArrayList<StudentInClass> tryReportCard_classesArrayList, ArrayList<StudentInClass> tryReportCard_classesArrayList_Searching, boolean isView) {
        super(ActivityStudentDesciplineList.fragmentManager);
        this.tryReportCard_classesArrayList = tryReportCard_classesArrayList;
        this.tryReportCard_classesArrayList_Searching = tryReportCard_classesArrayList_Searching;
        this.isView = isView;
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is built on every call; the position in its arguments is its only link to
        // its class.
        StudentDesListFragmentPager fragment = new StudentDesListFragmentPager();
        Bundle args = new Bundle();
        args.putBoolean("isView", isView);
        args.putInt("position", position);
        fragment.setArguments(args);

        // Detach and then attach of the new fragment run in one transaction committed with
        // commitAllowingStateLoss, so the commit does not throw if the host state is already
        // saved.
        FragmentTransaction fragTransaction = (ActivityStudentDesciplineList.fragmentManager).beginTransaction();
        fragTransaction.detach(fragment);
        fragTransaction.attach(fragment);
        fragTransaction.commitAllowingStateLoss();
        return fragment;
    }


    @Override
    public int getCount() {
        // A null list gives no pages.
        if (ActivityStudentDesciplineList.searching) {
            return tryReportCard_classesArrayList_Searching != null ? tryReportCard_classesArrayList_Searching.size() : 0;
        } else {
            return tryReportCard_classesArrayList != null ? tryReportCard_classesArrayList.size() : 0;
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (ActivityStudentDesciplineList.searching) {
            // Titles are class names taken from whichever list getCount is currently sized by.
            return tryReportCard_classesArrayList_Searching.get(position).getClassName();
        } else {
            return tryReportCard_classesArrayList.get(position).getClassName();
        }
    }
}
