/*
 * Holds one student's row and moves it through a Parcel, as when ClassStudentsFragment stores
 * lists of them in fragment arguments. The five Strings are written first, then the two ints, and
 * the parcel constructor reads them back in that same order, so a new field must be added at the
 * same spot in both. toString returns the student name, so list views that render items through
 * toString show names.
 */
package com.dalvenix.ecare_pro.java_package.reports.Model;

import android.os.Parcel;
import android.os.Parcelable;

/** One student row of a class in the StudentInClass reply (keys as the JSON). */
public class Students implements Parcelable {
    private String ClassName, Photo, StudentName, AdmissionNo, RollNumber;
    private int UserID, UserType;

    /**
     * A no-argument constructor lets callers build an empty row and fill it through the setters.
     */
    public Students() {
    }

    public String getClassName() { return ClassName; }
    public void setClassName(String className) { ClassName = className; }
    public String getPhoto() { return Photo; }
    public void setPhoto(String photo) { Photo = photo; }
    public String getStudentName() { return StudentName; }
    public void setStudentName(String studentName) { StudentName = studentName; }
    public String getAdmissionNo() { return AdmissionNo; }
    public void setAdmissionNo(String admissionNo) { AdmissionNo = admissionNo; }
    public String getRollNumber() { return RollNumber; }
    public void setRollNumber(String rollNumber) { RollNumber = rollNumber; }
    public int getUserID() { return UserID; }
    public void setUserID(int userID) { UserID = userID; }
    public int getUserType() { return UserType; }
    public void setUserType(int userType) { UserType = userType; }

    /** The autocomplete lists show the student's name. */
    @Override
    public String toString() {
        // Returns null when StudentName is missing.
        return StudentName;
    }

    /**
     * Order must mirror writeToParcel: ClassName, Photo, StudentName, AdmissionNo, RollNumber,
     * UserID, UserType.
     */
    protected Students(Parcel in) {
        ClassName = in.readString();
        Photo = in.readString();
        StudentName = in.readString();
        AdmissionNo = in.readString();
        RollNumber = in.readString();
        UserID = in.readInt();
        UserType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ClassName);
        dest.writeString(Photo);
        dest.writeString(StudentName);
        dest.writeString(AdmissionNo);
        dest.writeString(RollNumber);
        dest.writeInt(UserID);
        dest.writeInt(UserType);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Used by getParcelableArrayList and similar Bundle reads to rebuild each student from a
     * Parcel.
     */
    public static final Creator<Students> CREATOR = new Creator<Students>() {
        @Override
        public Students createFromParcel(Parcel in) { return new Students(in); }

        @Override
        public Students[] newArray(int size) { return new Students[size]; }
    };
}
