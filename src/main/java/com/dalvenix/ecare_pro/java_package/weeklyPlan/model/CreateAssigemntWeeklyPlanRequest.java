/*
 * Write-only request body for a new assignment: setters only, with no getters. Unset ints stay 0,
 * unset booleans stay false, and unset strings and the attachment stay null.
 */
package com.dalvenix.ecare_pro.java_package.weeklyPlan.model;

/** Body of a new assignment (Mode 1) posted to /api/Academic/PostAssignment; ClassID is a comma list. */
public class CreateAssigemntWeeklyPlanRequest {
    private String SchCode;
    private String key;
    private int Mode;
    private int TeacherID;
    /**
     * A String, unlike the int ClassID in CreateWeeklyPlanRequest, because it holds a
     * comma-separated list of class ids such as "12,15".
     */
    private String ClassID;
    private int SubjectID;
    private String Title;
    private String AsgDate;
    private String SubmitDate;
    private String Data;
    private boolean Active;
    private boolean MultipleSubmission;
    /**
     * The field shares its name with its type; inside setAttachmentsInfo the simple name refers to
     * the field, so the assignment targets it.
     */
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

    public void setTeacherID(int teacherID) {
        TeacherID = teacherID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public void setSubjectID(int subjectID) {
        SubjectID = subjectID;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setAsgDate(String asgDate) {
        AsgDate = asgDate;
    }

    public void setSubmitDate(String submitDate) {
        SubmitDate = submitDate;
    }

    public void setData(String data) {
        Data = data;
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
