/*
 * Holds one class with its id, name, boy and girl counts and student list, exposed through plain
 * getters and setters.
 */
package com.dalvenix.ecare_pro.java_package.reports.Model;

import java.util.ArrayList;

/** One class of the StudentInClass reply: its id, name, boy and girl counts and students. */
public class StudentInClass {
    private int ClassID, Boys, Girls;
    private String ClassName;
    /**
     * Can be null; ClassStudentsFragment.of swaps a null list for an empty one before use.
     */
    private ArrayList<Students> Students;

    public int getClassID() { return ClassID; }
    public void setClassID(int classID) { ClassID = classID; }
    public String getClassName() { return ClassName; }
    public void setClassName(String className) { ClassName = className; }
    /**
     * Boys and Girls are stored counts, not derived from the Students list.
     */
    public int getBoys() { return Boys; }
    public void setBoys(int boys) { Boys = boys; }
    public int getGirls() { return Girls; }
    public void setGirls(int girls) { Girls = girls; }
    public ArrayList<Students> getStudents() { return Students; }
    public void setStudents(ArrayList<Students> students) { Students = students; }
}
