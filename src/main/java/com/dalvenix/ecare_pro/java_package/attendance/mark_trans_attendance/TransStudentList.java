package com.dalvenix.ecare_pro.java_package.attendance.mark_trans_attendance;

/**
 * One student of a bus route for a date. PickupStatus / DropStatus: 0 absent, 1 present, 2 own
 * pickup (OP). Isdropped: the drop was confirmed. statusStatic is screen state only (0 shows Drop,
 * 1 shows Confirm / Cancel).
 */
public class TransStudentList {
    private int StID;
    private String StName;
    private String ClassName;
    private String RollNo;
    private String AdmissionNo;
    private String Photo;
    private int PickupStatus;
    private int DropStatus;
    private boolean Isdropped;
    private boolean Constant;
    public int statusStatic;

    public int getStID() {
        return StID;
    }

    public String getStName() {
        return StName;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getRollNo() {
        return RollNo;
    }

    public String getAdmissionNo() {
        return AdmissionNo;
    }

    public String getPhoto() {
        return Photo;
    }

    public int getPickupStatus() {
        return PickupStatus;
    }

    public void setPickupStatus(int pickupStatus) {
        PickupStatus = pickupStatus;
    }

    public int getDropStatus() {
        return DropStatus;
    }

    public void setDropStatus(int dropStatus) {
        DropStatus = dropStatus;
    }

    public boolean isIsdropped() {
        return Isdropped;
    }

    public void setIsdropped(boolean isdropped) {
        Isdropped = isdropped;
    }

    public boolean isConstant() {
        return Constant;
    }
}
