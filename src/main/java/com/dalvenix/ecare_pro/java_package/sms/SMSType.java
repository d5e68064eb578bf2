package com.dalvenix.ecare_pro.java_package.sms;

/**
 * One SMS type (id and subject) from /api/Message/SMSType.
 */
public class SMSType {
    private int TypeID;
    private String Subject;

    public int getTypeID() { return TypeID; }
    public void setTypeID(int typeID) { TypeID = typeID; }
    public String getSubject() { return Subject; }
    public void setSubject(String subject) { Subject = subject; }
}
