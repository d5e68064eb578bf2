/*
 * Collects a message request through setters only, with no getters, so the fields are read only
 * through the object as a whole when it is sent. Every field keeps its Java default, 0 or null,
 * until its setter runs.
 */
package com.dalvenix.ecare_pro.java_package.attendance.mark_attendance;

import com.dalvenix.ecare_pro.java_package.conversation.model.ModelRecipient;

import java.util.ArrayList;

/**
 * Body of /api/Message/SendSpecificMsg: an app message with its own body for each recipient.
 */
public class SendSpecificMsgModel {
    private String SchoolCode;
    /**
     * Unlike the other fields, key is lower-case, so its name in the serialized body is lower-case
     * too.
     */
    private String key;
    private int UserID;
    private int UserType;
    private int MsgType;
    private int Device;
    private String Subject;
    /**
     * Stored by reference, so entries added to the list after setRecipient still go out with the
     * request.
     */
    private ArrayList<ModelRecipient> Recipient;
    private String Attachment;
    private int CountryCode;
    private String IPAddress;
    private String GeoCoordinate;

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public void setDevice(int device) {
        Device = device;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public void setRecipient(ArrayList<ModelRecipient> recipient) {
        Recipient = recipient;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public void setCountryCode(int countryCode) {
        CountryCode = countryCode;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public void setGeoCoordinate(String geoCoordinate) {
        GeoCoordinate = geoCoordinate;
    }
}
