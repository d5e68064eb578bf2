/*
 * Has no setters or constructor, so its values come only from deserialisation by field name. Each
 * getter returns its field exactly as stored, and absent strings read as null.
 */
package com.dalvenix.ecare_pro.java_package.leave.model.leaveStatus;

/**
 * One leave application: dates, days, reason, attachment path, Status (Pending / Approved /
 * Rejected) and who acted on it when.
 */
public class ModelStatusDTL {
    private int LvID;
    private String FromDate;
    private String TillDate;
    /**
     * A double, unlike the int Duration of ModelPostRequestLeave.
     */
    private double Duration;
    private String Reason;
    private String ApplicantName;
    private String ApplicantPhoto;
    private String Photo;
    private String SubmittedOn;
    private String Status;
    private String ActionOn;
    private String TeacherName;
    private String Attachment;

    public int getLvID() {
        return LvID;
    }

    public String getFromDate() {
        return FromDate;
    }

    public String getTillDate() {
        return TillDate;
    }

    public double getDuration() {
        return Duration;
    }

    public String getReason() {
        return Reason;
    }

    public String getApplicantName() {
        return ApplicantName;
    }

    public String getApplicantPhoto() {
        return ApplicantPhoto;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getSubmittedOn() {
        return SubmittedOn;
    }

    public String getStatus() {
        return Status;
    }

    public String getActionOn() {
        return ActionOn;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public String getAttachment() {
        return Attachment;
    }
}
