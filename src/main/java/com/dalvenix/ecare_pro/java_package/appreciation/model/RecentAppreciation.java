/*
 * Holds one recorded appreciation as text fields plus an integer Instance, filled from the reply
 * and exposed only through getters.
 */
package com.dalvenix.ecare_pro.java_package.appreciation.model;

/** One recorded appreciation of a student. */
public class RecentAppreciation {
    private String Appreciation, SubAppreciation, Reward, Remark, StaffName, AppreciationOn;
    private int Instance;

    public String getAppreciation() { return Appreciation; }
    public String getSubAppreciation() { return SubAppreciation; }
    public String getReward() { return Reward; }
    public String getRemark() { return Remark; }
    public String getStaffName() { return StaffName; }
    /**
     * AppreciationOn stays as the server's text and is not parsed into a date here.
     */
    public String getAppreciationOn() { return AppreciationOn; }
    public int getInstance() { return Instance; }
}
