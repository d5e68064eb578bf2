package com.dalvenix.ecare_pro.assign_to_roll_no;

import java.util.List;

/**
 * The classes a teacher is class teacher of.
 */
public class AssignModel {
    public List<MyClass> myClasses;

    public static class MyClass {
        public int classID;
        public String className;
    }
}
