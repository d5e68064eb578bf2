package com.dalvenix.ecare_pro.java_package.library.isbnScanner;

/** Reply of the ISBN check: the library's book with that ISBN (BookID), or an error message. */
public class Barcode {
    private int ErrorCode, BookID;
    private String Message;

    public int getErrorCode() { return ErrorCode; }
    public int getBookID() { return BookID; }
    public String getMessage() { return Message; }
}
