/*
 * Holds the list reply as read-only fields that JSON binding fills. Activity_Circular shows rows
 * only when ErrorCode is 0 and Circulars is non-null. Absent fields stay 0 or null.
 */
package com.dalvenix.ecare_pro.java_package.circular;

import java.util.ArrayList;

/**
 * Reply of /api/Circular/List: one page of the school's circulars, newest first.
 */
public class CircularDetails {

    private int ErrorCode;
    private String Message;
    private int Total;
    private ArrayList<Circular> Circulars;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public int getTotal() {
        return Total;
    }

    public ArrayList<Circular> getCirculars() {
        return Circulars;
    }

    public static class Circular {
        private int CirID;
        private String Title;
        private String CirDate;
        /**
         * Activity_Circular shows the attachment marker only when this is 1.
         */
        private int HasAttachment;

        public int getCirID() {
            return CirID;
        }

        public String getTitle() {
            return Title;
        }

        public String getCirDate() {
            return CirDate;
        }

        public int getHasAttachment() {
            return HasAttachment;
        }
    }
}
