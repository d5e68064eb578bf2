package com.dalvenix.ecare_pro.java_package.attendance.mark_attendance;

import java.util.ArrayList;

/**
 * A class register for one date: its students with their marks, whether it was already marked
 * and whether late marking is on.
 */
public class MarkAttModel {
    private int ErrorCode;
    private String Message;
    private int ClassID;
    private String ClassName;
    private boolean HasMarked;
    private boolean IsLateEnable;
    private ArrayList<StudentList> StudentList;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public int getClassID() {
        return ClassID;
    }

    public String getClassName() {
        return ClassName;
    }

    public boolean isHasMarked() {
        return HasMarked;
    }

    public boolean isIsLateEnable() {
        return IsLateEnable;
    }

    public ArrayList<StudentList> getStudentList() {
        return StudentList == null ? new ArrayList<>() : StudentList;
    }
}
