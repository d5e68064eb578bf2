package com.dalvenix.ecare_pro.java_package.attendance.mark_trans_attendance;

/**
 * One transport route of a route list.
 */
public class RouteLST {
    private int RouteID;
    private String RouteName;

    public int getRouteID() {
        return RouteID;
    }

    public String getRouteName() {
        return RouteName;
    }
}
