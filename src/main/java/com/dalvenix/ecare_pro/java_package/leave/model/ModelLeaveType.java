package com.dalvenix.ecare_pro.java_package.leave.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A leave type the user may ask for: its text for the picker (Suggestion), whether an attachment
 * must go with it, how many hours ahead it must be asked and whether holidays inside it count
 * (sandwich rule). Passed between screens as a Parcelable (its JSON).
 */
public class ModelLeaveType implements Parcelable {
    private int LeaveID;
    private String LeaveType;
    private String Suggestion;
    private boolean AttachmentMandatory;
    private int ApplyBeforeHours;
    private boolean SandwichEnable;

    public int getLeaveID() {
        return LeaveID;
    }

    public String getLeaveType() {
        return LeaveType;
    }

    public String getSuggestion() {
        return Suggestion;
    }

    public boolean isAttachmentMandatory() {
        return AttachmentMandatory;
    }

    public int getApplyBeforeHours() {
        return ApplyBeforeHours;
    }

    public boolean isSandwichEnable() {
        return SandwichEnable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ModelLeaveType> CREATOR = new Creator<ModelLeaveType>() {
        @Override
        public ModelLeaveType createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ModelLeaveType.class);
        }

        @Override
        public ModelLeaveType[] newArray(int size) {
            return new ModelLeaveType[size];
        }
    };
}
