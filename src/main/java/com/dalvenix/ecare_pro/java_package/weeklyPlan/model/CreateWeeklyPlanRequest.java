/*
 * Write-only request body with setters only, used for both assignment updates and submissions. One
 * object holds fields for both uses: AsgID and TeacherID beside UserID, and File beside
 * AttachmentsInfo. Any field left unset keeps its Java default of 0, false or null.
 */
package com.dalvenix.ecare_pro.java_package.weeklyPlan.model;

/**
 * Body of an assignment update (Mode 2, /api/Academic/PostAssignment) and of a submission
 * (/api/Academic/SubmitAssignment, by UserID).
 */
public class CreateWeeklyPlanRequest {
    private String SchCode;
    private String key;
    private int Mode;
    /**
     * Stays 0 unless set.
     */
    private int AsgID;
    private int TeacherID;
    private int UserID;
    /**
     * A single int id here, whereas the create request takes a comma-separated string.
     */
    private int ClassID;
    private int SubjectID;
    private String Title;
    private String Data;
    private String AsgDate;
    private String SubmitDate;
    /**
     * A plain String kept apart from AttachmentsInfo; both can be set on the same object.
     */
    private String File;
    /**
     * False unless set.
     */
    private boolean FileRemoved;
    private boolean Active;
    private boolean MultipleSubmission;
    private AttachmentsInfo AttachmentsInfo;

    public void setSchCode(String schCode) {
        SchCode = schCode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

    public void setAsgID(int asgID) {
        AsgID = asgID;
    }

    public void setTeacherID(int teacherID) {
        TeacherID = teacherID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public void setClassID(int classID) {
        ClassID = classID;
    }

    public void setSubjectID(int subjectID) {
        SubjectID = subjectID;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setAsgDate(String asgDate) {
        AsgDate = asgDate;
    }

    public void setSubmitDate(String submitDate) {
        SubmitDate = submitDate;
    }

    public void setFile(String file) {
        File = file;
    }

    public void setFileRemoved(boolean fileRemoved) {
        FileRemoved = fileRemoved;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    public void setMultipleSubmission(boolean multipleSubmission) {
        MultipleSubmission = multipleSubmission;
    }

    public void setAttachmentsInfo(AttachmentsInfo attachmentsInfo) {
        AttachmentsInfo = attachmentsInfo;
    }
}
