/*
 * Holds the staff-type reply: an error code and a list of staff types.
 */
package com.dalvenix.ecare_pro.java_package.attendanceReport.model;

import java.util.ArrayList;

/**
 * Reply of /api/Teacher/StaffType.
 */
public class StaffTypeResponse {
    private int ErrorCode;
    private ArrayList<StaffTypeModel> StaffType;

    public int getErrorCode() {
        return ErrorCode;
    }

    /**
     * The list is returned as set, so it can be null and callers need to check it.
     */
    public ArrayList<StaffTypeModel> getStaffType() {
        return StaffType;
    }
}
