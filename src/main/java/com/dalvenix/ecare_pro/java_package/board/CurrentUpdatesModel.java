/*
 * Holds one page of updates from the server, together with the error code, message, Total,
 * ServerDateTime and AWS_Path. getUpdates returns the list as set, so it can be null and callers
 * must check it before looping.
 */
package com.dalvenix.ecare_pro.java_package.board;

import java.util.ArrayList;

/**
 * One page of the home screen's recent updates, with the total count for paging.
 */
public class CurrentUpdatesModel {
    private int ErrorCode;
    private String Message;
    private ArrayList<Update> Updates;
    private int Total;
    private String ServerDateTime;
    private String AWS_Path;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<Update> getUpdates() {
        return Updates;
    }

    public int getTotal() {
        return Total;
    }

    public String getServerDateTime() {
        return ServerDateTime;
    }

    public String getAWS_Path() {
        return AWS_Path;
    }
}
