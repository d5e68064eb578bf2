/*
 * Mutable holder for one thread entry, with a getter and a setter for every field. Unset strings
 * and arrays stay null, and unset ids and MsgType stay 0, which matches none of the listed message
 * types.
 */
package com.dalvenix.ecare_pro.java_package.message;

/**
 * One bubble of a thread. MsgType: 1 text, 2 image(s), 3 audio, 4 text with link, 5 PDF.
 */
public class AllMessages {
    private int MsgID;
    private int RplID;
    private int MsgType;
    private String Body;
    private String FilePath;
    /**
     * getFilePaths returns the stored array itself, so changes made through it change this entry.
     */
    private String[] FilePaths;
    private String SentOn;
    /**
     * Author details are nested in each entry and stay null until set.
     */
    private SenderDTL SenderDTL;

    public int getMsgID() {
        return MsgID;
    }

    public void setMsgID(int msgID) {
        MsgID = msgID;
    }

    public int getRplID() {
        return RplID;
    }

    public void setRplID(int rplID) {
        RplID = rplID;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String[] getFilePaths() {
        return FilePaths;
    }

    public void setFilePaths(String[] filePaths) {
        FilePaths = filePaths;
    }

    public String getSentOn() {
        return SentOn;
    }

    public void setSentOn(String sentOn) {
        SentOn = sentOn;
    }

    public SenderDTL getSenderDTL() {
        return SenderDTL;
    }

    public void setSenderDTL(SenderDTL senderDTL) {
        SenderDTL = senderDTL;
    }
}
