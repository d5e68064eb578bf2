package com.dalvenix.ecare_pro.java_package.gallery.search.Model;

import java.util.ArrayList;

/** Reply of the gallery search: the files' base path and one page of matching albums. */
public class SearchGalleryMain {
    private String AWS_Path;
    private ArrayList<SearchGalleryDetail> Search;

    public String getAWS_Path() { return AWS_Path; }
    public ArrayList<SearchGalleryDetail> getSearch() { return Search; }
}
