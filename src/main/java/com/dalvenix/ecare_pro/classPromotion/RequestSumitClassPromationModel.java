/*
 * Gson request body for submitting promotions: the current and next year IDs plus one entry per
 * student with a new class ID and a new section ID. The ID fields share their types with the
 * Integer ClassID and SecID of the response model.
 */
package com.dalvenix.ecare_pro.classPromotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestSumitClassPromationModel {

    @SerializedName("YrID")
    @Expose
    public Integer YrID;

    @SerializedName("nYrID")
    @Expose
    public Integer nYrID;
    /**
     * The JSON key comes from the annotation, so this list goes out as "studentPromotedClasses".
     * Its entries hold IDs, not roll numbers.
     */
    @SerializedName("studentPromotedClasses")
    @Expose
    public List<StudentPromoationClass> studentRollNumber = null;

    public static class StudentPromoationClass {

        @SerializedName("StID")
        @Expose
        public Integer stID;

        @SerializedName("NewClassID")
        @Expose
        public Integer NewClassID;

        @SerializedName("NewSectionID")
        @Expose
        public Integer NewSectionID;
    }

}
