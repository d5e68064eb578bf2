/*
 * Parcelable holder of one session's YrID and Session text, so a list of sessions can travel in an
 * Intent or Bundle.
 */
package com.dalvenix.ecare_pro.java_package.payment;

import android.os.Parcel;
import android.os.Parcelable;

/** One academic session (YrID, Session), as a portfolio's list of academic years holds it. */
public class SessionDataModel implements Parcelable {
    private int YrID;
    private String Session;

    public int getYrID() { return YrID; }
    public String getSession() { return Session; }

    /**
     * Reads in the same order writeToParcel writes, int then string. Changing one order without
     * the other scrambles both fields.
     */
    protected SessionDataModel(Parcel in) {
        YrID = in.readInt();
        Session = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(YrID);
        dest.writeString(Session);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * CREATOR is what Parcel uses to rebuild single instances and arrays.
     */
    public static final Creator<SessionDataModel> CREATOR = new Creator<SessionDataModel>() {
        @Override
        public SessionDataModel createFromParcel(Parcel in) { return new SessionDataModel(in); }

        @Override
        public SessionDataModel[] newArray(int size) { return new SessionDataModel[size]; }
    };
}
