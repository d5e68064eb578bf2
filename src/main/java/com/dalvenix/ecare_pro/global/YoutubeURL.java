package com.dalvenix.ecare_pro.global;

import android.net.Uri;

/** YouTube links of the gallery's videos: the video id and its thumbnail image. */
public class YoutubeURL {

    /** The id of a youtube.com/watch?v=ID, youtu.be/ID or youtube.com/embed/ID link, else null. */
    public String getVideoId(String url) {
        if (url == null) return null;
        Uri uri = Uri.parse(url.trim());
        String v = uri.getQueryParameter("v");
        if (v != null) return v;
        String last = uri.getLastPathSegment();
        return uri.getHost() != null && uri.getHost().contains("youtu") ? last : null;
    }

    /** The thumbnail image URL of the video, or "" when the link is not a YouTube one. */
    public String getTIURLFromYoutubeURL(String url) {
        String id = getVideoId(url);
        return id == null ? "" : "https://img.youtube.com/vi/" + id + "/0.jpg";
    }
}
