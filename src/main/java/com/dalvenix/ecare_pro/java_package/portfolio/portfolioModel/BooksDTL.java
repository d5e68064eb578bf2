/*
 * Holds one borrowed book's status, name and fine amount, and lets it pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order (Status, BookName, FineAmount), because a Parcel is read back by position and not
 * by name.
 */
package com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class name BooksDTL.java
 * Provide details of Borrowed books
 */
public class BooksDTL implements Parcelable{

    private String Status, BookName;
    private double FineAmount;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    public double getFineAmout() {
        return FineAmount;
    }

    public void setFineAmout(double fineAmout) {
        FineAmount = fineAmout;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field has to be written here and read in the Parcel constructor at the same
        // position.
        dest.writeString(this.Status);
        dest.writeString(this.BookName);
        dest.writeDouble(this.FineAmount);
    }

    public BooksDTL() {
    }

    protected BooksDTL(Parcel in) {
        this.Status = in.readString();
        this.BookName = in.readString();
        this.FineAmount = in.readDouble();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when unmarshalling.
     */
    public static final Parcelable.Creator<BooksDTL> CREATOR = new Parcelable.Creator<BooksDTL>() {
        @Override
        public BooksDTL createFromParcel(Parcel source) {
            return new BooksDTL(source);
        }

        @Override
        public BooksDTL[] newArray(int size) {
            return new BooksDTL[size];
        }
    };
}
