/*
 * Plays a video link in a WebView that fills the screen. A YouTube id extracted from the link
 * becomes an autoplaying embed address; otherwise the raw link is loaded.
 */
package com.dalvenix.ecare_pro.java_package.gallery.video;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvenix.ecare_pro.global.YoutubeURL;

/** Plays a gallery video (extra "url", its YouTube link) in YouTube's embedded player. */
public class NewVideoPlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView player = new WebView(this);
        setContentView(player);
        // The embedded player needs JavaScript and a chrome client to run.
        player.getSettings().setJavaScriptEnabled(true);
        player.setWebChromeClient(new WebChromeClient());
        String url = getIntent().getStringExtra("url");
        String id = new YoutubeURL().getVideoId(url);
        // String.valueOf turns a missing extra into the text "null" instead of passing null to
        // loadUrl.
        player.loadUrl(id != null ? "https://www.youtube.com/embed/" + id + "?autoplay=1" : String.valueOf(url));
    }
}
