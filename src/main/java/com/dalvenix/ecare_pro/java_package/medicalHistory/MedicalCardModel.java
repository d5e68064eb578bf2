package com.dalvenix.ecare_pro.java_package.medicalHistory;

import android.os.Parcel;
import android.os.Parcelable;

/** A student's medical card (request body of the medical update, and a portfolio tab's payload); no screen here reads its fields. */
public class MedicalCardModel implements Parcelable {

    public MedicalCardModel() {
    }

    protected MedicalCardModel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<MedicalCardModel> CREATOR = new Creator<MedicalCardModel>() {
        @Override
        public MedicalCardModel createFromParcel(Parcel in) { return new MedicalCardModel(in); }

        @Override
        public MedicalCardModel[] newArray(int size) { return new MedicalCardModel[size]; }
    };
}
