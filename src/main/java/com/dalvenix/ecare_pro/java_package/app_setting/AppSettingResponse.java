package com.dalvenix.ecare_pro.java_package.app_setting;

import java.util.ArrayList;

/**
 * Reply of the push-notification settings calls: error code, message and, per module, whether
 * this device gets its notifications.
 */
public class AppSettingResponse {
    private int ErrorCode;
    private String Message;
    private ArrayList<AppSettingModel> ModuleList;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<AppSettingModel> getModuleList() {
        return ModuleList;
    }
}
