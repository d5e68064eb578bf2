package com.dalvenix.ecare_pro.java_package.appreciation.model;

/** One reward to pick (RwdID, Reward). */
public class AppreciationReward {
    private int RwdID;
    private String Reward;

    public int getRwdID() { return RwdID; }
    public String getReward() { return Reward; }
}
