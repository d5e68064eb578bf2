/*
 * Holds a class's ClassID, its name, a separate ID value and a Select flag, all set once in the
 * constructor and read through getters. The class picker shows ClassName.
 */
package com.dalvenix.ecare_pro.java_package.marks.model;

/**
 * A class the teacher can enter class-test marks for.
 */
public class MyClass {

    private int ClassID;
    private String ClassName;
    private int ID;
    private boolean Select;

    public MyClass(int classID, String className, int ID, boolean select) {
        ClassID = classID;
        ClassName = className;
        this.ID = ID;
        Select = select;
    }

    public int getClassID() {
        return ClassID;
    }

    public String getClassName() {
        return ClassName;
    }

    public int getID() {
        return ID;
    }

    public boolean isSelect() {
        return Select;
    }
}
