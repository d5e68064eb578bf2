package com.dalvenix.ecare_pro.java_package.activity_calender.model;

import java.util.ArrayList;

/**
 * Reply of /api/Academic/MonthlyActivity: the month's activities, in start-day order.
 */
public class ActivityCalenderRoot {
    private ArrayList<ActivityCalender> Activities;

    public ArrayList<ActivityCalender> getActivities() {
        return Activities;
    }
}
