package com.dalvenix.ecare_pro.java_package.payment;

/**
 * Body of the fee-receipt calls: the school (sender id) and the parent's user name.
 */
public class FeeReceiptRequest {

    private String Senderid;
    private String Username;

    public void setSenderid(String senderid) {
        Senderid = senderid;
    }

    public void setUsername(String username) {
        Username = username;
    }
}
