package com.dalvenix.ecare_pro.java_package.attendance.mark_attendance;

/** One subject a teacher teaches (MySubjects of /api/Teacher/MySubjects). */
public class SubjectsModel {
    private int SubID;
    private String ShortName;

    public int getSubID() {
        return SubID;
    }

    public String getShortName() {
        return ShortName;
    }
}
