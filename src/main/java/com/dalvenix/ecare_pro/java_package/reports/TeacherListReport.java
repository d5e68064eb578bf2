package com.dalvenix.ecare_pro.java_package.reports;

import com.dalvenix.ecare_pro.java_package.teacherList.Activity_TeacherList;
import com.dalvenix.ecare_pro.java_package.teacherList.TeacherAdapter;
import com.dalvenix.ecare_pro.java_package.teacherList.TeacherMainModel;

/**
 * The staff list as a report (IntentCalling.callTeacherListReport / callStaffPortfolio): extras
 * pagetitle, isValue (true: a staff member opens their portfolio) and isForClassTeacher.
 */
public class TeacherListReport extends Activity_TeacherList {

    @Override
    protected TeacherAdapter adapter(TeacherMainModel reply) {
        return new TeacherAdapter(this, reply.getAllTeacher(), this, true, true,
                getIntent().getBooleanExtra("isValue", false), getIntent().getBooleanExtra("isForClassTeacher", false));
    }
}
