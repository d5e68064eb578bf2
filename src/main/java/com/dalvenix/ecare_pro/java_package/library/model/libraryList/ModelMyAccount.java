package com.dalvenix.ecare_pro.java_package.library.model.libraryList;

/** One of the user's library transactions ("My Account"): a book issued, when due, returned or not. */
public class ModelMyAccount {
    private int BookID;
    private String Title, IssueDate, DueDate, ReturnDate, Status;
    private double Fine;

    public int getBookID() { return BookID; }
    public String getTitle() { return Title; }
    public String getIssueDate() { return IssueDate; }
    public String getDueDate() { return DueDate; }
    public String getReturnDate() { return ReturnDate; }
    public String getStatus() { return Status; }
    public double getFine() { return Fine; }
}
