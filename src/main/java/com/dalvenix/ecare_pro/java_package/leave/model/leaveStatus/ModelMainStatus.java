/*
 * Gson target for the status response. getLeaveStatus returns an empty list instead of null when
 * no LeaveStatus came, so callers can size and loop over it directly.
 */
package com.dalvenix.ecare_pro.java_package.leave.model.leaveStatus;

import java.util.ArrayList;

/**
 * The user's leave applications, newest first.
 */
public class ModelMainStatus {
    private int ErrorCode;
    private String Status;
    private String Message;
    private ArrayList<ModelStatusDTL> LeaveStatus;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<ModelStatusDTL> getLeaveStatus() {
        return LeaveStatus == null ? new ArrayList<>() : LeaveStatus;
    }
}
