package com.dalvenix.ecare_pro.java_package.main_profile;

/**
 * State of the user's photo change requests: 1 pending, 2 rejected, anything else none.
 */
public class UserImgReq {
    private int CoverImg;
    private int ProfileImg;
    private int ChildProfileImg;

    public int getCoverImg() {
        return CoverImg;
    }

    public int getProfileImg() {
        return ProfileImg;
    }

    public int getChildProfileImg() {
        return ChildProfileImg;
    }
}
