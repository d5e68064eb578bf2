/*
 * Pairs a test id with its name, both set only through the constructor and read through getters;
 * the name is the text the test picker shows.
 */
package com.dalvenix.ecare_pro.java_package.marks.model;

/**
 * A class test (exam) of a class.
 */
public class ClassTest {

    private int TestID;
    private String TestName;

    public ClassTest(int testID, String testName) {
        TestID = testID;
        TestName = testName;
    }

    public int getTestID() {
        return TestID;
    }

    public String getTestName() {
        return TestName;
    }
}
