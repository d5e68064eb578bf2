/*
 * Gson model of the promotion student list response: two year IDs, status, message and error
 * fields, and a list of students. Each student carries the classes offered for the next session,
 * and each class carries its sections. The nested class and section types are the item types of
 * NewClassAdapter and AssignStudentSelectAdapter.
 */
package com.dalvenix.ecare_pro.classPromotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromoationStudentListModel {

    @SerializedName("YrID")
    @Expose
    public Integer YrID;
    @SerializedName("nYrID")
    @Expose
    public Integer nYrID;

    @SerializedName("Status")
    @Expose
    public String status;

    @SerializedName("NextSession")
    @Expose
    public String NextSession;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("ErrorCode")
    @Expose
    public Integer errorCode;
    /**
     * Defaults to null and stays null when the response omits "Students", so callers must check it
     * before iterating.
     */
    @SerializedName("Students")
    @Expose
    public List<Student> students = null;

    public static class Student {
        /**
         * StID is a primitive int, so a missing or null "StID" leaves 0, unlike the Integer IDs
         * elsewhere that stay null.
         */
        @SerializedName("StID")
        @Expose
        public int StID;
        @SerializedName("RollNumber")
        @Expose
        public String rollNumber;
        @SerializedName("Name")
        @Expose
        public String studentName;
        @SerializedName("AdmissionNumber")
        @Expose
        public String admissionNo;
        @SerializedName("UserType")
        @Expose
        public Integer userType;
        @SerializedName("Photo")
        @Expose
        public String photo;
        @SerializedName("Class")
        @Expose
        public String Class;

        @SerializedName("FatherName")
        @Expose
        public String FatherName;
        @SerializedName("UserID")
        @Expose
        public Integer userID;
        /**
         * Stays null when "NextSessionClasses" is absent, so a student may have no class list at
         * all.
         */
        @SerializedName("NextSessionClasses")
        @Expose
        public List<NextSessionClasses> SessionClasses = null;

        /**
         * Has no Gson annotations, unlike its neighbours, and shares its type with the items
         * AssignStudentSelectAdapter reports on click.
         */
        public NextSessionClasses.Sections selected;

        public static class NextSessionClasses {
            @SerializedName("ClassID")
            @Expose
            public Integer ClassID;
            @SerializedName("ClassName")
            @Expose
            public String ClassName;

            /**
             * This unannotated flag defaults to false.
             */
            public boolean IsSelected;


            @SerializedName("Sections")
            @Expose
            public List<Sections> sections = null;


            public static class Sections {
                @SerializedName("SecID")
                @Expose
                public Integer SecID;

                @SerializedName("ClassID")
                @Expose
                public Integer ClassID;
                @SerializedName("SecName")
                @Expose
                public String SecName;

                /**
                 * SecID is the only field in this model with a getter and setter; every other
                 * field is reached directly.
                 */
                public Integer getSecID() {
                    return SecID;
                }

                public void setSecID(Integer secID) {
                    SecID = secID;
                }
            }
        }
    }
}
