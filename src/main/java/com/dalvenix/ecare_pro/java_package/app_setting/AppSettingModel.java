package com.dalvenix.ecare_pro.java_package.app_setting;

/**
 * One module's notification setting: IsNotify true = this device gets the module's pushes.
 */
public class AppSettingModel {
    private int MdlID;
    private String Module;
    private boolean IsNotify;

    public int getMdlID() {
        return MdlID;
    }

    public String getModule() {
        return Module;
    }

    public boolean isNotify() {
        return IsNotify;
    }

    public void setNotify(boolean notify) {
        IsNotify = notify;
    }
}
