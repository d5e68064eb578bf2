/*
 * Holds one calendar activity as a plain bean: an id, a title, the isWorking and Duration
 * integers, and FromDate and TillDate as strings. Each getter returns whatever its setter last
 * stored, with no checks or conversion, so the fields stay 0 or null until set.
 */
package com.dalvenix.ecare_pro.java_package.activity_calender.model;

public class ActivityCalender {
    private int ActID;
    private String Title;
    private int isWorking;
    private int Duration;
    private String FromDate;
    private String TillDate;

    public int getActID() {
        return ActID;
    }

    public void setActID(int actID) {
        ActID = actID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getIsWorking() {
        return isWorking;
    }

    public void setIsWorking(int isWorking) {
        this.isWorking = isWorking;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getTillDate() {
        return TillDate;
    }

    public void setTillDate(String tillDate) {
        TillDate = tillDate;
    }
}
