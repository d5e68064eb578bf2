package com.dalvenix.ecare_pro.model_class.LoginModel;

/**
 * Common reply of simple write calls: error code and message; TokenKey for the payment token.
 */
public class BaseCommonResponse {

    private int ErrorCode;
    private String Message;
    private String TokenKey;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public String getTokenKey() {
        return TokenKey;
    }
}
