package com.dalvenix.ecare_pro.java_package.library.model;

import com.dalvenix.ecare_pro.java_package.library.model.libraryList.ModelMyAccount;

import java.util.ArrayList;

/**
 * Reply of the library calls. T is the book row: ModelLatestBook for the library home (with the
 * user's transactions, the Mega e-book link and the ISBN-scanner flag), ModelBookDTL for the
 * search and a book's details.
 */
public class ModelMainLibrary<T> {
    private int ErrorCode;
    private String Status, Message, MegaBookLink;
    private boolean IsISBNEnable;
    private ArrayList<T> ArrayList_LBook_or_BookDTL;
    private ArrayList<ModelMyAccount> MyAccount;

    public int getErrorCode() { return ErrorCode; }
    public String getStatus() { return Status; }
    public String getMessage() { return Message; }
    public String getMegaBookLink() { return MegaBookLink; }
    public boolean isISBNEnable() { return IsISBNEnable; }
    public ArrayList<T> getArrayList_LBook_or_BookDTL() { return ArrayList_LBook_or_BookDTL; }
    public ArrayList<ModelMyAccount> getMyAccount() { return MyAccount; }
}
