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
     * One sub-report: its id (S_RptID), which picks the report Principal_Teacher_Sub_Report opens,
     * and its title.
     */
    public static class SubReport {
        private int S_RptID;
        private String SubReport;

        public int getS_RptID() {
            return S_RptID;
        }

        public String getSubReport() {
            return SubReport;
        }
    }
}
