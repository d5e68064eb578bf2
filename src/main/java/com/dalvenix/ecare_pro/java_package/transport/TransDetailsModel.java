package com.dalvenix.ecare_pro.java_package.transport;

import android.os.Parcel;
import android.os.Parcelable;

/** A student's transport details (request body of the transport update, and a portfolio tab's payload); no screen here reads its fields. */
public class TransDetailsModel implements Parcelable {

    public TransDetailsModel() {
    }

    protected TransDetailsModel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<TransDetailsModel> CREATOR = new Creator<TransDetailsModel>() {
        @Override
        public TransDetailsModel createFromParcel(Parcel in) { return new TransDetailsModel(in); }

        @Override
        public TransDetailsModel[] newArray(int size) { return new TransDetailsModel[size]; }
    };
}
