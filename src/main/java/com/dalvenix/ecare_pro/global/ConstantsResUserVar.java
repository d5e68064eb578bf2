/*
 * Mutable static fields for the signed-in user, which screens read and assign directly. They start
 * as empty strings, except NAME_DATABASE, PHOTO_PATH_DATABASE and urlStringArrayList, which start
 * as null. The fixed strings are labels and extra keys.
 */
package com.dalvenix.ecare_pro.global;

import java.util.ArrayList;

/**
 * The signed-in user's values, shared by every screen, and the extra keys the screens pass on.
 */
public class ConstantsResUserVar {
    public static String SCHOOL_CODE_APP_USER = "";
    public static String USER_ID_APP_USER = "";
    public static String USER_TYPE_APP_USER = "";
    public static String USER_NAME_APP_USER = "";
    public static String USER_PASSWORD_APP_USER = "";
    public static String USER_FULL_USER = "";
    public static String ROLE_NAME = "";
    public static String NAME_DATABASE;
    public static String PHOTO_PATH_DATABASE;
    public static String IP_ANDROID_ID = "";
    /**
     * This stays null until some screen assigns it, so readers such as the full-screen viewer
     * check it for null and empty first.
     */
    public static ArrayList<String> urlStringArrayList;

    public static final String __OR_SYMBOL__ = " | ";
    public static final String _PHOTOS = " Photos";
    public static final String _VIDEOS = " Videos";
    public static final String IS_FOR_ASSIGMENT = "is_for_assigment";
    public static final String ALBUM_DETAIL_ARRAYLIST_RES_STRING = "album_detail_arraylist";
}
