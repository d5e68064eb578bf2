package com.dalvenix.ecare_pro.java_package.conversation.model;

import java.util.ArrayList;

/**
 * Reply of /api/Message/CnvrRPT: the school's conversations for the conversation report, newest
 * first.
 */
public class ModelMainConversation {
    private int ErrorCode;
    private String Message;
    private ArrayList<Conversation> Conversations;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<Conversation> getConversations() {
        return Conversations;
    }

    /** One conversation: its message, who started it, when, and how many of its recipients read it. */
    public static class Conversation {
        private int MsgID;
        private String Subject;
        private String SenderName;
        private String SentOn;
        private int Recipients;
        private int ReadCount;

        public int getMsgID() {
            return MsgID;
        }

        public String getSubject() {
            return Subject;
        }

        public String getSenderName() {
            return SenderName;
        }

        public String getSentOn() {
            return SentOn;
        }

        public int getRecipients() {
            return Recipients;
        }

        public int getReadCount() {
            return ReadCount;
        }
    }
}
