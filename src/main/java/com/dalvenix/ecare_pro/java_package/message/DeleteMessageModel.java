/*
 * Holds only a read-only outcome code and text. Left unset, these are 0 and null.
 */
package com.dalvenix.ecare_pro.java_package.message;

/**
 * Reply of /api/Message/DeleteMessage.
 */
public class DeleteMessageModel {
    private int ErrorCode;
    private String Message;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }
}
