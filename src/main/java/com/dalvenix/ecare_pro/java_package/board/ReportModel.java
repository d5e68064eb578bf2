package com.dalvenix.ecare_pro.java_package.board;

/**
 * A report in the principal's reports strip: its icon and title.
 */
public class ReportModel {
    private int report_icon;
    private String report_title;

    public int getReport_icon() {
        return report_icon;
    }

    public void setReport_icon(int report_icon) {
        this.report_icon = report_icon;
    }

    public String getReport_title() {
        return report_title;
    }

    public void setReport_title(String report_title) {
        this.report_title = report_title;
    }
}
