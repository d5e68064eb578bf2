package com.dalvenix.ecare_pro.common;

/** Kind of file DownloadUtils queues: names its folder under Downloads and the notification text. */
public enum DownloadType {
    ASSIGNMENT("Assignment"), CIRCULAR("Circular"), PAY_SLIP("Pay Slip");

    private final String value;

    DownloadType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
