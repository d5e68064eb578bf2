package com.dalvenix.ecare_pro.java_package.attendance.mark_attendance;

import com.dalvenix.ecare_pro.java_package.lessonPlan.model.LessonPlanModel;
import com.dalvenix.ecare_pro.java_package.lessonPlan.model.RequiredFieldModel;

import java.util.ArrayList;

/**
 * Reply read through ApiInterface.getSubjectList: a teacher's subjects (MySubjects) or, for
 * LessonPlanDTL, one lesson plan with its AWS path and field rules.
 */
public class ClassSubjectModel {
    private int ErrorCode;
    private String Message;
    private String AWS_Path;
    private ArrayList<SubjectsModel> MySubjects;
    private LessonPlanModel LessonPlans;
    private RequiredFieldModel RequiredField;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public String getAWS_Path() {
        return AWS_Path;
    }

    public ArrayList<SubjectsModel> getMySubjects() {
        return MySubjects;
    }

    public LessonPlanModel getLessonPlans() {
        return LessonPlans;
    }

    public RequiredFieldModel getRequiredField() {
        return RequiredField;
    }
}
