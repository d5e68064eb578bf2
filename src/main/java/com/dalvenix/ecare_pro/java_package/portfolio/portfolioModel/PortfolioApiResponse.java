package com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel;

import com.dalvenix.ecare_pro.java_package.askForSearch.model.StudentDetailsInfo;

/**
 * Reply of the portfolio calls: a student's Details (profile tab) or a staff member's
 * TimetableSummary (timetable tab), with ErrorCode / Status / Message.
 */
public class PortfolioApiResponse {
    private int ErrorCode;
    private String Status, Message;
    private StudentDetailsInfo.DetailsBean Details;
    private PortfolioAttendanceDTL TimetableSummary;

    public int getErrorCode() { return ErrorCode; }
    public String getStatus() { return Status; }
    public String getMessage() { return Message; }
    public StudentDetailsInfo.DetailsBean getDetails() { return Details; }
    public PortfolioAttendanceDTL getTimetableSummary() { return TimetableSummary; }
}
