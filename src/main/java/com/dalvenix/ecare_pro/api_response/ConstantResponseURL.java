package com.dalvenix.ecare_pro.api_response;

import android.net.Uri;

/**
 * Full URLs of the GET calls that screens build for ApiInterface's @Url methods.
 */
public class ConstantResponseURL {

    /** Whether a username is already taken at a school (UserName_Model; IsVerified true = taken). */
    public static String urlVerifyUsername(String schoolCode, String username) {
        return "https://api.schoolapp.example/api/user/VerifyUsername?SchCode=" + schoolCode + "&key=" + Constant.key
                + "&Username=" + Uri.encode(username);
    }

    /** One page of the gallery's photo albums (s_MdlId 1) or video albums (2). */
    public static String urlAllPhotoVideo(String schoolCode, int s_MdlId, int pageNumber) {
        return "https://api.school-portal.example/api/Gallery/Albums?SchCode=" + schoolCode + "&key=" + Constant.key
                + "&S_MdlID=" + s_MdlId + "&pg=" + pageNumber;
    }

    /** One page of an album's photos (s_MdlId 1) or videos (2), or of the user's favourites (3). */
    public static String urlAllAlbum(int s_MdlId, String schoolCode, String userID, String userType, String alID, int pageNumber) {
        return "https://api.school-portal.example/api/Gallery/Album?SchCode=" + schoolCode + "&key=" + Constant.key
                + "&S_MdlID=" + s_MdlId + "&AlID=" + alID + "&UserID=" + userID + "&UserType=" + userType + "&pg=" + pageNumber;
    }
}
