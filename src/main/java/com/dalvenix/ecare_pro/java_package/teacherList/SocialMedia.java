/*
 * Holds three social-link strings with getters only; each one is null if it was never set.
 */
package com.dalvenix.ecare_pro.java_package.teacherList;

/**
 * A user's social links.
 */
public class SocialMedia {
    private String Facebook;
    private String Twitter;
    private String LinkedIn;

    public String getFacebook() {
        return Facebook;
    }

    public String getTwitter() {
        return Twitter;
    }

    public String getLinkedIn() {
        return LinkedIn;
    }
}
