package com.dalvenix.ecare_pro.model_class;

/**
 * The login handed (JSON extra "data") to the companion Genius Corner app:
 * u = "SCHOOLCODE-UserID", p = the password.
 */
public class GSModel {

    private String u;
    private String p;

    public void setU(String u) {
        this.u = u;
    }

    public void setP(String p) {
        this.p = p;
    }
}
