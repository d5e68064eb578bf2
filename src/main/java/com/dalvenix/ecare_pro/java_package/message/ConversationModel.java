package com.dalvenix.ecare_pro.java_package.message;

import java.util.ArrayList;

/**
 * Reply of /api/Message/DTL (a thread to read and answer) and /API/Message/CnvrMsgDTL (the same
 * thread as a report, with its recipients and read count).
 */
public class ConversationModel {
    private int ErrorCode;
    private String Message;
    private boolean CanReply;
    private String Subject;
    private int ReadCount;
    private ArrayList<Recipients> Recipients;
    private ArrayList<AllMessages> MsgDTL;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isCanReply() {
        return CanReply;
    }

    public String getSubject() {
        return Subject;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public ArrayList<Recipients> getRecipients() {
        return Recipients;
    }

    public ArrayList<AllMessages> getMsgDTL() {
        return MsgDTL;
    }
}
