/*
 * Holds the reply of the user search, read from JSON, with each match as a ResultBean that a list
 * can show by name, photo and class or designation.
 */
package com.dalvenix.ecare_pro.java_package.askForSearch.model;

import java.util.ArrayList;

/**
 * Reply of the user search: error code, message and the users found.
 */
public class UserSearchResponse {
    private int ErrorCode;
    private String Message;
    /**
     * Null when the reply has no Result key, which differs from an empty list; a reader has to
     * test both.
     */
    private ArrayList<ResultBean> Result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<ResultBean> getResult() {
        return Result;
    }

    /** One user found: students (UserType 1) carry their class, staff their designation. */
    public static class ResultBean {
        private int UserID;
        private int UserType;
        private String Name;
        private String Photo;
        private String ClassName;
        private String Designation;

        public int getUserID() {
            return UserID;
        }

        public int getUserType() {
            return UserType;
        }

        public String getName() {
            return Name;
        }

        public String getPhoto() {
            return Photo;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getDesignation() {
            return Designation;
        }
    }
}
