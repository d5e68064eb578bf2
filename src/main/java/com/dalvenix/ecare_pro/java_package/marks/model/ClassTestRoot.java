package com.dalvenix.ecare_pro.java_package.marks.model;

import java.util.List;

/**
 * Reply of /api/Teacher/ClassTest: the tests of one class.
 */
public class ClassTestRoot {

    private int ErrorCode;
    private List<ClassTest> TestList;

    public int getErrorCode() {
        return ErrorCode;
    }

    public List<ClassTest> getTestList() {
        return TestList;
    }
}
