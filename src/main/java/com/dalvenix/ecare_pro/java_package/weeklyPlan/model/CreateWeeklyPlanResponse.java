package com.dalvenix.ecare_pro.java_package.weeklyPlan.model;

/** Reply of the assignment and lesson-plan write calls: ErrorCode 0 means done. */
public class CreateWeeklyPlanResponse {
    private int ErrorCode;
    private String Message;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }
}
