package com.dalvenix.ecare_pro.model_class.LoginModel;

/**
 * The current academic session of the login reply: its start and end dates and its year id.
 */
public class ActiveSession {

    private String SessionStart;
    private String SessionEnd;
    private int YrID;

    public String getSessionStart() {
        return SessionStart;
    }

    public String getSessionEnd() {
        return SessionEnd;
    }

    public int getYrID() {
        return YrID;
    }
}
