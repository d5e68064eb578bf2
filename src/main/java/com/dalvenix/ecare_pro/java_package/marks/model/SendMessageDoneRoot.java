/*
 * Reply holder carrying an error code, a status and a message, each exposed through a getter and
 * with no setters.
 */
package com.dalvenix.ecare_pro.java_package.marks.model;

/**
 * Reply of /api/Teacher/ClassTest_SentMsgCNF.
 */
public class SendMessageDoneRoot {

    private int ErrorCode;
    private String Status;
    private String Message;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }
}
