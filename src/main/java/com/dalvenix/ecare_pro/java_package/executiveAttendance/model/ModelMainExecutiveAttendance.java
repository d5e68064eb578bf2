package com.dalvenix.ecare_pro.java_package.executiveAttendance.model;

import java.util.ArrayList;

/**
 * Staff attendance of one date: Status "ok" and one DTL row per staff member.
 */
public class ModelMainExecutiveAttendance {
    private String Status;
    private String Message;
    private ArrayList<ModelDTL> DTL;

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<ModelDTL> getDTL() {
        return DTL;
    }
}
