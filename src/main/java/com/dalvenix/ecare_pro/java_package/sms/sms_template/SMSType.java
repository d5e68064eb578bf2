package com.dalvenix.ecare_pro.java_package.sms.sms_template;

import java.util.ArrayList;

/**
 * One SMS type (TypeID, Subject) and the templates of that type.
 */
public class SMSType {
    public int TypeID;
    public String Subject;
    public ArrayList<Template> Templates = new ArrayList<>();

    public int getTypeID() {
        return TypeID;
    }

    public String getSubject() {
        return Subject;
    }

    public ArrayList<Template> getTemplates() {
        return Templates;
    }
}
