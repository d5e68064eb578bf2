package com.dalvenix.ecare_pro.java_package.gallery.search.Model;

/** One gallery search result: a photo album (S_MlID 1, AlID) or a video album (2, VAID). */
public class SearchGalleryDetail {
    private int S_MlID, AlID, VAID, TotalPhotos, TotalVideos;
    private String Title, FileName, EventDate;

    public int getS_MlID() { return S_MlID; }
    public int getAlID() { return AlID; }
    public int getVAID() { return VAID; }
    public int getTotalPhotos() { return TotalPhotos; }
    public int getTotalVideos() { return TotalVideos; }
    public String getTitle() { return Title; }
    public String getFileName() { return FileName; }
    public String getEventDate() { return EventDate; }
}
