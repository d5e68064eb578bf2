/*
 * Carries the four values of a delete request, fixed at construction; with no getters, its fields
 * are only read when serialised into the request body.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

/** Body of /api/Academic/DelAssignment. */
public class Assignments {
    private String SchCode;
    private String key;
    private int AsgID;
    private int UserID;

    public Assignments(String schCode, String key, int asgID, int userID) {
        SchCode = schCode;
        this.key = key;
        AsgID = asgID;
        UserID = userID;
    }
}
