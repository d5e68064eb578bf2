/*
 * One row of a class test's student list: ids, name, roll and admission numbers, phone, photo and
 * the marks gained. Only GainMarks can change after construction, through setGainMarks, so it is
 * the one field the marks screens update. ClassStudentAdapter shows it, and PostMarkApi sends it
 * together with ID and StID.
 */
package com.dalvenix.ecare_pro.java_package.marks.model;

/**
 * One student of a class test with the marks gained (text, as typed; empty when not entered).
 */
public class StudentList {

    private int ID;
    private int StID;
    private String StudentName;
    private String RollNumber;
    private String AdmissionNo;
    private String MobileNumber;
    /**
     * Text rather than a number, so an empty or partly typed value can be held as it is.
     */
    private String GainMarks;
    private String Photo;

    public StudentList(int ID, int stID, String studentName, String rollNumber, String admissionNo, String mobileNumber, String gainMarks, String photo) {
        this.ID = ID;
        StID = stID;
        StudentName = studentName;
        RollNumber = rollNumber;
        AdmissionNo = admissionNo;
        MobileNumber = mobileNumber;
        GainMarks = gainMarks;
        Photo = photo;
    }

    public int getID() {
        return ID;
    }

    public int getStID() {
        return StID;
    }

    public String getStudentName() {
        return StudentName;
    }

    public String getRollNumber() {
        return RollNumber;
    }

    public String getAdmissionNo() {
        return AdmissionNo;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getGainMarks() {
        return GainMarks;
    }

    public void setGainMarks(String gainMarks) {
        GainMarks = gainMarks;
    }

    public String getPhoto() {
        return Photo;
    }

    /**
     * Short form of student and marks, e.g. StID 15 with marks "42" gives "15:42", and a null
     * marks value prints "15:null".
     */
    @Override
    public String toString() {
        return StID + ":" + GainMarks;
    }
}
