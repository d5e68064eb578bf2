package com.dalvenix.ecare_pro.java_package.attendanceReport.model;

/**
 * One marked day: AttDate as "yyyy-MM-ddT00:00:00"; Status 1 present, 2 absent, 3 leave, 4 NA;
 * IsLate 1 with status 1 is late.
 */
public class ModelAttendance {
    private String AttDate;
    private int Status;
    private int IsLate;

    public String getAttDate() {
        return AttDate;
    }

    public int getStatus() {
        return Status;
    }

    public int getIsLate() {
        return IsLate;
    }
}
