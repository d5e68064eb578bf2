/*
 * Holds one activity as plain fields, each with a getter and a setter. No setter checks its input,
 * so a FromDate after TillDate or a Duration that does not match the range is kept as given.
 */
package com.dalvenix.ecare_pro.java_package.attendance.model;

/**
 * A school activity (event or holiday) over a date range; IsWorking 0 marks a holiday.
 */
public class Activities {
    private int ActID;
    private String Title;
    private String Description;
    /**
     * Both dates stay as strings; nothing here parses them or checks their format.
     */
    private String FromDate;
    private String TillDate;
    /**
     * Duration is stored on its own; nothing in this class derives it from FromDate and TillDate.
     */
    private int Duration;
    private int IsWorking;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        this.FromDate = fromDate;
    }

    public String getTillDate() {
        return TillDate;
    }

    public void setTillDate(String tillDate) {
        this.TillDate = tillDate;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        this.Duration = duration;
    }

    public int getIsWorking() {
        return IsWorking;
    }

    public void setIsWorking(int isWorking) {
        this.IsWorking = isWorking;
    }

    public int getActID() {
        return ActID;
    }

    public void setActID(int actID) {
        this.ActID = actID;
    }
}
