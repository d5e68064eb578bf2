/*
 * Gives the student's lesson plan a Parcelable CREATOR that rebuilds it from JSON with Gson.
 */
package com.dalvenix.ecare_pro.java_package.lessonPlan.model;

import android.os.Parcel;

import com.google.gson.Gson;

/** A lesson plan as a student sees it (same fields as LessonPlanModel). */
public class StudentLessonPlanModel extends LessonPlanModel {

    public static final Creator<StudentLessonPlanModel> CREATOR = new Creator<StudentLessonPlanModel>() {
        @Override
        public StudentLessonPlanModel createFromParcel(Parcel in) {
            // Reads exactly one string, so the parcel must hold the plan's JSON as its next
            // string; that string is parsed into a new StudentLessonPlanModel.
            return new Gson().fromJson(in.readString(), StudentLessonPlanModel.class);
        }

        @Override
        public StudentLessonPlanModel[] newArray(int size) {
            return new StudentLessonPlanModel[size];
        }
    };
}
