package com.dalvenix.ecare_pro.java_package.leave.model.leaveApplication;

/**
 * A school holiday; a one-day holiday has TillDate "0001-01-01T00:00:00".
 */
public class ModelHoliday {
    private String Title;
    private String FromDate;
    private String TillDate;

    public String getTitle() {
        return Title;
    }

    public String getFromDate() {
        return FromDate;
    }

    public String getTillDate() {
        return TillDate;
    }
}
