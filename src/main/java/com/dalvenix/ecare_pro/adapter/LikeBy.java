package com.dalvenix.ecare_pro.adapter;

/** One user who liked a question or a thought. */
public class LikeBy {
    private String Name, Photo;
    private int UserID, UserType;

    public String getName() { return Name; }
    public String getPhoto() { return Photo; }
    public int getUserID() { return UserID; }
    public int getUserType() { return UserType; }

    @Override
    public String toString() {
        return Name;
    }
}
