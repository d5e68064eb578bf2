package com.dalvenix.ecare_pro.java_package.attendance.mark_attendance;

import java.util.ArrayList;

/**
 * One student of the register being marked. Status: 0 not marked, 1 present, 2 absent, 3 leave,
 * 4 not applicable; IsLate 1 with status 1 is late. IsConstant 1 locks a mark the school set
 * (e.g. an approved leave).
 */
public class StudentList {
    private int StID;
    private String StName;
    private String Photo;
    private int Status;
    private int IsLate;
    private int IsConstant;
    private ArrayList<OtherDTL> OtherDTL = new ArrayList<>();

    public int getStID() {
        return StID;
    }

    public String getStName() {
        return StName;
    }

    public String getPhoto() {
        return Photo;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getIsLate() {
        return IsLate;
    }

    public void setIsLate(int isLate) {
        IsLate = isLate;
    }

    public int getIsConstant() {
        return IsConstant;
    }

    public ArrayList<OtherDTL> getOtherDTL() {
        return OtherDTL == null ? new ArrayList<>() : OtherDTL;
    }

    /** An extra detail shown under the name, e.g. Roll No : 3. */
    public static class OtherDTL {
        private String Key;
        private String Value;

        public String getKey() {
            return Key;
        }

        public String getValue() {
            return Value;
        }
    }
}
