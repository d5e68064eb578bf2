package com.dalvenix.ecare_pro.java_package.marks.model;

import java.util.List;

/**
 * Reply of /api/Teacher/ClassTestStudent_ForMsg: each student's result and the school's result
 * template (S____ name, MM___ max marks, MO___ marks obtained, HO___ held on) and channels.
 */
public class ClassTestStudentForMsgRoot {

    private int ErrorCode;
    private List<StudentList> StudentList;
    private boolean SMSAlertEnable;
    private boolean MsgAlertEnable;
    private String SMSTemplate;
    private String SMSTemplateID;
    private int MaxMarks;
    private String HeldOn;

    public int getErrorCode() {
        return ErrorCode;
    }

    public List<StudentList> getStudentList() {
        return StudentList;
    }

    public boolean isSMSAlertEnable() {
        return SMSAlertEnable;
    }

    public boolean isMsgAlertEnable() {
        return MsgAlertEnable;
    }

    public String getSMSTemplate() {
        return SMSTemplate;
    }

    public String getSMSTemplateID() {
        return SMSTemplateID;
    }

    public int getMaxMarks() {
        return MaxMarks;
    }

    public String getHeldOn() {
        return HeldOn;
    }
}
