package com.dalvenix.ecare_pro.java_package.fcm.model;

import java.io.Serializable;

/**
 * The data part of a push: which module (ModuleID) or report (RptID) it is about, and for which
 * school and user. Passed on to the opened screen as the extra FCM_DATA.
 */
public class ModelNotificationBody implements Serializable {
    private String ModuleID;
    private String RptID;
    private String SchCode;
    private String UserID;
    private String UserType;

    public String getModuleID() {
        return ModuleID;
    }

    public String getRptID() {
        return RptID;
    }

    public String getSchCode() {
        return SchCode;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserType() {
        return UserType;
    }
}
