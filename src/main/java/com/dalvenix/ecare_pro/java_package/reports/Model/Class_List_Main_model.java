package com.dalvenix.ecare_pro.java_package.reports.Model;

import java.util.ArrayList;

/** Reply of /api/teacher/StudentInClass: Status ("Ok") and the classes with their students. */
public class Class_List_Main_model {
    private String Status, Message;
    private ArrayList<StudentInClass> StudentInClass;

    public String getStatus() { return Status; }
    public String getMessage() { return Message; }
    public ArrayList<StudentInClass> getStudentInClass() { return StudentInClass; }
}
