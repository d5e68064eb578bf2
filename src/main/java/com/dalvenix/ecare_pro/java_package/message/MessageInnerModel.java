package com.dalvenix.ecare_pro.java_package.message;

import java.util.ArrayList;

/**
 * Reply of /api/Message/SenderMessages: the threads the user received from one sender, newest
 * first.
 */
public class MessageInnerModel {
    private int ErrorCode;
    private String Message;
    private ArrayList<Thread> Messages;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<Thread> getMessages() {
        return Messages;
    }

    /** One thread: its subject, when it was sent and whether the user has read it. */
    public static class Thread {
        private int MsgID;
        private String Subject;
        private String SentOn;
        private boolean HasRead;

        public int getMsgID() {
            return MsgID;
        }

        public String getSubject() {
            return Subject;
        }

        public String getSentOn() {
            return SentOn;
        }

        public boolean isHasRead() {
            return HasRead;
        }
    }
}
