/*
 * Holds the today-activities reply as read-only values: ErrorCode, the ShowPopup flag, the list of
 * Activities and a Message. No setters exist.
 */
package com.dalvenix.ecare_pro.java_package.today_activities.model;

import com.dalvenix.ecare_pro.java_package.attendance.model.Activities;

import java.util.ArrayList;

/**
 * Today's school activities, and whether the home screen should pop them up.
 */
public class TodayActivity {
    private int ErrorCode;
    private boolean ShowPopup;
    private ArrayList<Activities> Activities;
    private String Message;

    public int getErrorCode() {
        return ErrorCode;
    }

    public boolean isShowPopup() {
        return ShowPopup;
    }

    public ArrayList<Activities> getActivities() {
        return Activities;
    }

    public String getMessage() {
        return Message;
    }
}
