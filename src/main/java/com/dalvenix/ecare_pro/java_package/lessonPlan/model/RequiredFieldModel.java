package com.dalvenix.ecare_pro.java_package.lessonPlan.model;

/** The school's lesson-plan field rules sent with LessonPlanDTL. */
public class RequiredFieldModel {
    private boolean CanOpenForStudent;

    public boolean isCanOpenForStudent() {
        return CanOpenForStudent;
    }
}
