package com.dalvenix.ecare_pro.java_package.message.compose;

import java.util.ArrayList;

/**
 * Reply of /api/Teacher/MyClass: the classes the user may write to.
 */
public class MyClassModel {
    private int ErrorCode;
    private ArrayList<Classes> MyClasses;

    public int getErrorCode() {
        return ErrorCode;
    }

    public ArrayList<Classes> getMyClasses() {
        return MyClasses;
    }
}
