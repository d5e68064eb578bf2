/*
 * A plain data holder for a lesson-plan response: a status triple (ErrorCode, Status, Message),
 * two separate subject lists, an auditor list, one lesson-plan object, one required-field object
 * and a path string. It has no logic. Each getter returns the field as stored, and each setter
 * replaces it with the reference it is given, so a caller that changes a list it passed in also
 * changes what this object returns. Every object field stays null until its setter is called, and
 * ErrorCode reads 0 until set.
 */
package com.dalvenix.ecare_pro.java_package.lessonPlan.model;

import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.SubjectsModel;
import com.dalvenix.ecare_pro.java_package.lessonPlan.AuditorLstModel;

import java.util.ArrayList;

public class StudentClassSubjectModel {


    /**
     * Kept as a single string; nothing in this class builds or checks it.
     */
    private String AWS_Path;

    /**
     * Same element type as Subjects, but the two lists are stored independently and nothing here
     * keeps them in step.
     */
    private ArrayList<SubjectsModel> MySubjects;

    /**
     * Primitive int, so an unset code reads as 0 rather than null, unlike Status and Message.
     */
    private int ErrorCode;
    private String Status;
    private String Message;
    private ArrayList<SubjectsModel> Subjects;
    private ArrayList<AuditorLstModel> AuditorLst;
    private StudentLessonPlanModel LessonPlans;
    private RequiredFieldModel RequiredField;

    public String getAWS_Path() {
        return AWS_Path;
    }

    public void setAWS_Path(String AWS_Path) {
        this.AWS_Path = AWS_Path;
    }

    public ArrayList<SubjectsModel> getMySubjects() {
        return MySubjects;
    }

    public void setMySubjects(ArrayList<SubjectsModel> mySubjects) {
        MySubjects = mySubjects;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ArrayList<SubjectsModel> getSubjects() {
        return Subjects;
    }

    public void setSubjects(ArrayList<SubjectsModel> subjects) {
        Subjects = subjects;
    }

    public ArrayList<AuditorLstModel> getAuditorLst() {
        return AuditorLst;
    }

    public void setAuditorLst(ArrayList<AuditorLstModel> auditorLst) {
        AuditorLst = auditorLst;
    }

    public StudentLessonPlanModel getLessonPlans() {
        return LessonPlans;
    }

    public void setLessonPlans(StudentLessonPlanModel lessonPlans) {
        LessonPlans = lessonPlans;
    }

    public RequiredFieldModel getRequiredField() {
        return RequiredField;
    }

    public void setRequiredField(RequiredFieldModel requiredField) {
        RequiredField = requiredField;
    }
}
