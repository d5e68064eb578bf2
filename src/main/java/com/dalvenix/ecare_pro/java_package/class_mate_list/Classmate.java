/*
 * A person row that can travel inside intents and bundles as a Parcelable. writeToParcel and the
 * Parcel constructor must keep one field order, two ints then four strings, or values land in the
 * wrong fields.
 */
package com.dalvenix.ecare_pro.java_package.class_mate_list;

import android.os.Parcel;
import android.os.Parcelable;

/** One staff member (or classmate) row: UserID, UserType, Name, Photo, Subject, Designation. */
public class Classmate implements Parcelable {
    /**
     * There is no public constructor and there are no setters, so instances come from the parcel
     * constructor or from reflection-based binding.
     */
    private int UserID, UserType;
    private String Name, Photo, Subject, Designation;

    public int getUserID() { return UserID; }
    public int getUserType() { return UserType; }
    public String getName() { return Name; }
    public String getPhoto() { return Photo; }
    public String getSubject() { return Subject; }
    public String getDesignation() { return Designation; }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go in the same place in
     * both methods, or every later field shifts.
     */
    protected Classmate(Parcel in) {
        UserID = in.readInt();
        UserType = in.readInt();
        Name = in.readString();
        Photo = in.readString();
        Subject = in.readString();
        Designation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(UserID);
        dest.writeInt(UserType);
        dest.writeString(Name);
        dest.writeString(Photo);
        dest.writeString(Subject);
        dest.writeString(Designation);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<Classmate> CREATOR = new Creator<Classmate>() {
        @Override
        public Classmate createFromParcel(Parcel in) { return new Classmate(in); }

        @Override
        public Classmate[] newArray(int size) { return new Classmate[size]; }
    };
}
