/*
 * Reply holder with an error code and the list of classes, read through getters; the list is null
 * when absent.
 */
package com.dalvenix.ecare_pro.java_package.marks.model;

import java.util.List;

/**
 * Reply of /api/Teacher/MyClass.
 */
public class MyClassRoot {

    private int ErrorCode;
    private List<MyClass> MyClasses;

    public int getErrorCode() {
        return ErrorCode;
    }

    public List<MyClass> getMyClasses() {
        return MyClasses;
    }
}
