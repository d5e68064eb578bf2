/*
 * Holder for a staff leave request that is filled only through setters. It has no getters and does
 * not check or convert any value it is given.
 */
package com.dalvenix.ecare_pro.java_package.leave.teacherLeave;

import com.dalvenix.ecare_pro.java_package.leave.model.ModelHalfDayDTL;

import java.util.ArrayList;

/**
 * A staff leave request as posted: the leave type, dates, day count (half days count 0.5), the
 * half days, reason and an optional attachment (Base64).
 */
public class ModelLeaveRequest {
    private String SchoolCode;
    private String key;
    private String FromDate;
    private String TillDate;
    private int StID;
    private int LeaveID;
    private int UserID;
    private int UserType;
    private String Reason;
    /**
     * Kept as a double rather than an int so that a total such as 2.5, two full days and one half
     * day, fits.
     */
    private double Duration;
    /**
     * The list is kept by reference, not copied, so later changes to the list that was passed in
     * show up in this request.
     */
    private ArrayList<ModelHalfDayDTL> HalfdayDTL;
    private String FileExt;
    /**
     * Stays null unless set, since nothing gives it a default.
     */
    private String Attachment;

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public void setTillDate(String tillDate) {
        TillDate = tillDate;
    }

    public void setStID(int stID) {
        StID = stID;
    }

    public void setLeaveID(int leaveID) {
        LeaveID = leaveID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public void setDuration(double duration) {
        Duration = duration;
    }

    public void setHalfdayDTL(ArrayList<ModelHalfDayDTL> halfdayDTL) {
        HalfdayDTL = halfdayDTL;
    }

    public void setFileExt(String fileExt) {
        FileExt = fileExt;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }
}
