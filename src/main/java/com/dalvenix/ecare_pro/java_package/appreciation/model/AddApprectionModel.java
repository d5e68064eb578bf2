/*
 * Holds the parsed reply of the add-appreciation call: the chosen student's details, plus the
 * reward and category lists that the pickers show.
 */
package com.dalvenix.ecare_pro.java_package.appreciation.model;

import java.util.ArrayList;

/** Reply of /api/DisciplineLog/AddAppreciation: the student's card, the rewards and the categories. */
public class AddApprectionModel {
    /**
     * The field shares its name with the nested StudentDTL type, which Java allows.
     */
    private StudentDTL StudentDTL;
    private ArrayList<AppreciationReward> AppreciationRewards;
    private ArrayList<AppreciationType> AppreciationTypes;

    public StudentDTL getStudentDTL() { return StudentDTL; }
    public ArrayList<AppreciationReward> getAppreciationRewards() { return AppreciationRewards; }
    public ArrayList<AppreciationType> getAppreciationTypes() { return AppreciationTypes; }

    /**
     * The student card's details are all kept as plain strings, photo and contact number included,
     * with no parsing or checks.
     */
    public static class StudentDTL {
        private String Name, AdmissionNo, Classs, ContactPerson, ContactMob, Photo;

        public String getName() { return Name; }
        public String getAdmissionNo() { return AdmissionNo; }
        public String getClasss() { return Classs; }
        public String getContactPerson() { return ContactPerson; }
        public String getContactMob() { return ContactMob; }
        public String getPhoto() { return Photo; }
    }
}
