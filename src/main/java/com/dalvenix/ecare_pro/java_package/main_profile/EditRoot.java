package com.dalvenix.ecare_pro.java_package.main_profile;

/**
 * The server's answer to a change: error code, status and message.
 */
public class EditRoot {
    private int ErrorCode;
    private String Status;
    private String Message;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }
}
