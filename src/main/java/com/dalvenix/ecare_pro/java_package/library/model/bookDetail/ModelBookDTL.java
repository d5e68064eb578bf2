/*
 * Holds one book's catalogue data as parsed from the library replies; the fields are read-only,
 * with no setters.
 */
package com.dalvenix.ecare_pro.java_package.library.model.bookDetail;

/** A book's details (search results and the details screen). CoverImg is a full URL. */
public class ModelBookDTL {
    private int BookID, IsIssuable;
    /**
     * PublicationYear is kept as text, and any field missing from the reply stays null, or 0 for
     * the ints.
     */
    private String AccessionNumber, Title, Author, Subject, StorageHint, PublicationYear, BookNo, ClassNo, CoverImg;

    public int getBookID() { return BookID; }
    public int getIsIssuable() { return IsIssuable; }
    public String getAccessionNumber() { return AccessionNumber; }
    public String getTitle() { return Title; }
    public String getAuthor() { return Author; }
    public String getSubject() { return Subject; }
    public String getStorageHint() { return StorageHint; }
    public String getPublicationYear() { return PublicationYear; }
    public String getBookNo() { return BookNo; }
    public String getClassNo() { return ClassNo; }
    public String getCoverImg() { return CoverImg; }
}
