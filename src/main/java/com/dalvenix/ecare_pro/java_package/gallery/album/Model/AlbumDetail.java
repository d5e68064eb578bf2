/*
 * Holds one gallery item's ids, title, file or link, like state and favourite flag. The
 * full-screen viewer updates these fields in place after a like or favourite call. Which id field
 * applies depends on the kind of list the item came from. The class is Serializable, so a list of
 * items can travel to the viewer and back as an intent extra.
 */
package com.dalvenix.ecare_pro.java_package.gallery.album.Model;

import java.io.Serializable;

/**
 * One item of an album page: a photo (PhID, FileName), a video (VID, URL = its YouTube link), or
 * a favourite (S_MdlID 1 photo / 2 video, ID, FileName = file or link); with likes and favourite.
 */
public class AlbumDetail implements Serializable {
    /**
     * Likes is the count read for photo and video lists, and TotalLike is the count read for
     * favourites lists.
     */
    private int PhID, VID, ID, S_MdlID, Likes, TotalLike;
    private String Title, FileName, URL;
    /**
     * IsLike is the like flag for plain lists and IslLike for favourites lists; the viewer sets
     * both after a successful like.
     */
    private boolean IsLike, IslLike, IsFavourite;

    public int getPhID() { return PhID; }
    public void setPhID(int phID) { PhID = phID; }
    public int getVID() { return VID; }
    public void setVID(int VID) { this.VID = VID; }
    public int getID() { return ID; }
    public void setID(int ID) { this.ID = ID; }
    public int getS_MdlID() { return S_MdlID; }
    public void setS_MdlID(int s_MdlID) { S_MdlID = s_MdlID; }
    public int getLikes() { return Likes; }
    public void setLikes(int likes) { Likes = likes; }
    public int getTotalLike() { return TotalLike; }
    public void setTotalLike(int totalLike) { TotalLike = totalLike; }
    public String getTitle() { return Title; }
    public void setTitle(String title) { Title = title; }
    public String getFileName() { return FileName; }
    public void setFileName(String fileName) { FileName = fileName; }
    public String getURL() { return URL; }
    public void setURL(String URL) { this.URL = URL; }
    public boolean getIsLike() { return IsLike; }
    public void setIsLike(boolean isLike) { IsLike = isLike; }
    public boolean getIslLike() { return IslLike; }
    public void setIslLike(boolean islLike) { IslLike = islLike; }
    public boolean getIsFavourite() { return IsFavourite; }
    public void setIsFavourite(boolean isFavourite) { IsFavourite = isFavourite; }
}
