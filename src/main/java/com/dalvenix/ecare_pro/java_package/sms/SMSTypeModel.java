/*
 * Wraps a list of SMSType entries in one field exposed by a getter.
 */
package com.dalvenix.ecare_pro.java_package.sms;

import java.util.ArrayList;

/**
 * Reply of /api/Message/SMSType.
 */
public class SMSTypeModel {
    private ArrayList<SMSType> SMSType;

    public ArrayList<SMSType> getSMSType() { return SMSType; }
}
