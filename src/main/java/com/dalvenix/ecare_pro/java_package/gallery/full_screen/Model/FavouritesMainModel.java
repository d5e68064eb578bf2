package com.dalvenix.ecare_pro.java_package.gallery.full_screen.Model;

/** Reply of adding / removing a gallery item in the user's favourites. */
public class FavouritesMainModel {
    private int ErrorCode;
    private boolean IsFavourite;
    private String Message;

    public int getErrorCode() { return ErrorCode; }
    public boolean getIsFavourite() { return IsFavourite; }
    public String getMessage() { return Message; }
}
