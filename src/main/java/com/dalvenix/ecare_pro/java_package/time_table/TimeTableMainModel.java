package com.dalvenix.ecare_pro.java_package.time_table;

import java.util.ArrayList;

/**
 * Reply of /api/Academic/TimeTable: every period of the week.
 */
public class TimeTableMainModel {
    private int ErrorCode;
    private ArrayList<TimeTable> TimeTable;

    public int getErrorCode() { return ErrorCode; }
    public ArrayList<TimeTable> getTimeTable() { return TimeTable; }
}
