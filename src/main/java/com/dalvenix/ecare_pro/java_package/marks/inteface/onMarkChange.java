package com.dalvenix.ecare_pro.java_package.marks.inteface;

/**
 * Tells the marks screen that the marks typed for the student at pos changed.
 */
public interface onMarkChange {
    void onChange(String value, int pos);
}
