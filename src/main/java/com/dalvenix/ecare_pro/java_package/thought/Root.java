package com.dalvenix.ecare_pro.java_package.thought;

import java.util.ArrayList;

/** Common reply (ErrorCode, Message); the thought feed also brings its thoughts (List). */
public class Root {
    private int ErrorCode;
    private String Message;
    private ArrayList<ListThought> List;

    public int getErrorCode() { return ErrorCode; }
    public String getMessage() { return Message; }
    public ArrayList<ListThought> getList() { return List; }
}
