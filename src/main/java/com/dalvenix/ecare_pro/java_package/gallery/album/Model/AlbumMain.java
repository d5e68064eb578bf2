/*
 * Holds the album reply: its heading fields, the counts, and item lists. It is Serializable, so it
 * can be passed between screens as an intent extra.
 */
package com.dalvenix.ecare_pro.java_package.gallery.album.Model;

import java.io.Serializable;
import java.util.ArrayList;

/** Reply of the album call: the album's heading and one page of Photos, Videos or (favourites) List. */
public class AlbumMain implements Serializable {
    private String AWS_Path, Title, EventDate, Description;
    private int TotalPhotos, TotalVideos;
    private ArrayList<AlbumDetail> Photos, Videos, List;

    public String getAWS_Path() { return AWS_Path; }
    public String getTitle() { return Title; }
    public String getEventDate() { return EventDate; }
    public String getDescription() { return Description; }
    public int getTotalPhotos() { return TotalPhotos; }
    public int getTotalVideos() { return TotalVideos; }
    public ArrayList<AlbumDetail> getPhotos() { return Photos; }
    /**
     * Photos is the only list with a setter, so a caller can replace the photo page in place.
     */
    public void setPhotos(ArrayList<AlbumDetail> photos) { Photos = photos; }
    public ArrayList<AlbumDetail> getVideos() { return Videos; }
    public ArrayList<AlbumDetail> getList() { return List; }
}
