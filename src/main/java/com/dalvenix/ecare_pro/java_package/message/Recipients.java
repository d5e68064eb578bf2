/*
 * Mutable holder for one recipient, with a getter and a setter for every field.
 * ActivityRecipientsList.rows reads Name, ChildName, ClassName, Designation, HasRead and ReadAt
 * from it. A non-null ChildName wins over Designation, and ReadAt is shown only when HasRead is
 * true.
 */
package com.dalvenix.ecare_pro.java_package.message;

/**
 * One recipient of a message and whether (and when) they read it.
 */
public class Recipients {
    private int ReceiverID;
    private int ReceiverType;
    private String Name;
    private String Photo;
    private String ChildName;
    private String ClassName;
    private String Designation;
    /**
     * Defaults to false, so a recipient whose flag was never set is listed as not read whatever
     * ReadAt holds.
     */
    private boolean HasRead;
    /**
     * Kept as text and shown exactly as given; rows applies no date conversion to it.
     */
    private String ReadAt;

    public int getReceiverID() {
        return ReceiverID;
    }

    public void setReceiverID(int receiverID) {
        ReceiverID = receiverID;
    }

    public int getReceiverType() {
        return ReceiverType;
    }

    public void setReceiverType(int receiverType) {
        ReceiverType = receiverType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getChildName() {
        return ChildName;
    }

    public void setChildName(String childName) {
        ChildName = childName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public boolean isHasRead() {
        return HasRead;
    }

    public void setHasRead(boolean hasRead) {
        HasRead = hasRead;
    }

    public String getReadAt() {
        return ReadAt;
    }

    public void setReadAt(String readAt) {
        ReadAt = readAt;
    }
}
