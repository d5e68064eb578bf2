package com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

/** A portfolio's fee summary; no screen here reads its fields, it travels in a TabHeaderModel. */
public class FeeSummery implements Parcelable {

    public FeeSummery() {
    }

    protected FeeSummery(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<FeeSummery> CREATOR = new Creator<FeeSummery>() {
        @Override
        public FeeSummery createFromParcel(Parcel in) { return new FeeSummery(in); }

        @Override
        public FeeSummery[] newArray(int size) { return new FeeSummery[size]; }
    };
}
