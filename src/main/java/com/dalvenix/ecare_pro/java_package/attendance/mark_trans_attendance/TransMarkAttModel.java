package com.dalvenix.ecare_pro.java_package.attendance.mark_trans_attendance;

import java.util.ArrayList;

/**
 * The students of a route (and stop) for today, and whether pickup / drop marks are already
 * submitted (frozen).
 */
public class TransMarkAttModel {
    private int ErrorCode;
    private String Message;
    private boolean IsFreezPickup;
    private boolean IsFreezDrop;
    private ArrayList<TransStudentList> StudentList;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isIsFreezPickup() {
        return IsFreezPickup;
    }

    public boolean isIsFreezDrop() {
        return IsFreezDrop;
    }

    public ArrayList<TransStudentList> getStudentList() {
        return StudentList == null ? new ArrayList<>() : StudentList;
    }
}
