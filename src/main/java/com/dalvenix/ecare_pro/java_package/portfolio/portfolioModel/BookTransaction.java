/*
 * Carries a list of BooksDTL rows across an Android Parcel. The parcel constructor rebuilds the
 * list with BooksDTL.CREATOR, and writeToParcel writes it with writeTypedList, so the two must
 * keep using this typed-list pair to stay in step.
 */
package com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A student's library books in the portfolio (BooksDTL rows). */
public class BookTransaction implements Parcelable {
    private ArrayList<BooksDTL> BooksDTL;

    public ArrayList<BooksDTL> getBooksDTL() { return BooksDTL; }

    protected BookTransaction(Parcel in) {
        // The field name shadows the BooksDTL type, so the CREATOR has to be reached through the
        // fully qualified class name.
        BooksDTL = in.createTypedArrayList(com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel.BooksDTL.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker and read back as null by createTypedArrayList,
        // so an absent list survives the round trip.
        dest.writeTypedList(BooksDTL);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<BookTransaction> CREATOR = new Creator<BookTransaction>() {
        @Override
        public BookTransaction createFromParcel(Parcel in) { return new BookTransaction(in); }

        @Override
        public BookTransaction[] newArray(int size) { return new BookTransaction[size]; }
    };
}
