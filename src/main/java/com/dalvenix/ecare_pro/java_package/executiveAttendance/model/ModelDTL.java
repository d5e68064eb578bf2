package com.dalvenix.ecare_pro.java_package.executiveAttendance.model;

import java.util.ArrayList;

/**
 * One staff member's attendance for the date: present or not, how late (hh.mm, "00.00" = on time)
 * and the punches of the day in order (in, out, in, out).
 */
public class ModelDTL {
    private int UserID;
    private String Name;
    private String EmpCode;
    private String Designation;
    private String Photo;
    private boolean IsPrasent;
    private String LateBy;
    private ArrayList<ModelMarkOn> MarkOn;

    public int getUserID() {
        return UserID;
    }

    public String getName() {
        return Name;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public String getDesignation() {
        return Designation;
    }

    public String getPhoto() {
        return Photo;
    }

    public boolean getIsPrasent() {
        return IsPrasent;
    }

    public String getLateBy() {
        return LateBy;
    }

    public ArrayList<ModelMarkOn> getMarkOn() {
        return MarkOn;
    }

    /** One punch: its time of day, e.g. "09:05 AM". */
    public static class ModelMarkOn {
        private String MarkOn;

        public String getMarkOn() {
            return MarkOn;
        }
    }
}
