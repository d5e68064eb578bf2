/*
 * Holds the student details of a student or parent account. Every field is private with only a
 * getter and there is no constructor or setter, so nothing in this class sets them, and any field
 * left unset reads as null.
 */
package com.dalvenix.ecare_pro.model_class.LoginModel;

/**
 * The student behind a student or parent account (login reply and profile reply).
 */
public class ChildDTL {

    private String Name;
    private String Photo;
    private String ClassName;
    private String MotherName;
    private String Contactmob;
    /**
     * Date of birth is kept as plain text; no format is checked or converted here.
     */
    private String DOB;
    private String AdmissionNo;
    /**
     * Admission and roll numbers are Strings, so leading zeros or letters are kept as sent.
     */
    private String RollNo;
    private String BloodGroup;
    private String House;
    private String AadhaarNumber;
    private String PEN_Number;

    public String getName() {
        return Name;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getMotherName() {
        return MotherName;
    }

    public String getContactmob() {
        return Contactmob;
    }

    public String getDOB() {
        return DOB;
    }

    public String getAdmissionNo() {
        return AdmissionNo;
    }

    public String getRollNo() {
        return RollNo;
    }

    public String getBloodGroup() {
        return BloodGroup;
    }

    public String getHouse() {
        return House;
    }

    public String getAadhaarNumber() {
        return AadhaarNumber;
    }

    public String getPEN_Number() {
        return PEN_Number;
    }
}
