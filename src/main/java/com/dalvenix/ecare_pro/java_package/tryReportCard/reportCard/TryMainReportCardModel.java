/*
 * Holds the report-card reply as read-only values, with nested SubjectMarks rows carrying each
 * subject's marks, maximum and grade.
 */
package com.dalvenix.ecare_pro.java_package.tryReportCard.reportCard;

import java.util.ArrayList;

/** Reply of /api/Report/ReportCard: the student, the session and one row per subject. */
public class TryMainReportCardModel {
    private int ErrorCode;
    private String Status, Message, StudentName, ClassName, Session, Result;
    private ArrayList<SubjectMarks> Subjects;

    public int getErrorCode() { return ErrorCode; }
    public String getMessage() { return Message; }
    public String getStudentName() { return StudentName; }
    public String getClassName() { return ClassName; }
    public String getSession() { return Session; }
    public String getResult() { return Result; }
    public ArrayList<SubjectMarks> getSubjects() { return Subjects; }

    public static class SubjectMarks {
        private String Subject, Grade;
        /**
         * Doubles keep fractional marks; TryActivity_ReportCard prints whole values without ".0".
         */
        private double Marks, MaxMarks;

        public String getSubject() { return Subject; }
        public String getGrade() { return Grade; }
        public double getMarks() { return Marks; }
        public double getMaxMarks() { return MaxMarks; }
    }
}
