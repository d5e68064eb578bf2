package com.dalvenix.ecare_pro.java_package.discipline_logs.model;

import java.util.ArrayList;

/** Reply of /api/DisciplineLog/AddInfraction: the student's card and the consequences to pick from. */
public class AddInfractionModel {
    public StudentDTL studentDTL;
    public ArrayList<InfractionConsequence> infractionConsequences;

    public static class StudentDTL {
        public String name, admissionNo, _class, contactPerson, contactMob, photo;
    }

    public static class InfractionConsequence {
        public int consID;
        public String consequences;
    }
}
