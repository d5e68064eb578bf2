/*
 * Read-only inbox row with getters only. SenderID and SenderType are the pair ActivityMessageInner
 * reads from its starting intent to load this sender's threads.
 */
package com.dalvenix.ecare_pro.java_package.message;

/**
 * One inbox row: a sender, with the count of their unread messages and the time of the latest.
 */
public class Sender {
    private int SenderID;
    private int SenderType;
    private String Name;
    /**
     * A plain int count, 0 when unset.
     */
    private int Unread;
    private String Designation;
    private String ChildName;
    private String ClassName;
    private String Photo;
    private String SentOn;

    public int getSenderID() {
        return SenderID;
    }

    public int getSenderType() {
        return SenderType;
    }

    public String getName() {
        return Name;
    }

    public int getUnread() {
        return Unread;
    }

    public String getDesignation() {
        return Designation;
    }

    public String getChildName() {
        return ChildName;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getSentOn() {
        return SentOn;
    }
}
