package com.dalvenix.ecare_pro.model_class.LoginModel;

import java.util.ArrayList;

/**
 * Reply of the forgot-username / forgot-password calls (and of posting a thought).
 * ErrorCode 2 means several users match; they are listed in Users.
 */
public class Forgot_Username_Model {

    private int ErrorCode;
    private String Status;
    private ArrayList<UserDTL> Users;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getStatus() {
        return Status;
    }

    public ArrayList<UserDTL> getUsers() {
        return Users;
    }
}
