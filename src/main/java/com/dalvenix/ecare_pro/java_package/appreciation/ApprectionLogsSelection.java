package com.dalvenix.ecare_pro.java_package.appreciation;

import com.dalvenix.ecare_pro.java_package.appreciation.stud_lidt.ActivityStudentDesciplineList;
import com.dalvenix.ecare_pro.java_package.discipline_logs.ActivityDisciplineLogsSelection;

/** The appreciation module's sub-menu (pref "apprectionSubMenu"), as for discipline. */
public class ApprectionLogsSelection extends ActivityDisciplineLogsSelection {
    /** S_MdlID of the appreciation sub-module that views recorded appreciations. */
    public static final int VIEW_APPRECIATIONS = 50;

    @Override
    protected String subMenuPref() { return "apprectionSubMenu"; }

    @Override
    protected int viewSubModule() { return VIEW_APPRECIATIONS; }

    @Override
    protected Class<?> picker() { return ActivityStudentDesciplineList.class; }
}
