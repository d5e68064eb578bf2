/*
 * Staff-list reply holding Status and Message strings and the AllTeacher list of Classmate
 * entries. Activity_TeacherList passes that list to TeacherAdapter only after checking that it is
 * non-null and non-empty.
 */
package com.dalvenix.ecare_pro.java_package.teacherList;

import com.dalvenix.ecare_pro.java_package.class_mate_list.Classmate;

import java.util.ArrayList;

/** Reply of /api/teacher/StaffList: the school's staff (AllTeacher). */
public class TeacherMainModel {
    private String Status, Message;
    private ArrayList<Classmate> AllTeacher;

    public String getStatus() { return Status; }
    public String getMessage() { return Message; }
    public ArrayList<Classmate> getAllTeacher() { return AllTeacher; }
}
