package com.dalvenix.ecare_pro.java_package.gallery.photo_video.Model;

import java.util.ArrayList;

/** Reply of the albums call: the files' base path and one page of photo or video albums. */
public class PhotoVideoMain {
    private String AWS_Path;
    private ArrayList<PhotoVideoDetail> Album;

    public String getAWS_Path() { return AWS_Path; }
    public ArrayList<PhotoVideoDetail> getAlbum() { return Album; }
}
