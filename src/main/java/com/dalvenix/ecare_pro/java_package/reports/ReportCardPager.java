package com.dalvenix.ecare_pro.java_package.reports;

import com.dalvenix.ecare_pro.java_package.reports.Model.StudentInClass;

import java.util.ArrayList;

/** Tabs of ReportCardReport, one per class; a student's photo opens the report card. */
public class ReportCardPager extends ClassListPagerAdapter {

    public ReportCardPager(ArrayList<StudentInClass> list, ArrayList<StudentInClass> searchList) {
        super(ReportCardReport.fragmentManager, list, searchList, false);
    }

    @Override
    protected boolean searching() {
        return ReportCardReport.searching;
    }

    @Override
    protected int kind() {
        return ClassStudentsFragment.REPORT_CARD;
    }
}
