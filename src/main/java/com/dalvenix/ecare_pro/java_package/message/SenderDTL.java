/*
 * Read-only author details with getters only. It carries the same identity and description fields
 * as Sender, but no unread count or sent time; the sent time is on the AllMessages entry that
 * holds it.
 */
package com.dalvenix.ecare_pro.java_package.message;

/**
 * Who wrote one bubble of a thread.
 */
public class SenderDTL {
    private int SenderID;
    private int SenderType;
    private String Name;
    private String Photo;
    private String ClassName;
    private String ChildName;
    private String Designation;

    public int getSenderID() {
        return SenderID;
    }

    public int getSenderType() {
        return SenderType;
    }

    public String getName() {
        return Name;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getChildName() {
        return ChildName;
    }

    public String getDesignation() {
        return Designation;
    }
}
