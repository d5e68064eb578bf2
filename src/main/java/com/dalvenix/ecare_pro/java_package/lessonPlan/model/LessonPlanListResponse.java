/*
 * Read-only reply holder. LessonPlanActivity treats a reply as usable only when ErrorCode is 0 and
 * LessonPlans is present and non-empty.
 */
package com.dalvenix.ecare_pro.java_package.lessonPlan.model;

import java.util.ArrayList;

/** Reply of a teacher's or a reviewer's lesson-plan list. */
public class LessonPlanListResponse {
    private int ErrorCode;
    private String Message;
    private ArrayList<LessonPlanModel> LessonPlans;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<LessonPlanModel> getLessonPlans() {
        return LessonPlans;
    }
}
