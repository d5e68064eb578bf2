/*
 * Holds the fields of an infraction save request as public fields that the caller fills in.
 */
package com.dalvenix.ecare_pro.java_package.discipline_logs.model;

/** Body of SaveInfraction. */
public class RequestAddInfraction {
    public int action, infrSubTypeID, stID, instance, consID;
    public String correctiveAction;
}
