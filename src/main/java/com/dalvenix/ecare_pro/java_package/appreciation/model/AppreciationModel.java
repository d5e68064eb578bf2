/*
 * Holds an error code, a student's name and that student's appreciation records; the listing
 * screen reads the name and the records.
 */
package com.dalvenix.ecare_pro.java_package.appreciation.model;

import java.util.ArrayList;

/** Reply of /api/DisciplineLog/Appreciation: one student's recorded appreciations, newest first. */
public class AppreciationModel {
    private int ErrorCode;
    private String StudentName;
    private ArrayList<RecentAppreciation> RecentAppreciation;

    public int getErrorCode() { return ErrorCode; }
    public String getStudentName() { return StudentName; }
    /**
     * A null list and an empty one both make the listing screen show its no-record text.
     */
    public ArrayList<RecentAppreciation> getRecentAppreciation() { return RecentAppreciation; }
}
