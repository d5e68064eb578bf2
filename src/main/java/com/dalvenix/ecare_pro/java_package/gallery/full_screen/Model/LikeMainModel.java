package com.dalvenix.ecare_pro.java_package.gallery.full_screen.Model;

/** Reply of a like / unlike of a gallery item: whether the user now likes it and its like count. */
public class LikeMainModel {
    private int ErrorCode, TotalLike;
    private boolean IsLike;
    private String Message;

    public int getErrorCode() { return ErrorCode; }
    public int getTotalLike() { return TotalLike; }
    public boolean getIsLike() { return IsLike; }
    public String getMessage() { return Message; }
}
