package com.dalvenix.ecare_pro.java_package.attendanceReport.model;

/**
 * One kind of staff (teaching, office...) to filter staff lists by.
 */
public class StaffTypeModel {
    private int StaffTypeID;
    private String Staff_Type;
    private boolean checked;

    public int getStaffTypeID() {
        return StaffTypeID;
    }

    public String getStaff_Type() {
        return Staff_Type;
    }

    public boolean isChecked() {
        return checked;
    }
}
