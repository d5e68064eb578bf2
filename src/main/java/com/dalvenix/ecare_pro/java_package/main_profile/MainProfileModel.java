package com.dalvenix.ecare_pro.java_package.main_profile;

/**
 * Reply of /api/user/MyProfile: error code, status, message and the signed-in user's Profile.
 */
public class MainProfileModel {
    private int ErrorCode;
    private String Status;
    private String Message;
    private Profile Profile;

    public int getErrorCode() {
        return ErrorCode;
    }

    public Profile getProfile() {
        return Profile;
    }
}
