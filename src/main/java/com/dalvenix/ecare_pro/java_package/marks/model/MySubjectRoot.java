package com.dalvenix.ecare_pro.java_package.marks.model;

import java.util.List;

/**
 * Reply of /api/Teacher/ClassTestSubject: the subjects of one class test.
 */
public class MySubjectRoot {

    private int ErrorCode;
    private List<MySubject> MySubjects;

    public int getErrorCode() {
        return ErrorCode;
    }

    public List<MySubject> getMySubjects() {
        return MySubjects;
    }
}
