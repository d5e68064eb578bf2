package com.dalvenix.ecare_pro.java_package.assignment;

/** One of the signed-in student's own submissions of an assignment. */
public class Sub_Assi_Detail {
    private String SubmittedOn;
    private String AsgFile;
    private String AsgData;

    public String getSubmittedOn() {
        return SubmittedOn;
    }

    public String getAsgFile() {
        return AsgFile;
    }

    public String getAsgData() {
        return AsgData;
    }
}
