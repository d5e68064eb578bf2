/*
 * Gson model for one contact row. The popup reads Name, Designation, ChildName and ClassName to
 * label the row. PostMessage copies ReceiverID and ReceiverType into the send request's recipient
 * list.
 */
package com.dalvenix.ecare_pro.java_package.message.compose;

/**
 * One person a message can go to (a student, a parent or a staff member), as the contact lists
 * return them; checked marks the ones picked in the compose popup.
 */
public class Contacts {
    /**
     * ReceiverID and ReceiverType go as a pair into ComposeMessageModel.ReceiverTo, so both must
     * come from the same reply row.
     */
    private int ReceiverID;
    private int ReceiverType;
    private String Name;
    /**
     * Designation is the second line of every row on tab 3.
     */
    private String Designation;
    /**
     * When ChildName is null, the contact adapter falls back to Designation for the row's second
     * line, whatever the tab.
     */
    private String ChildName;
    private String ClassName;
    private String Photo;
    private String ChildPhoto;
    private String Mobile;
    private String RollNumber;
    private String AdmissionNo;
    /**
     * transient keeps checked out of Gson's reading and writing. Every freshly parsed contact
     * starts unchecked, and the flag is not written if a Contacts is serialized.
     */
    private transient boolean checked;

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

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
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

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getChildPhoto() {
        return ChildPhoto;
    }

    public void setChildPhoto(String childPhoto) {
        ChildPhoto = childPhoto;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getRollNumber() {
        return RollNumber;
    }

    public void setRollNumber(String rollNumber) {
        RollNumber = rollNumber;
    }

    public String getAdmissionNo() {
        return AdmissionNo;
    }

    public void setAdmissionNo(String admissionNo) {
        AdmissionNo = admissionNo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
