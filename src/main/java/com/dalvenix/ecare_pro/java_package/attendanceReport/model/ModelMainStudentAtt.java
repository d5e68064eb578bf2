package com.dalvenix.ecare_pro.java_package.attendanceReport.model;

import java.util.ArrayList;

/**
 * One student's attendance for a date range: the counts (AttSummary), whether late marking is on,
 * and the marked days of the range.
 */
public class ModelMainStudentAtt {
    private int ErrorCode;
    private String Message;
    private boolean LateEnabled;
    private ModelAttSummary AttSummary;
    private ArrayList<ModelAttendance> AttendanceList;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isLateEnabled() {
        return LateEnabled;
    }

    public ModelAttSummary getAttSummary() {
        return AttSummary;
    }

    public ArrayList<ModelAttendance> getAttendanceList() {
        return AttendanceList == null ? new ArrayList<>() : AttendanceList;
    }
}
