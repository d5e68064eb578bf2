/*
 * Wraps a list of SMSs rows in one field with a getter.
 */
package com.dalvenix.ecare_pro.java_package.sms;

import java.util.ArrayList;

/**
 * Reply of /api/Message/SMSDTL.
 */
public class SMSModule {
    private ArrayList<SMSs> SMSs;

    public ArrayList<SMSs> getSMSs() { return SMSs; }
}
