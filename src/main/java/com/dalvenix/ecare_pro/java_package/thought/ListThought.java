/*
 * Holds one feed thought with read-only getters. The ids and counts are ints, except UserID and
 * UserType, which are strings. IsVerified is a string code, so compare it with equals, not as a
 * number.
 */
package com.dalvenix.ecare_pro.java_package.thought;

/** One thought of the feed. IsVerified: "0" pending, "1" verified, "2" rejected. */
public class ListThought {
    private int ThID, Likes, IsILike;
    private String UserID, UserType, Author, Quotation, IsVerified, UpdatedBy, Photo;

    public int getThID() { return ThID; }
    public String getUserID() { return UserID; }
    public String getUserType() { return UserType; }
    public String getAuthor() { return Author; }
    public String getQuotation() { return Quotation; }
    public String getIsVerified() { return IsVerified; }
    public String getUpdatedBy() { return UpdatedBy; }
    public int getLikes() { return Likes; }
    public String getPhoto() { return Photo; }
    public int getIsILike() { return IsILike; }
}
