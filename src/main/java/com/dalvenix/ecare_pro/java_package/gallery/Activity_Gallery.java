/*
 * Sets up the gallery home screen. Three menu entries open photo albums, video albums or
 * favourites, and a search bar replaces the menu with a two-column results grid. The menu, the
 * grid and the no-record view are shared by the search action and the clear button, which switch
 * their visibility in opposite directions. GallerySearch does the search and fills and shows the
 * grid. Every screen started from here receives the app user's school code, user id and user type
 * as extras.
 */
package com.dalvenix.ecare_pro.java_package.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.gallery.album.Activity_Album;
import com.dalvenix.ecare_pro.java_package.gallery.photo_video.Activity_PhotoVideo;
import com.dalvenix.ecare_pro.java_package.gallery.search.GallerySearch;

/**
 * The gallery home (IntentCalling.callActivityGallery): photo albums, video albums, my favourites,
 * and a search whose results (Adapter_SearchGallery) take the place of the menu.
 */
public class Activity_Gallery extends AppCompatActivity {
    private View menu;
    private RecyclerView results;
    private TextView noRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        menu = findViewById(R.id.ll_gallery_menu);
        results = findViewById(R.id.rv_sg_items);
        // Results are shown in two columns, and the grid stays hidden until a search returns.
        results.setLayoutManager(new GridLayoutManager(this, 2));
        results.setVisibility(View.GONE);
        noRecord = findViewById(R.id.iv_sg_no_record);
        ImageView back = findViewById(R.id.iv_sg_back);
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(v -> finish());
        // Photos are opened with s_MdlId 1 and videos with 2, and the screen title is passed along
        // as subModule.
        findViewById(R.id.tv_photos).setOnClickListener(v -> openAlbums(1, getString(R.string.photo_albums)));
        findViewById(R.id.tv_videos).setOnClickListener(v -> openAlbums(2, getString(R.string.video_album)));
        // Favourites open Activity_Album directly with s_MdlId 3 and album id 0, with no album
        // list in between.
        findViewById(R.id.tv_my_fav).setOnClickListener(v -> startActivity(new Intent(this, Activity_Album.class)
                .putExtra("s_MdlId", 3).putExtra("AlID", 0).putExtra("schoolCode", ConstantsResUserVar.SCHOOL_CODE_APP_USER)
                .putExtra("userID", ConstantsResUserVar.USER_ID_APP_USER).putExtra("userType", ConstantsResUserVar.USER_TYPE_APP_USER)));
        EditText searchBar = findViewById(R.id.et_sg_searchbar);
        searchBar.setHint("Search albums");
        searchBar.setOnEditorActionListener((v, actionId, event) -> {
            // Keyboards that send Enter instead of the search action can still start a search;
            // only the key-down event counts, so one press does not search twice.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            // Returning false leaves other editor actions to their default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) return false;
            String text = searchBar.getText().toString().trim();
            // Empty or whitespace-only text shows a prompt and leaves the menu visible.
            if (text.isEmpty()) {
                Generic.setSnackBar(this, "Please enter text");
            } else {
                Generic.hideKeyboard(this, searchBar);
                // The menu is hidden before the call so that the results grid takes its place once
                // GallerySearch shows it.
                menu.setVisibility(View.GONE);
                GallerySearch.search(this, text, results, noRecord);
            }
            // The event is consumed whether or not a search ran.
            return true;
        });
        // Clearing brings the menu back and hides both the grid and the no-record view; the grid
        // keeps its old adapter until the next search replaces it.
        findViewById(R.id.iv_sg_cross).setOnClickListener(v -> {
            searchBar.setText("");
            results.setVisibility(View.GONE);
            noRecord.setVisibility(View.GONE);
            menu.setVisibility(View.VISIBLE);
        });
    }

    /**
     * footerIndex 6 is passed on this path but not on the favourites path.
     */
    private void openAlbums(int sMdlId, String subModule) {
        startActivity(new Intent(this, Activity_PhotoVideo.class).putExtra("subModule", subModule).putExtra("s_MdlId", sMdlId)
                .putExtra("schoolCode", ConstantsResUserVar.SCHOOL_CODE_APP_USER).putExtra("userID", ConstantsResUserVar.USER_ID_APP_USER)
                .putExtra("userType", ConstantsResUserVar.USER_TYPE_APP_USER).putExtra("footerIndex", 6));
    }
}
