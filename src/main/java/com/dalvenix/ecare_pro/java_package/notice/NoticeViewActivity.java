package com.dalvenix.ecare_pro.java_package.notice;

/**
 * Holds the document-viewer prefix that screens put before a file URL to show it in a WebView.
 */
public class NoticeViewActivity {
    public static final String GoogleDocs = "https://docs.google.com/gview?embedded=true&url=";
}
