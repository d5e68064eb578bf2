package com.dalvenix.ecare_pro.java_package.sms.sms_template;

/**
 * One SMS template. "____" runs in its text are filled per recipient (R____ recipient, S____
 * student, C____ class, ADNo____ admission number).
 */
public class Template {
    public String TemplateID;
    public int SMSType;
    public String Template;

    public String getTemplateID() {
        return TemplateID;
    }

    public String getTemplate() {
        return Template;
    }
}
