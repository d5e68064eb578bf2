/*
 * Spinner adapter for Template items whose rows show each template's full raw text, placeholder
 * runs included, through SpinLabelAdapter's styled labels.
 */
package com.dalvenix.ecare_pro.java_package.sms.sms_template;

import android.content.Context;

import java.util.ArrayList;

/**
 * Spinner adapter for the templates of one SMS type.
 */
public class spinSMSTypeTemplateListAdapter extends SpinLabelAdapter<Template> {

    public spinSMSTypeTemplateListAdapter(Context context, int resource) {
        super(context, resource);
    }

    public spinSMSTypeTemplateListAdapter(Context context, int resource, ArrayList<Template> items) {
        super(context, resource, items);
    }

    @Override
    String text(Template item) {
        return item.getTemplate();
    }
}
