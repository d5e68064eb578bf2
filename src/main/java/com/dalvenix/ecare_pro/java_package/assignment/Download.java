/*
 * Carries one download's progress value and its current and total sizes across a broadcast. The
 * three fields are set only when a Parcel is read, so a plain new Download holds zeros.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

import android.os.Parcel;
import android.os.Parcelable;

/** Progress of a file download, as the "message_progress" broadcast carries it under "download". */
public class Download implements Parcelable {
    private int progress;
    private double currentFileSize;
    private double totalFileSize;

    public int getProgress() {
        return progress;
    }

    public double getCurrentFileSize() {
        return currentFileSize;
    }

    public double getTotalFileSize() {
        return totalFileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, an int then two doubles, must match createFromParcel exactly, or the
        // values come back mixed.
        dest.writeInt(progress);
        dest.writeDouble(currentFileSize);
        dest.writeDouble(totalFileSize);
    }

    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            Download d = new Download();
            d.progress = in.readInt();
            d.currentFileSize = in.readDouble();
            d.totalFileSize = in.readDouble();
            return d;
        }

        @Override
        public Download[] newArray(int size) {
            // newArray only sizes the array; its slots stay null.
            return new Download[size];
        }
    };
}
