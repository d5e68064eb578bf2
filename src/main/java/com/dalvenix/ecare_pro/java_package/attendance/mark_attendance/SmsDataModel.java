package com.dalvenix.ecare_pro.java_package.attendance.mark_attendance;

/**
 * One SMS of a bulk send: the number, who it is for (RCPTID, RCPTType), the template and the text.
 */
public class SmsDataModel {
    private String Mobile;
    private int RCPTID;
    private int RCPTType;
    private String TemplateID;
    private String SMS;

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setRCPTID(int RCPTID) {
        this.RCPTID = RCPTID;
    }

    public void setRCPTType(int RCPTType) {
        this.RCPTType = RCPTType;
    }

    public void setTemplateID(String templateID) {
        TemplateID = templateID;
    }

    public void setTemplateID(int templateID) {
        TemplateID = String.valueOf(templateID);
    }

    public void setSMS(String SMS) {
        this.SMS = SMS;
    }
}
