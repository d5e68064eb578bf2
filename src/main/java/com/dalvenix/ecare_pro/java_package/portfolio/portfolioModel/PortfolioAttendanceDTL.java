/*
 * Holds three lecture counts and moves them through a Parcel as three ints in a fixed order:
 * TotalLecture, PeriodTaken, FreePeriod. The parcel constructor reads them back in that same
 * order, so adding or reordering a field means changing both the constructor and writeToParcel
 * together.
 */
package com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

/** Counts of a portfolio tab; the staff timetable tab reads TotalLecture, PeriodTaken, FreePeriod. */
public class PortfolioAttendanceDTL implements Parcelable {
    private int TotalLecture, PeriodTaken, FreePeriod;

    public int getTotalLecture() { return TotalLecture; }
    public int getPeriodTaken() { return PeriodTaken; }
    public int getFreePeriod() { return FreePeriod; }

    /**
     * Reads must mirror writeToParcel exactly; a swap would silently exchange values, so a written
     * 30, 24, 6 would come back as 24, 30, 6.
     */
    protected PortfolioAttendanceDTL(Parcel in) {
        TotalLecture = in.readInt();
        PeriodTaken = in.readInt();
        FreePeriod = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(TotalLecture);
        dest.writeInt(PeriodTaken);
        dest.writeInt(FreePeriod);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Rebuilds an instance whenever a Bundle or Parcel is read, as after the putParcelable call in
     * StaffPortfolioActivity.
     */
    public static final Creator<PortfolioAttendanceDTL> CREATOR = new Creator<PortfolioAttendanceDTL>() {
        @Override
        public PortfolioAttendanceDTL createFromParcel(Parcel in) { return new PortfolioAttendanceDTL(in); }

        @Override
        public PortfolioAttendanceDTL[] newArray(int size) { return new PortfolioAttendanceDTL[size]; }
    };
}
