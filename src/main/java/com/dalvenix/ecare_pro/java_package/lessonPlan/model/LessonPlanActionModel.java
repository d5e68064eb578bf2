/*
 * Request holder that is filled only through setters. It has no getters and keeps each value
 * exactly as given.
 */
package com.dalvenix.ecare_pro.java_package.lessonPlan.model;

/**
 * Body of /api/Teacher/LessonPlanAction: Action 1 approves, 2 rejects (with RejectionComments);
 * ShowToStudent opens an approved plan to the class's students.
 */
public class LessonPlanActionModel {
    private String SchoolCode;
    private String key;
    private int LPlnID;
    private int UserID;
    /**
     * Accepts any int; values other than 1 and 2 are passed through unchecked.
     */
    private int Action;
    /**
     * Stays null unless set, as when a plan is approved.
     */
    private String RejectionComments;
    private boolean ShowToStudent;

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLPlnID(int LPlnID) {
        this.LPlnID = LPlnID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public void setAction(int action) {
        Action = action;
    }

    public void setRejectionComments(String rejectionComments) {
        RejectionComments = rejectionComments;
    }

    public void setShowToStudent(boolean showToStudent) {
        ShowToStudent = showToStudent;
    }
}
