package com.dalvenix.ecare_pro.classPromotion;

import java.util.List;

/**
 * Reply of /api/Teacher/ClassTeacherOf: the classes this user is class teacher of.
 */
public class ClassPrmotionModel {

    public int ErrorCode;
    public String Message;
    public List<MyClass> myClasses;

    public static class MyClass {
        public int classID;
        public String className;

        /** The class spinner shows this text. */
        @Override
        public String toString() {
            return className;
        }
    }
}
