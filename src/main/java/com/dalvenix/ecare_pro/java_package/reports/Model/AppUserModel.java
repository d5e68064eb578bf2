package com.dalvenix.ecare_pro.java_package.reports.Model;

/** Reply of /api/report/AppUser: how many users logged in from Android and from iOS. */
public class AppUserModel {
    private int Android, IOS;

    public int getAndroid() { return Android; }
    public int getIOS() { return IOS; }
}
