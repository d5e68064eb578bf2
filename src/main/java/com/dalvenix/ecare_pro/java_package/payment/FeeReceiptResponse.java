package com.dalvenix.ecare_pro.java_package.payment;

/**
 * Reply of the fee receipt / certificate calls: the PDF as Base64 text.
 */
public class FeeReceiptResponse {

    private String Bytedata;

    public String getBytedata() {
        return Bytedata;
    }
}
