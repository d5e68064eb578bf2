package com.dalvenix.ecare_pro.java_package.assignment;

import java.util.ArrayList;

/** Reply of the student's assignment list: the assignments of their class, newest first. */
public class AssingnmentMainModel {
    private int ErrorCode;
    private String Message;
    private String AWS_Path;
    private ArrayList<Sub_Assi> Assignments;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public String getAWS_Path() {
        return AWS_Path;
    }

    public ArrayList<Sub_Assi> getAssignments() {
        return Assignments;
    }
}
