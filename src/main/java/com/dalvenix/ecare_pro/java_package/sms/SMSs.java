/*
 * A plain data holder for one SMS row made of nine String fields. Seven of them have a getter and
 * setter, while Mobile and Name have only getters.
 */
package com.dalvenix.ecare_pro.java_package.sms;

/**
 * One SMS as the server lists it (inbox and report rows).
 */
public class SMSs {
    /**
     * The type, status and send time are all kept as raw strings, with no parsing here.
     */
    private String SMSType;
    private String Text;
    private String SenderName;
    private String Designation;
    private String Photo;
    private String SentOn;
    private String Status;
    private String Mobile;
    private String Name;

    public String getSMSType() { return SMSType; }
    public void setSMSType(String SMSType) { this.SMSType = SMSType; }
    public String getText() { return Text; }
    public void setText(String text) { Text = text; }
    public String getSenderName() { return SenderName; }
    public void setSenderName(String senderName) { SenderName = senderName; }
    public String getDesignation() { return Designation; }
    public void setDesignation(String designation) { Designation = designation; }
    public String getPhoto() { return Photo; }
    public void setPhoto(String photo) { Photo = photo; }
    public String getSentOn() { return SentOn; }
    public void setSentOn(String sentOn) { SentOn = sentOn; }
    public String getStatus() { return Status; }
    public void setStatus(String status) { Status = status; }
    /**
     * Mobile and Name have no setters, so they can be filled only from inside this class or by
     * reflection, as a JSON reader does.
     */
    public String getMobile() { return Mobile; }
    public String getName() { return Name; }
}
