package com.dalvenix.ecare_pro;

import java.util.ArrayList;

/**
 * Common reply of the question-board and like calls: ErrorCode, Message, the like total of a
 * like/unlike (TotalLikes) and a list of T (tArrayList).
 */
public class ModelMainActivity<T> {
    private int ErrorCode, TotalLikes;
    private String Message;
    private ArrayList<T> tArrayList;

    public int getErrorCode() { return ErrorCode; }
    public String getMessage() { return Message; }
    public int getTotalLikes() { return TotalLikes; }
    public ArrayList<T> gettArrayList() { return tArrayList; }
}
