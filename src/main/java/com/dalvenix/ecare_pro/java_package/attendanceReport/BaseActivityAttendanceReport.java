package com.dalvenix.ecare_pro.java_package.attendanceReport;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvenix.ecare_pro.java_package.attendanceReport.model.ModelAttendance;
import com.dalvenix.ecare_pro.java_package.attendanceReport.model.ModelMainStudentAtt;

import java.util.ArrayList;

/**
 * Base of the attendance report screens. Holds the last fetched student attendance, which the
 * detail screen and its list read.
 */
public abstract class BaseActivityAttendanceReport extends AppCompatActivity {
    public static ModelMainStudentAtt modelMainStudentAtt;
    public static ArrayList<ModelAttendance> modelAttendanceArrayList;
}
