package com.dalvenix.ecare_pro.java_package.sms.sms_template;

import java.util.ArrayList;

/**
 * Reply of /api/Message/SMSTemplates: the SMS types, each with its templates.
 */
public class SmsTempRoot {
    private int ErrorCode;
    private ArrayList<SMSType> SMSType;

    public int getErrorCode() {
        return ErrorCode;
    }

    public ArrayList<SMSType> getSMSType() {
        return SMSType;
    }
}
