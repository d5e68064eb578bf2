package com.dalvenix.ecare_pro.java_package.discipline_logs.model;

import java.util.ArrayList;

/**
 * Reply of the InfractionTypes / SubInfractionTypes lists (MyClasses), of the instance counts
 * (Instance) and of the saves (ErrorCode, Message).
 */
public class InfractionTypesModule {
    private int ErrorCode, Instance;
    private String Message;
    private ArrayList<CateogryInfractionTypes> MyClasses;

    public int getErrorCode() { return ErrorCode; }
    public String getMessage() { return Message; }
    public int getInstance() { return Instance; }
    public ArrayList<CateogryInfractionTypes> getMyClasses() { return MyClasses; }
}
