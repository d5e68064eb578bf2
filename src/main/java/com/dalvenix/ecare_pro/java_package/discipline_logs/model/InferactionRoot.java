/*
 * Read-only reply holder whose getters expose ErrorCode, StudentName and the infraction list. The
 * list stays null when the reply omits it.
 */
package com.dalvenix.ecare_pro.java_package.discipline_logs.model;

import java.util.ArrayList;

/** Reply of /api/DisciplineLog/Infraction: one student's recorded infractions, newest first. */
public class InferactionRoot {
    private int ErrorCode;
    private String StudentName;
    private ArrayList<RecentInfraction> RecentInfraction;

    public int getErrorCode() { return ErrorCode; }
    public String getStudentName() { return StudentName; }
    public ArrayList<RecentInfraction> getRecentInfraction() { return RecentInfraction; }

    public static class RecentInfraction {
        private String Infraction, SubInfraction, Consequence, CorrectiveAction, InfractionOn, StaffName;
        private int Instance;

        @Override
        public String toString() {
            // Builds the whole multi-line row text. With Instance 2 the first line ends in
            // "(instance 2)", and any missing string prints as null.
            return Infraction + " / " + SubInfraction + " (instance " + Instance + ")\n" + InfractionOn
                    + "\nConsequence: " + Consequence + "\nCorrective action: " + CorrectiveAction + "\nBy: " + StaffName;
        }
    }
}
