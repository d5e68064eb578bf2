package com.dalvenix.ecare_pro.java_package.library.model.libraryList;

/** A book of the library home's "Latest Books" list. */
public class ModelLatestBook {
    private int BookID;
    private String Title, Author, CoverImg, AddedOn;

    public int getBookID() { return BookID; }
    public String getTitle() { return Title; }
    public String getAuthor() { return Author; }
    public String getCoverImg() { return CoverImg; }
    public String getAddedOn() { return AddedOn; }
}
