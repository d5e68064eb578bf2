/*
 * Holds one day's half-day choice and carries it between screens as a Parcelable. It is also
 * Serializable, so a list of them can be sent and read back as a Serializable extra.
 */
package com.dalvenix.ecare_pro.java_package.leave.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A day of a leave taken as a half day: the date and which half (1 first, 2 second; 0 none).
 */
public class ModelHalfDayDTL implements Parcelable, Serializable {
    private String HalfDayOn;
    private int HalfdayType;
    private boolean Selected;

    public ModelHalfDayDTL(String halfDayOn, int halfdayType) {
        HalfDayOn = halfDayOn;
        HalfdayType = halfdayType;
        // A new day counts as selected exactly when it has a half, so type 0 gives an unselected
        // day.
        Selected = halfdayType != 0;
    }

    public String getHalfDayOn() {
        return HalfDayOn;
    }

    public int getHalfdayType() {
        return HalfdayType;
    }

    public void setHalfdayType(int halfdayType) {
        HalfdayType = halfdayType;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(HalfDayOn);
        dest.writeInt(HalfdayType);
        // Fields are written in a fixed order that createFromParcel reads back in the same order.
        // Selected goes as an int, with 1 meaning true.
        dest.writeInt(Selected ? 1 : 0);
    }

    public static final Creator<ModelHalfDayDTL> CREATOR = new Creator<ModelHalfDayDTL>() {
        @Override
        public ModelHalfDayDTL createFromParcel(Parcel in) {
            ModelHalfDayDTL day = new ModelHalfDayDTL(in.readString(), in.readInt());
            // Restored after the constructor and overriding the value it derived, so a day with
            // type 2 but Selected false comes back unselected.
            day.Selected = in.readInt() == 1;
            return day;
        }

        @Override
        public ModelHalfDayDTL[] newArray(int size) {
            return new ModelHalfDayDTL[size];
        }
    };
}
