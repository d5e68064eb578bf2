/*
 * Holds one assignment as read from JSON. It is also written back to JSON to pass between screens,
 * as in the AssignmentData extra that ActivityAssignmentSubmit reads. Every field has a getter,
 * and Submitted alone also has a setter.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

import java.util.ArrayList;

/**
 * One assignment as the lists send it (and as passed to ActivityAssignmentView in JSON). For a
 * student, Submitted and StudentSubmission describe their own submissions.
 */
public class Sub_Assi {
    private int AsgID;
    private int UserID;
    private int ClassID;
    private int SubjectID;
    private String Subject;
    private String Title;
    private String AsgData;
    /**
     * AsgDate, SubmitDate and UploadedOn stay as the server's raw strings; nothing here parses
     * them.
     */
    private String AsgDate;
    private String SubmitDate;
    private String UploadedOn;
    private String UpdateBy;
    private String Photo;
    private String AsgFile;
    private boolean Active;
    private boolean MultipleSubmission;
    private boolean Submitted;
    /**
     * Null when the reply has no such key, so check it before iterating.
     */
    private ArrayList<Sub_Assi_Detail> StudentSubmission;

    public int getAsgID() {
        return AsgID;
    }

    public int getUserID() {
        return UserID;
    }

    public int getClassID() {
        return ClassID;
    }

    public int getSubjectID() {
        return SubjectID;
    }

    public String getSubject() {
        return Subject;
    }

    public String getTitle() {
        return Title;
    }

    public String getAsgData() {
        return AsgData;
    }

    public String getAsgDate() {
        return AsgDate;
    }

    public String getSubmitDate() {
        return SubmitDate;
    }

    public String getUploadedOn() {
        return UploadedOn;
    }

    public String getUpdateBy() {
        return UpdateBy;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getAsgFile() {
        return AsgFile;
    }

    public boolean isActive() {
        return Active;
    }

    public boolean isMultipleSubmission() {
        return MultipleSubmission;
    }

    public boolean isSubmitted() {
        return Submitted;
    }

    /**
     * The only setter, so Submitted is the one field a screen can change after decoding.
     */
    public void setSubmitted(boolean submitted) {
        Submitted = submitted;
    }

    public ArrayList<Sub_Assi_Detail> getStudentSubmission() {
        return StudentSubmission;
    }
}
