package com.dalvenix.ecare_pro.java_package.message;

/**
 * One row of the Sent tab: a message the user sent, with its recipients in short.
 */
public class SentMessages {
    private int MsgID;
    private String Subject;
    private String Body;
    private String Recipients;
    private String SentOn;

    public int getMsgID() {
        return MsgID;
    }

    public String getSubject() {
        return Subject;
    }

    public String getBody() {
        return Body;
    }

    public String getRecipients() {
        return Recipients;
    }

    public String getSentOn() {
        return SentOn;
    }
}
