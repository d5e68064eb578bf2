package com.dalvenix.ecare_pro.java_package.lessonPlan;

/** The reviewer's (principal's) lesson-plan report: every teacher's plans, to approve or reject. */
public class LessonPlanTeacherListActivity extends LessonPlanActivity {

    @Override
    protected boolean isReviewer() {
        return true;
    }
}
