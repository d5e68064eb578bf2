/*
 * A data holder for one gallery album summary, with a getter and setter for each field and no
 * checks. Fields default to 0 or null until they are set. The photo/video adapter shows Title,
 * FileName, EventDate and TotalPhotos or TotalVideos, and sends AlID for photo rows or VAID for
 * video rows.
 */
package com.dalvenix.ecare_pro.java_package.gallery.photo_video.Model;

public class PhotoVideoDetail {

    /**
     * Id the photo/video adapter sends in the "AlID" extra when the mode is 1.
     */
    private int AlID;
    private String Title;
    private String Description;
    private int TotalPhotos;
    private int TotalVideos;
    private String FileName;
    private String EventDate;


    /**
     * Id the photo/video adapter sends in the "AlID" extra when the mode is 2.
     */
    private int VAID;


    public int getAlID() {
        return AlID;
    }

    public void setAlID(int alID) {
        AlID = alID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getTotalPhotos() {
        return TotalPhotos;
    }

    public void setTotalPhotos(int totalPhotos) {
        TotalPhotos = totalPhotos;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getEventDate() {
        return EventDate;
    }

    public void setEventDate(String eventDate) {
        EventDate = eventDate;
    }

    public int getVAID() {
        return VAID;
    }

    public void setVAID(int VAID) {
        this.VAID = VAID;
    }

    public int getTotalVideos() {
        return TotalVideos;
    }

    public void setTotalVideos(int totalVideos) {
        TotalVideos = totalVideos;
    }

}
