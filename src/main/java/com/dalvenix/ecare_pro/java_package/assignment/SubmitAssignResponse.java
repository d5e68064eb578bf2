/*
 * Holds a submission report reply in private fields read through getters only; with no setters or
 * constructor, every value is filled from outside the class.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

import java.util.ArrayList;

/** Reply of AssignmnetSubmissionRPT: the counts and the submitted (or not submitted) students. */
public class SubmitAssignResponse {
    private int ErrorCode;
    private String Message;
    private int SubmittedBy;
    private int NotSubmitted;
    private int OfflineSubmitted;
    private int TotalStudent;
    /**
     * Has no default, and getStudentList returns it unchanged, so it reads as null when the reply
     * left it out.
     */
    private ArrayList<SubmittedAssignStudentListModel> StudentList;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public int getSubmittedBy() {
        return SubmittedBy;
    }

    public int getNotSubmitted() {
        return NotSubmitted;
    }

    public int getOfflineSubmitted() {
        return OfflineSubmitted;
    }

    public int getTotalStudent() {
        return TotalStudent;
    }

    public ArrayList<SubmittedAssignStudentListModel> getStudentList() {
        return StudentList;
    }
}
