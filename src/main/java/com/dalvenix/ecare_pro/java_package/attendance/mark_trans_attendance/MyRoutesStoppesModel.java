/*
 * Holds the reply that lists a route's stops: an error code, a message, and the stops, each with
 * an ID and a name. getStoppes returns a new empty list when no stops were set, so callers can
 * loop over it without a null check.
 */
package com.dalvenix.ecare_pro.java_package.attendance.mark_trans_attendance;

import java.util.ArrayList;

/**
 * The stops of one bus route, in route order.
 */
public class MyRoutesStoppesModel {
    private int ErrorCode;
    private String Message;
    private ArrayList<Stop> Stoppes;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<Stop> getStoppes() {
        return Stoppes == null ? new ArrayList<>() : Stoppes;
    }

    public static class Stop {
        private int StopID;
        private String StopName;

        public int getStopID() {
            return StopID;
        }

        public String getStopName() {
            return StopName;
        }
    }
}
