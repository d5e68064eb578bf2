/*
 * A mutable holder pairing an int InfrTypeID with its Infraction text. Its getters and setters
 * pass values in and out with no checks.
 */
package com.dalvenix.ecare_pro.java_package.discipline_logs.model;

/** One infraction category or subcategory (InfrTypeID, Infraction). */
public class CateogryInfractionTypes {
    private int InfrTypeID;
    private String Infraction;

    public int getInfrTypeID() { return InfrTypeID; }
    public void setInfrTypeID(int infrTypeID) { InfrTypeID = infrTypeID; }
    public String getInfraction() { return Infraction; }
    public void setInfraction(String infraction) { Infraction = infraction; }
}
