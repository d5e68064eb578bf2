package com.dalvenix.ecare_pro.java_package.staff.PaySlipModel;

/**
 * One month's pay slip: month name, id and the slip's file URL.
 */
public class MonthModel {

    private String Month;
    private int MonthID;
    private String FilePath;

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public int getMonthID() {
        return MonthID;
    }

    public void setMonthID(int monthID) {
        MonthID = monthID;
    }

    public String getFilePath() {
        return FilePath;
    }
}
