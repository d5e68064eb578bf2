package com.dalvenix.ecare_pro.model_class.stu_face_model;

import java.util.ArrayList;

/**
 * Reply of the face-match service: the students whose faces were found in the uploaded photo.
 */
public class StudentFaceResponse {

    private ArrayList<Dataprofile> DataprofileList;

    public ArrayList<Dataprofile> getDataprofileList() {
        return DataprofileList;
    }

    /** One matched student. */
    public static class Dataprofile {

        private int UserID;
        private String Name;
        private String Photo;

        public int getUserID() {
            return UserID;
        }

        public String getName() {
            return Name;
        }

        public String getPhoto() {
            return Photo;
        }
    }
}
