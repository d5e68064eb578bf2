/*
 * Spinner adapter for SMSType items that labels each row with the type's Subject, using
 * SpinLabelAdapter's green closed label and black drop-down rows.
 */
package com.dalvenix.ecare_pro.java_package.sms.sms_template;

import android.content.Context;

import java.util.ArrayList;

/**
 * Spinner adapter for SMS types.
 */
public class spinSMSTypeTemplateAdapter extends SpinLabelAdapter<SMSType> {

    public spinSMSTypeTemplateAdapter(Context context, int resource) {
        super(context, resource);
    }

    public spinSMSTypeTemplateAdapter(Context context, int resource, ArrayList<SMSType> items) {
        super(context, resource, items);
    }

    @Override
    String text(SMSType item) {
        return item.getSubject();
    }
}
