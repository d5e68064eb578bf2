package com.dalvenix.ecare_pro.model_class.LoginModel;

/**
 * Reply of the username check. IsVerified is true when the username is already taken.
 */
public class UserName_Model {

    private String Status;
    private boolean IsVerified;
    private String Message;

    public String getStatus() {
        return Status;
    }

    public boolean getIsVerified() {
        return IsVerified;
    }

    public String getMessage() {
        return Message;
    }
}
