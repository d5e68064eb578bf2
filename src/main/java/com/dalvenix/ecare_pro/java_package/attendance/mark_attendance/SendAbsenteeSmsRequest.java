/*
 * Collects the fields of a bulk SMS request through setters only. Nothing inside the class reads
 * them back, so they leave only as part of the whole object, under the declared field names.
 */
package com.dalvenix.ecare_pro.java_package.attendance.mark_attendance;

import java.util.ArrayList;

/**
 * Body of /api/SMSService/BulkSMS: who sends, of which SMS type, from where, and the SMS list.
 * IsBulk is 1 when every recipient gets the same text.
 */
public class SendAbsenteeSmsRequest {
    /**
     * Every field keeps its Java default until its setter runs: 0 for the ints and null for the
     * strings and the list.
     */
    private String SchCode;
    private int SMSType;
    private int UID;
    private int UType;
    private int Device;
    private int IsUnicode;
    private int IsBulk;
    private String IPAddress;
    private String GeoCoordinate;
    /**
     * Each SmsDataModel is one message; the list is stored by reference, so later changes to it
     * still show in the request.
     */
    private ArrayList<SmsDataModel> Data;

    public void setSchCode(String schCode) {
        SchCode = schCode;
    }

    public void setSMSType(int SMSType) {
        this.SMSType = SMSType;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public void setUType(int UType) {
        this.UType = UType;
    }

    public void setDevice(int device) {
        Device = device;
    }

    public void setIsUnicode(int isUnicode) {
        IsUnicode = isUnicode;
    }

    public void setIsBulk(int isBulk) {
        IsBulk = isBulk;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public void setGeoCoordinate(String geoCoordinate) {
        GeoCoordinate = geoCoordinate;
    }

    public void setData(ArrayList<SmsDataModel> data) {
        Data = data;
    }
}
