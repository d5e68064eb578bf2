/*
 * One class covers two replies, so for either endpoint the fields of the other stay at their
 * defaults: false for the flags, 0 for Total and null for Sender. Every field is read-only through
 * its getter.
 */
package com.dalvenix.ecare_pro.java_package.message;

import java.util.ArrayList;

/**
 * Reply of /api/Message/Setting (ErrorCode, Compose, OnlyMsg, MsgWithSMS, BoardingSchool) and of
 * /api/Message/Inbox (Total, Sender: one row per sender).
 */
public class Message_Model {
    private int ErrorCode;
    private String Message;
    private boolean Compose;
    private boolean OnlyMsg;
    private boolean MsgWithSMS;
    private boolean BoardingSchool;
    private int Total;
    /**
     * Null unless the reply fills it, as in a Setting reply, so check it before iterating.
     */
    private ArrayList<Sender> Sender;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isCompose() {
        return Compose;
    }

    public boolean isOnlyMsg() {
        return OnlyMsg;
    }

    public boolean isMsgWithSMS() {
        return MsgWithSMS;
    }

    public boolean isBoardingSchool() {
        return BoardingSchool;
    }

    public int getTotal() {
        return Total;
    }

    public ArrayList<Sender> getSender() {
        return Sender;
    }
}
