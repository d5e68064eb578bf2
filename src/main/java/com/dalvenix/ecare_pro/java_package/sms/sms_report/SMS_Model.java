package com.dalvenix.ecare_pro.java_package.sms.sms_report;

import com.dalvenix.ecare_pro.java_package.sms.SMSs;

import java.util.ArrayList;

/**
 * Reply of the SMS report calls (/API/Message/SMSRPT, /API/Message/SMSSearchMob).
 */
public class SMS_Model {
    private ArrayList<SMSs> SMSs;

    public ArrayList<SMSs> getSMSs() { return SMSs; }
}
