/*
 * Lists photo or video albums of a school in a two-column grid, fetched page by page from the
 * server with Retrofit. onCreate binds views, reads the intent, attaches the adapter to the grid
 * and then starts the first request. Each response turns albums with a nonzero item count into
 * detail objects, appends them to one list shared with the adapter, and updates a hint line below
 * the grid. A bottom swipe asks for the next page, a top swipe resets to page one; pageNumber is
 * the shared state that api, the swipe handlers and the failure path all adjust.
 */
package com.dalvenix.ecare_pro.java_package.gallery.photo_video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.ConstantResponseURL;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.gallery.photo_video.Model.PhotoVideoDetail;
import com.dalvenix.ecare_pro.java_package.gallery.photo_video.Model.PhotoVideoMain;
import com.dalvenix.ecare_pro.utils.swipeRefresh.SwipyRefreshLayout;
import com.dalvenix.ecare_pro.utils.swipeRefresh.SwipyRefreshLayoutDirection;
import com.google.android.material.snackbar.Snackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_PhotoVideo extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    int toScrollpos = 0;
    String schoolCode;
    /**
     * s_MdlId = 1 for "Photo Albums" and s_MdlId = 2 for "Video Albums"
     */
    int s_MdlId;

    String subModule;//Photo Album or Video Album

    RecyclerView rv_gallery;

    private Adapter_PhotoVideo adapter_photoVideo;

    private CircleImageView profile_image;
    private TextView main_toolbar_title2;
    private TextView name_user;
    private TextView tvinfo;
    private RelativeLayout parent_co;

    private SwipyRefreshLayout swipeRefreshLayout;

    Toolbar toolbar;

    String userID, userType;
    /**
     * Page 1 makes api clear the list first; newPage increments it before fetching and a failed
     * request decrements it again.
     */
    int pageNumber = 1;
    boolean isScrollable = true;

    /**
     * Kept apart from s_MdlId; read from the "S_MdlID" extra with 0 as default and only stored
     * here.
     */
    private int S_MdlID = 0;

    /**
     * The same list object is handed to the adapter in its constructor and again on every setData
     * call.
     */
    private ArrayList<PhotoVideoDetail> photoVideoDetailArrayList = new ArrayList<>();


    /**
     * Taken from the response only when it contains at least one album, so it stays null until
     * then.
     */
    private String awsBasePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_video);

        //id
        setId();

        // Must follow setId because it calls setAdapter on rv_gallery, and it must precede
        // initial_process, which reads s_MdlId.
        variable();
        initialize();
        initial_process();
        setFonts();

        setRecyclerView();

        // Offline at start, no request is made and the grid stays empty until a swipe triggers a
        // fetch.
        if (Connection.isNetworkAvailable()) {
            all_thought(isScrollable);
        } else {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the refresh layout, stops its spinner, fetches the current page and then installs the
     * direction-aware listener that handles later swipes.
     */
    private void all_thought(boolean isScrollable) {
        if (swipeRefreshLayout.getVisibility() == View.INVISIBLE) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);
        /************************************** Catch API **********************************/

        api();
        // Bottom swipe loads the next page, top swipe reloads from the first page
        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    Generic.getHandler().post(new Runnable() {
                        @Override
                        public void run() {

                            // Clears the spinner before newPage, which clears it again and
                            // requests the following page.
                            if (swipeRefreshLayout.isRefreshing())
                                swipeRefreshLayout.setRefreshing(false);

                            newPage();
                        }
                    });
                } else if (direction == SwipyRefreshLayoutDirection.TOP) {
                    Generic.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);
                            // Going back to page 1 makes api clear the list, so the result
                            // replaces the grid instead of appending to it.
                            pageNumber = 1;
                            api();

                        }
                    });
                }
            }
        });
    }

    /**
     * The page counter only advances when online, so an offline bottom swipe leaves the next
     * request on the same page.
     */
    private void newPage() {
        if (swipeRefreshLayout.getVisibility() == View.INVISIBLE) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);
        /************************************** Catch API **********************************/

        if (Connection.isNetworkAvailable()) {
            pageNumber++;
            api();
        } else {
            Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
        }
    }

    private void initialize() {
        // Reacts the same to any direction: it re-runs all_thought, which fetches the current page
        // and sets up the listener that tells top from bottom.
        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                swipeRefreshLayout.setRefreshing(true);
                all_thought(false);
            }
        });
    }

    private void setFonts() {
        // createFromAsset fails with an exception if these asset paths are missing, which would
        // stop onCreate.
        Typeface myCustomTypeface = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Light.ttf");
        Typeface myCustomTypeface1 = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");

        main_toolbar_title2.setTypeface(myCustomTypeface1);
        name_user.setTypeface(myCustomTypeface1);
        tvinfo.setTypeface(myCustomTypeface);
    }

    private void variable() {
        Intent intent = getIntent();
        subModule = intent.getStringExtra("subModule");
        // Defaults to 1, so a launch without the extra shows photo albums.
        s_MdlId = intent.getIntExtra("s_MdlId", 1);
        schoolCode = intent.getStringExtra("schoolCode");
        userID = intent.getStringExtra("userID");
        userType = intent.getStringExtra("userType");
        S_MdlID = intent.getIntExtra("S_MdlID", S_MdlID);

        // The adapter starts with an empty base path; the real one arrives through setData after
        // the first response.
        adapter_photoVideo = new Adapter_PhotoVideo(this, photoVideoDetailArrayList, schoolCode, userID, userType, s_MdlId,"");
        rv_gallery.setAdapter(adapter_photoVideo);
    }

    private void initial_process() {
        // 1 shows the photo title, 2 the video title, and any other value the favourites title.
        if (s_MdlId == 1) {
            main_toolbar_title2.setText(R.string.photo_albums);
        } else if (s_MdlId == 2) {
            main_toolbar_title2.setText(R.string.video_album);
        } else {
            main_toolbar_title2.setText(R.string.my_fav);
        }
    }

    private void setId() {
        /***** Footer  *****/
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        /***** Footer Ends  *****/

        rv_gallery = findViewById(R.id.rv_gallery);
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        parent_co = findViewById(R.id.parent_co);

        profile_image = findViewById(R.id.profile_image);
        name_user = findViewById(R.id.name_user);

        tvinfo = findViewById(R.id.tvinfo);
        swipeRefreshLayout = findViewById(R.id.swipyrefreshlayout);

        toolbar = findViewById(R.id.toolbar);

        toolbar.setOnClickListener(this);

        // The logo slot is reused as a back button; onClick finishes the activity for it.
        ImageView logo = findViewById(R.id.logo);
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(this);
    }

    private void setRecyclerView() {
        // Two columns per row.
        rv_gallery.setLayoutManager(new GridLayoutManager(this, 2));

    }

    private void api() {
        // Called with 1 before the request and with 0 in both the response and failure callbacks.
        Generic.getCreateDialog(1, context);
        if (pageNumber == 1) {
            photoVideoDetailArrayList.clear();
        }

        ApiInterface requestInterface = RetrofitAdapter.createService(ApiInterface.class);
        // The request URL is built from schoolCode, s_MdlId and pageNumber, so changing any of
        // them before api changes which albums come back.
        Call<PhotoVideoMain> responseCall = requestInterface.getAllPhotoVideo(ConstantResponseURL.urlAllPhotoVideo(schoolCode, s_MdlId, pageNumber));
        responseCall.enqueue(new Callback<PhotoVideoMain>() {
            @Override
            public void onResponse(Call<PhotoVideoMain> call, Response<PhotoVideoMain> response) {
                try {

                    Generic.getCreateDialog(0, Activity_PhotoVideo.this);
                    if (response.code() == 200) {
                        try {
                            // An empty album list adds nothing and leaves the hint text as it was.
                            if (response.body().getAlbum().size() > 0) {

                                awsBasePath = response.body().getAWS_Path();

                                // Set anew for each album; for a mode other than 1 or 2 it stays
                                // 0, so every album of the page is skipped.
                                int totalItemCount=0;

                                for (int i = 0; i < response.body().getAlbum().size(); i++) {

                                    PhotoVideoDetail photoVideoDetail = new PhotoVideoDetail();

                                    switch (s_MdlId) {
                                        case 1:
                                            totalItemCount = response.body().getAlbum().get(i).getTotalPhotos();
                                            photoVideoDetail.setAlID(response.body().getAlbum().get(i).getAlID());
                                            photoVideoDetail.setTotalPhotos(totalItemCount);
                                            break;
                                        case 2:
                                            totalItemCount = response.body().getAlbum().get(i).getTotalVideos();
                                            photoVideoDetail.setVAID(response.body().getAlbum().get(i).getVAID());
                                            photoVideoDetail.setTotalVideos(totalItemCount);
                                            break;

                                    }

                                    // Albums without any items are skipped
                                    if (totalItemCount != 0) {

                                        photoVideoDetail.setTitle(response.body().getAlbum().get(i).getTitle());
                                        photoVideoDetail.setDescription(response.body().getAlbum().get(i).getDescription());
                                        photoVideoDetail.setFileName(response.body().getAlbum().get(i).getFileName());

                                        photoVideoDetail.setEventDate(response.body().getAlbum().get(i).getEventDate());

                                        photoVideoDetailArrayList.add(photoVideoDetail);
                                    }
                                }
                                // Gets the count of the last album in the page; counts 4 then 0
                                // show "No more Item" even though the first album was added.
                                setSwipeItem(totalItemCount);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when parsing above threw, pushing the list as it stands and
                        // the current base path to the adapter.
                        adapter_photoVideo.setData(photoVideoDetailArrayList,awsBasePath);
                        swipeRefreshLayout.setRefreshing(false);
                        // With a null album list the size() call above throws
                        // NullPointerException, which is caught; this check then shows the end
                        // hint.
                        if (response.body().getAlbum() == null) {
                            setSwipeItem(0);
                        }
                    }
                } catch (IllegalArgumentException e) {
                    e.getStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PhotoVideoMain> call, Throwable t) {
                // On failure the dialog and the spinner stop, the list is left unchanged, and a
                // page already counted by newPage is given back so the next swipe asks for it
                // again.
                Generic.getCreateDialog(0, Activity_PhotoVideo.this);
                swipeRefreshLayout.setRefreshing(false);
                if (pageNumber > 1) pageNumber--;
            }
        });
    }

    private void setSwipeItem(int totalItemCount) {
        // A positive count shows the swipe hint in the module colour; zero shows the end message
        // in red.
        if (totalItemCount > 0) {
            tvinfo.setText("Swipe down for more...");
            tvinfo.setTextColor(context.getResources().getColor(R.color.module));
        } else {
            tvinfo.setText("No more Item");
            tvinfo.setTextColor(context.getResources().getColor(R.color.red_s_no_record));
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The logo closes the screen; tapping the toolbar scrolls the grid back to its first item.
        if (id == R.id.logo) {
            finish();
        } else if (id == R.id.toolbar) {
            rv_gallery.smoothScrollToPosition(0);
        }
    }
}
