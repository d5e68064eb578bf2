package com.dalvenix.ecare_pro.java_package.lessonPlan.model;

import java.util.ArrayList;

/** Reply of a student's lesson-plan list: the plans opened to their class. */
public class StudentLessonPlanListResponse {
    private int ErrorCode;
    private String Message;
    private ArrayList<StudentLessonPlanModel> LessonPlans;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<StudentLessonPlanModel> getLessonPlans() {
        return LessonPlans;
    }
}
