package com.dalvenix.ecare_pro.java_package.under_standing_knowledge.model;

/**
 * The user-undertaking reply: whether to ask for acceptance, the terms as HTML, and their id.
 */
public class ResponseDataCon {
    public boolean showUserUndertaking;
    public String htmlDecription;
    public String utID;
}
