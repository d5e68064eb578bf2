package com.dalvenix.ecare_pro.api_response;

/**
 * Reply of simple write calls: ErrorCode 0 means done; Message is shown to the user.
 */
public class IsPrExistModel {
    private int ErrorCode;
    private String Message;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }
}
