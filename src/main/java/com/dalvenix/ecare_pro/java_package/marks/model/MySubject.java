/*
 * Holds a subject id, its full name and its short name, all set once in the constructor and read
 * through getters; the subject picker shows the full name.
 */
package com.dalvenix.ecare_pro.java_package.marks.model;

/**
 * A subject of a class test.
 */
public class MySubject {

    private int SubID;
    private String SubjectName;
    private String ShortName;

    public MySubject(int subID, String subjectName, String shortName) {
        SubID = subID;
        SubjectName = subjectName;
        ShortName = shortName;
    }

    public int getSubID() {
        return SubID;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public String getShortName() {
        return ShortName;
    }
}
