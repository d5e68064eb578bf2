/*
 * Holds one timetable period as read-only values, with getters and no setters. TimeTableAdapter
 * shows Period, FromTime and TillTime and Subject, and then either TeacherName or ClassName.
 */
package com.dalvenix.ecare_pro.java_package.time_table;

/**
 * One period of a timetable: its day, number, times, subject, teacher and class.
 */
public class TimeTable {
    private String Day;
    private int Period;
    private String FromTime;
    private String TillTime;
    private String Subject;
    private String TeacherName;
    private String ClassName;

    public String getDay() { return Day; }
    public int getPeriod() { return Period; }
    public String getFromTime() { return FromTime; }
    public String getTillTime() { return TillTime; }
    public String getSubject() { return Subject; }
    public String getTeacherName() { return TeacherName; }
    public String getClassName() { return ClassName; }
}
