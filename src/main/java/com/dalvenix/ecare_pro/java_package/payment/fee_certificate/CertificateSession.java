package com.dalvenix.ecare_pro.java_package.payment.fee_certificate;

/**
 * One session (year) for which a fee certificate can be had; checked marks the row picked last.
 */
public class CertificateSession {

    private String Yearname;
    private Integer Yrid;
    private transient boolean checked;

    public String getYearname() {
        return Yearname;
    }

    public Integer getYrid() {
        return Yrid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
