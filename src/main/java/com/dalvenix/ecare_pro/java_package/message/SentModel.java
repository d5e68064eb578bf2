/*
 * Gson reply shape for two message calls: the sent-message list fills Total and SentMessages,
 * while one message's detail fills MsgID, Subject, MsgDTL and Recipients. Fields that a call does
 * not return stay 0 or null.
 */
package com.dalvenix.ecare_pro.java_package.message;

import java.util.ArrayList;

/**
 * Reply of /api/Message/SentMessage (Total, SentMessages) and of /api/Message/SentMsgDTL (MsgID,
 * Subject, MsgDTL: the thread, Recipients).
 */
public class SentModel {
    private int ErrorCode;
    private String Message;
    private int Total;
    private ArrayList<SentMessages> SentMessages;
    /**
     * MsgID and Subject are the only fields with setters, so code can fill them on a model it
     * builds itself.
     */
    private int MsgID;
    private String Subject;
    private ArrayList<AllMessages> MsgDTL;
    private ArrayList<Recipients> Recipients;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public int getTotal() {
        return Total;
    }

    public ArrayList<SentMessages> getSentMessages() {
        return SentMessages;
    }

    public int getMsgID() {
        return MsgID;
    }

    public void setMsgID(int msgID) {
        MsgID = msgID;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public ArrayList<AllMessages> getMsgDTL() {
        return MsgDTL;
    }

    public ArrayList<Recipients> getRecipients() {
        return Recipients;
    }
}
