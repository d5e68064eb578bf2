/*
 * Reply holding an error code, the maximum and pass marks, whether the result notification was
 * already sent, and the student list.
 */
package com.dalvenix.ecare_pro.java_package.marks.model;

import java.util.List;

/**
 * Reply of /api/Teacher/ClassTestStudent: the students and marks of one class test and subject.
 */
public class StudentListRoot {

    private int ErrorCode;
    private int MaxMarks;
    private int PassMarks;
    /**
     * Unlike the other fields, ClassTestID is public and has no getter.
     */
    public int ClassTestID;
    private boolean NotificationSent;
    private List<StudentList> StudentList;

    public int getErrorCode() {
        return ErrorCode;
    }

    public int getMaxMarks() {
        return MaxMarks;
    }

    public int getPassMarks() {
        return PassMarks;
    }

    public boolean isNotificationSent() {
        return NotificationSent;
    }

    public List<StudentList> getStudentList() {
        return StudentList;
    }
}
