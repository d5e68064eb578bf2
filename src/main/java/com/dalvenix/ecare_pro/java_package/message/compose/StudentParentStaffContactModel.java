/*
 * Gson shape of both contact-list replies: an ErrorCode plus the list of Contacts, which is null
 * when the reply omits it.
 */
package com.dalvenix.ecare_pro.java_package.message.compose;

import java.util.ArrayList;

/**
 * Reply of /api/Message/StudentParentContact and /api/Message/StaffContact.
 */
public class StudentParentStaffContactModel {
    private int ErrorCode;
    private ArrayList<Contacts> Contacts;

    public int getErrorCode() {
        return ErrorCode;
    }

    public ArrayList<Contacts> getContacts() {
        return Contacts;
    }
}
