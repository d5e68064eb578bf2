/*
 * Carries the fields sent when saving an appreciation; all are public and set directly.
 */
package com.dalvenix.ecare_pro.java_package.appreciation.model;

/** Body of SaveAppreciation. */
public class RequestAddApprication {
    public int Action, AprSubID, StID, Instance, RwdID;
    public String AppreciationOn, Remark;
}
