package com.dalvenix.ecare_pro.java_package.assignment;

/** One student row of the submission report: who, roll number, and (if submitted) when, how and what. */
public class SubmittedAssignStudentListModel {
    private int StID;
    private String Name;
    private String RollNo;
    private String SubmittedOn;
    private boolean Offline;
    private String AsgFile;
    private String AsgData;

    public int getStID() {
        return StID;
    }

    public String getName() {
        return Name;
    }

    public String getRollNo() {
        return RollNo;
    }

    public String getSubmittedOn() {
        return SubmittedOn;
    }

    public boolean isOffline() {
        return Offline;
    }

    public String getAsgFile() {
        return AsgFile;
    }

    public String getAsgData() {
        return AsgData;
    }
}
