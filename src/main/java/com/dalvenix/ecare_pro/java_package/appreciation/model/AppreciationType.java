/*
 * Holds one appreciation category's ID and name, read only through getters.
 */
package com.dalvenix.ecare_pro.java_package.appreciation.model;

/** One appreciation category (AprID, Appreciation). */
public class AppreciationType {
    private int AprID;
    private String Appreciation;

    public int getAprID() { return AprID; }
    public String getAppreciation() { return Appreciation; }
}
