/*
 * Request body for the fee certificate download. ActivityFeeCertificate fills in the school code
 * as sender id, the app user name as parent name, and the chosen session's name and id. The
 * session name is also used in the saved PDF's file name.
 */
package com.dalvenix.ecare_pro.java_package.payment.fee_certificate;

public class FeeCerRequest {
    public String getParentName() {
        return ParentName;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    private String ParentName;
    private String SenderId;

    public String getSessionName() {
        return SessionName;
    }

    public void setSessionName(String sessionName) {
        SessionName = sessionName;
    }

    private String SessionName;


    public Integer getSessionId() {
        return SessionId;
    }

    public void setSessionId(Integer sessionId) {
        SessionId = sessionId;
    }

    /**
     * An Integer, so it stays null until setSessionId is called.
     */
    private Integer SessionId;

    public String getSenderId() {
        return SenderId;
    }

    public void setSenderId(String senderId) {
        SenderId = senderId;
    }
}
