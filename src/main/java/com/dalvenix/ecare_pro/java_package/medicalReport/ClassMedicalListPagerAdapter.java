/*
 * Reuses ClassListPagerAdapter for the medical report, passing the student lists and the title
 * flag straight through. It ties its two hooks to this module.
 */
package com.dalvenix.ecare_pro.java_package.medicalReport;

import com.dalvenix.ecare_pro.java_package.reports.ClassListPagerAdapter;
import com.dalvenix.ecare_pro.java_package.reports.ClassStudentsFragment;
import com.dalvenix.ecare_pro.java_package.reports.Model.StudentInClass;

import java.util.ArrayList;

/** Tabs of ActivityMedicalClassListReport, one per class; a student opens the medical card. */
public class ClassMedicalListPagerAdapter extends ClassListPagerAdapter {

    public ClassMedicalListPagerAdapter(ArrayList<StudentInClass> list, ArrayList<StudentInClass> searchList, boolean titleEmpty) {
        // The fragment manager is read from ActivityMedicalClassListReport's static field at
        // construction, so that field must be set before this adapter is built.
        super(ActivityMedicalClassListReport.fragmentManager, list, searchList, titleEmpty);
    }

    @Override
    protected boolean searching() {
        // Search state is read from the activity's static flag each time the base class asks.
        return ActivityMedicalClassListReport.searching;
    }

    @Override
    protected int kind() {
        // MEDICAL tells the shared fragment which kind of list this is.
        return ClassStudentsFragment.MEDICAL;
    }
}
