package com.dalvenix.ecare_pro.java_package.appreciation.model;

/** One appreciation subcategory (AprSubID, Appreciation); checked marks the picked row. */
public class Type {
    private int AprSubID;
    private String Appreciation;
    private transient boolean checked;

    public int getAprSubID() { return AprSubID; }
    public String getAppreciation() { return Appreciation; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
