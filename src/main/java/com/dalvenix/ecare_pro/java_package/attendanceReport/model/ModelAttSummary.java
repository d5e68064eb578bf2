package com.dalvenix.ecare_pro.java_package.attendanceReport.model;

/**
 * Attendance counts: Total* over the session up to today, the others over the asked range.
 * School days are the days the class register was marked.
 */
public class ModelAttSummary {
    private int TotalSchoolDays, TotalPrasent, TotalAbsent, TotalLeave, TotalLate;
    private int SchoolDays, Prasent, Absent, Leave, Late;

    public int getTotalSchoolDays() {
        return TotalSchoolDays;
    }

    public int getTotalPrasent() {
        return TotalPrasent;
    }

    public int getTotalAbsent() {
        return TotalAbsent;
    }

    public int getTotalLeave() {
        return TotalLeave;
    }

    public int getTotalLate() {
        return TotalLate;
    }

    public int getSchoolDays() {
        return SchoolDays;
    }

    public int getPrasent() {
        return Prasent;
    }

    public int getAbsent() {
        return Absent;
    }

    public int getLeave() {
        return Leave;
    }

    public int getLate() {
        return Late;
    }
}
