/*
 * Holds the details reply for one circular: ErrorCode and Message at the top, and the circular
 * itself as a nested Circuler object. Every field has a getter only, so values come from
 * reflection-based binding, and absent ones stay null or 0.
 */
package com.dalvenix.ecare_pro.java_package.circular;

/**
 * Reply of /api/Circular/Dtl: one circular under "Circuler".
 */
public class MainCircularDetails {

    private int ErrorCode;
    private String Message;
    /**
     * The field and its type share the name Circuler. getCirculer returns null when the reply
     * carries no such object.
     */
    private Circuler Circuler;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public Circuler getCirculer() {
        return Circuler;
    }

    public static class Circuler {
        private String Title;
        private String Message;
        private String CirDate;
        private String FileSize;
        private String UpdatedOn;
        private String FilePath;
        /**
         * An int flag, like HasAttachment in the list reply, not a boolean.
         */
        private int HasAttachment;

        public String getTitle() {
            return Title;
        }

        public String getMessage() {
            return Message;
        }

        public String getCirDate() {
            return CirDate;
        }

        public String getFileSize() {
            return FileSize;
        }

        public String getUpdatedOn() {
            return UpdatedOn;
        }

        public String getFilePath() {
            return FilePath;
        }

        public int getHasAttachment() {
            return HasAttachment;
        }
    }
}
