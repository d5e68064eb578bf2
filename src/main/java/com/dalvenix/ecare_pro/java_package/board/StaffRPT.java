package com.dalvenix.ecare_pro.java_package.board;

import java.util.ArrayList;

/**
 * One report of the login reply's report menu: its id (RptID), title and sub-reports.
 */
public class StaffRPT {

    private int RptID;
    private String Title;
    private ArrayList<SubReport> SubReports;

    public int getRptID() {
        return RptID;
    }

    public String getTitle() {
        return Title;
    }

    public ArrayList<SubReport> getSubReports() {
        return SubReports;
    }

    /**
     * One sub-report. Only the count is read so far (a report opens its sub-report screen when
     * it has any).
     */
    public static class SubReport {
    }
}
