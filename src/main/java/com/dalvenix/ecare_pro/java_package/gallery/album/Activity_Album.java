/*
 * Shows one album's photos or videos, or a favourites list, in a four-column grid, loading pages
 * from a Retrofit endpoint and appending each page's items to one list that backs the grid.
 * onCreate reads the intent extras, wires the views and the local user and school tables, then
 * sends the first request if the network is available. Pull-to-refresh calls all_thought(false),
 * which advances pageNumber and calls api() again. Each 200 response fills the header, turns
 * photos, videos or list entries into AlbumDetail objects, rebuilds the adapter over the whole
 * list and returns the grid to its earlier position. Tapping a cell opens the full-screen viewer
 * with the list and the tapped index, and the list that viewer returns replaces
 * albumDetailArrayList.
 */
package com.dalvenix.ecare_pro.java_package.gallery.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.ConstantResponseURL;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.database.DatabaseAdapter;
import com.dalvenix.ecare_pro.database.School_info_db;
import com.dalvenix.ecare_pro.database.UserInfo_database;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.gallery.album.Model.AlbumDetail;
import com.dalvenix.ecare_pro.java_package.gallery.album.Model.AlbumMain;
import com.dalvenix.ecare_pro.java_package.gallery.full_screen.Activity_FullScreen;
import com.dalvenix.ecare_pro.java_package.login.UserDTL2;
import com.dalvenix.ecare_pro.java_package.thought.Activity_All_Thought;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.dalvenix.ecare_pro.utils.swipeRefresh.SwipyRefreshLayout;
import com.dalvenix.ecare_pro.utils.swipeRefresh.SwipyRefreshLayoutDirection;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Album extends AppCompatActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    ImageView back;
    /**
     * tv_load_more_holder becomes visible as soon as any item is added, and its text changes to
     * the end-of-data message when a response brings no items.
     */
    TextView tv_load_more_holder, tv_no_album, tv_heading, tv_date_photo, tv_des, tv_more, main_toolbar_title2, name_user;
    AppBarLayout appBar;
    NestedScrollView ns_pv;
    RecyclerView rv_album;
    Toolbar toolbar;
    SwipyRefreshLayout swipeRefreshLayout;
    RelativeLayout main_toolbar_layout;
    private Context context;
    private CircleImageView profile_image;
/**
 * Taken from each 200 response and passed to both the adapter and the full-screen viewer, so the
 * latest page's value is the one in use.
 */
private String awsBasePath;
    Activity activity;
    DatabaseAdapter databaseAdapter;
    UserInfo_database userInfo_database;
    School_info_db school_info_db;
    /**
     * Filled from intent extras in variable(); AlID holds the album id as text because the request
     * URL builder takes it as a string.
     */
    String subModule, AlID, userID, userType, schoolCode;
    /**
     * s_MdlId selects the mode: 1 shows photos, 2 shows videos, and any other value shows
     * favourites; api() hides the header only for 3. pageNumber is read by api() each time it
     * builds the request URL.
     */
    int s_MdlId, pageNumber = 1;
    AlbumDetail albumDetail;
    /**
     * Accumulates items from every loaded page, so each new page is appended after the earlier
     * ones; only onActivityResult replaces it.
     */
    ArrayList<AlbumDetail> albumDetailArrayList = new ArrayList<>();
    private ArrayList<UserDTL2> user_latest_details;
    /**
     * Replaced by a new adapter on every successful response.
     */
    Adapter_Album adapterAlbum = new Adapter_Album();
    ArrayList<Root> school_details;
    /**
     * Carries the accumulated list as its photos and is sent whole to the full-screen viewer.
     */
    AlbumMain albumMain = new AlbumMain();
    /**
     * First visible grid position, captured before each request and restored after the new adapter
     * is set.
     */
    int toScrollpos = 0;
    /**
     * Starts as true and is passed to the first all_thought call, so the first load does not
     * advance pageNumber.
     */
    boolean isScrollable = true;
    /**
     * Keeps the item touch listener to a single instance; without it each page would add another
     * listener and one tap would start the viewer once per listener.
     */
    private boolean touchListenerAdded = false;

    private static final int HEADER_HIDE_ANIM_DURATION = 1000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The init calls run in this order because later steps depend on earlier ones: views must
        // exist before fonts are set, variable() must fill s_MdlId before initial_process picks
        // the title, and initialize() must set userInfo_database before prepare_user_info reads
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        context = Activity_Album.this;
        activity = Activity_Album.this;

        setId();
        setFonts();
        variable();
        initialize();
        prepare_user_info();
        initial_process();
        // setRecyclerView must come before all_thought, because all_thought casts the layout
        // manager to GridLayoutManager, and with no layout manager set that call would throw.
        setRecyclerView();

        if (Connection.isNetworkAvailable())
            all_thought(isScrollable);
        else {
            pageNumber = 0;
            Snackbar.make(Generic.getViewContext(Activity_Album.this), Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Refresh is allowed only while the app bar is fully expanded (offset 0), so a scroll
        // gesture inside the collapsing header does not start a page load.
        swipeRefreshLayout.setEnabled(i == 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (appBar != null) {
            // Registered here and removed in onPause, so the activity gets offset callbacks only
            // while it is in the foreground; the two calls must stay paired.
            appBar.addOnOffsetChangedListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (appBar != null) {
            appBar.removeOnOffsetChangedListener(this);
        }
    }

    // loading == false requests the next page
    private void all_thought(boolean loading) {
        if (swipeRefreshLayout.getVisibility() == View.INVISIBLE) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }

        // This clears the spinner that onRefresh turned on just before calling all_thought.
        swipeRefreshLayout.setRefreshing(false);

        // Both branches record the current scroll position so the grid can be returned to it once
        // the new adapter is set. Only the refresh path (loading == false) advances pageNumber
        // before calling api(), so the first load fetches page 1 and each pull-to-refresh fetches
        // 2, 3 and so on (1, 2, ... after an offline start, which sets pageNumber to 0).
        if (loading) {
            // This cast relies on the GridLayoutManager installed in setRecyclerView.
            toScrollpos = ((GridLayoutManager) rv_album.getLayoutManager()).findFirstVisibleItemPosition();

            api();

        } else {
            toScrollpos = ((GridLayoutManager) rv_album.getLayoutManager()).findFirstVisibleItemPosition();
            pageNumber++;
            api();
        }
    }

    private void variable() {
        Intent intent = getIntent();
        // getStringExtra yields null for a missing key, and such nulls go into the request URL
        // unchanged; s_MdlId defaults to 1, the photo mode.
        subModule = intent.getStringExtra("subModule");
        s_MdlId = intent.getIntExtra("s_MdlId", 1);
        // For example, an extra of 42 gives "42", and a missing extra gives "1".
        AlID = intent.getIntExtra("AlID", 1) + "";
        userID = intent.getStringExtra("userID");
        userType = intent.getStringExtra("userType");
        schoolCode = intent.getStringExtra("schoolCode");
    }

    private void setId() {
        new FooterClickEvent(context, activity, 6);
        ns_pv = (NestedScrollView) findViewById(R.id.ns_pv);
        tv_load_more_holder = (TextView) findViewById(R.id.tv_load_more_holder);
        rv_album = (RecyclerView) findViewById(R.id.rv_album);
        tv_no_album = (TextView) findViewById(R.id.tv_no_album);
        tv_heading = (TextView) findViewById(R.id.tv_heading);
        tv_date_photo = (TextView) findViewById(R.id.tv_date_photo);
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_more = (TextView) findViewById(R.id.tv_more);
        main_toolbar_title2=findViewById(R.id.main_toolbar_title2);
        profile_image=findViewById(R.id.profile_image);
        name_user=findViewById(R.id.name_user);
        swipeRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBar = findViewById(R.id.appbar);
        back = (ImageView) findViewById(R.id.logo);
        // The toolbar logo serves as the back button; onClick maps R.id.logo to finish().
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(this);

        main_toolbar_layout = findViewById(R.id.main_toolbar_layout);
        // Tapping the toolbar scrolls the grid smoothly back to the first item, as handled in
        // onClick.
        main_toolbar_layout.setOnClickListener(this);

    }

    private void prepare_user_info() {
        // The latest user row is read only when the table has rows; otherwise user_latest_details
        // stays as the empty list created in initialize().
        if (userInfo_database.getRowCount() > 0) {
            userInfo_database.LatestData();
            user_latest_details = userInfo_database.updatedDateList();
        }
    }

    private void initialize() {
        databaseAdapter=((AppController)getApplication()).getAdapter();
        userInfo_database = databaseAdapter.getUser_info_db_table();
        school_info_db = databaseAdapter.getSchool_info_db_table();
        user_latest_details = new ArrayList<>();
        school_details = new ArrayList<>();
        // Any pull direction loads the next page through all_thought(false).
        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                swipeRefreshLayout.setRefreshing(true);
                all_thought(false);
            }
        });
    }

    private void setFonts() {
        main_toolbar_title2.setTypeface(Constant.medium);
        name_user.setTypeface(Constant.medium);
    }

    private void setRecyclerView() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        rv_album.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off so that the outer NestedScrollView scrolls the header and
        // grid as one page, which is why scroll tracking is attached to ns_pv and not to rv_album.
        rv_album.setNestedScrollingEnabled(false);
        ns_pv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // show the app bar only while scrolled to the top
                if (appBar != null) {
                    // For example, scrollY 0 shows the app bar, and any other offset hides it as
                    // GONE; the visibility checks skip setting a state that is already current.
                    if (scrollX == 0 && scrollY == 0) {
                        if (View.GONE == appBar.getVisibility())
                            appBar.setVisibility(View.VISIBLE);
                    } else {
                        if ((appBar.getVisibility()) == View.VISIBLE)
                            appBar.setVisibility(View.GONE);
                    }
                }

            }
        });


    }

    private void initial_process() {
        userInfo_database.getRowCount();

        // Same latest-row pattern as prepare_user_info, applied to the school table;
        // school_details keeps its empty list when the table is empty.
        if (school_info_db.getRowCount() > 0) {
            school_info_db.LatestData();
            school_details = school_info_db.updatedDateList();
        }

        // Title by mode: 1 is photos, 2 is videos, and anything else is favourites.
        if (s_MdlId == 1){
            main_toolbar_title2.setText(R.string.photos);

        }else if (s_MdlId == 2) {

            main_toolbar_title2.setText(R.string.videos);

        }else {
            main_toolbar_title2.setText(R.string.my_fav);

        }
    }

    private void api() {

        // Generic.getCreateDialog is called with 1 before the request and with 0 at the start of
        // both callbacks, so each request that reaches a callback pairs the two calls.
        Generic.getCreateDialog(1, Activity_Album.this);
        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        // The URL includes the current pageNumber, so any change to pageNumber must happen before
        // api() is called, as all_thought does.
        Call<AlbumMain> call = service.getAllAlbum(ConstantResponseURL.urlAllAlbum(s_MdlId, schoolCode, userID, userType, AlID, pageNumber));
        // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread, which is why they can update views directly.
        call.enqueue(new Callback<AlbumMain>() {
            @Override
            public void onResponse(Call<AlbumMain> call, Response<AlbumMain> response) {
                try {

                    Generic.getCreateDialog(0, Activity_Album.this);

                    // Only status 200 updates the screen; any other code only closes the dialog
                    // above.
                    switch (response.code()) {
                        case 200:

                            awsBasePath = response.body().getAWS_Path();

                            // Mode 3 hides the title, date line and "more" link; modes 1 and 2
                            // fill the title, the date and count line, and the description.
                            if (s_MdlId != 3) {
                                tv_heading.setText(response.body().getTitle());

                                if (s_MdlId == 1) {

                                    String pl_photos = " Photos";
                                    String sl_photos = " Photo";

                                    String date_photo = "";

                                    // For example, 5 photos give the converted date, the separator
                                    // and "5 Photos", while 1 or 0 give the singular "Photo".
                                    if (response.body().getTotalPhotos() > 1) {
                                        date_photo = Constant.date_converter4(response.body().getEventDate()) + ConstantsResUserVar.__OR_SYMBOL__ + response.body().getTotalPhotos() + pl_photos;
                                    } else {
                                        date_photo = Constant.date_converter4(response.body().getEventDate()) + ConstantsResUserVar.__OR_SYMBOL__ + response.body().getTotalPhotos() + sl_photos;
                                    }
                                    tv_date_photo.setText(date_photo);

                                    // With zero photos the grid is hidden and the empty-state text
                                    // is shown in its place.
                                    if (response.body().getTotalPhotos()==0){
                                        rv_album.setVisibility(View.GONE);
                                        tv_no_album.setVisibility(View.VISIBLE);
                                    }


                                } else {

                                    String pl_videos = " Videos";
                                    String sl_videos = " Video";

                                    String date_vid = "";

                                    // Same count wording as for photos, for example "3 Videos" or
                                    // "1 Video", and zero videos also switches the empty-state
                                    // text to the no-video message.
                                    if (response.body().getTotalVideos() > 1) {
                                        date_vid = Constant.date_converter4(response.body().getEventDate()) + ConstantsResUserVar.__OR_SYMBOL__ + response.body().getTotalVideos() + pl_videos;
                                    } else {
                                        date_vid = Constant.date_converter4(response.body().getEventDate()) + ConstantsResUserVar.__OR_SYMBOL__ + response.body().getTotalVideos() + sl_videos;
                                    }
                                    tv_date_photo.setText(date_vid);

                                    if (response.body().getTotalVideos()==0){
                                        rv_album.setVisibility(View.GONE);
                                        tv_no_album.setVisibility(View.VISIBLE);
                                        tv_no_album.setText(R.string.no_video_available);
                                    }
                                }

                                // The two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT
                                // exists only from API 24 (N), so older devices use the
                                // one-argument form.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    tv_des.setText(Html.fromHtml(response.body().getDescription(), Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                    tv_des.setText(Html.fromHtml(response.body().getDescription()));
                                }

                                // The "more" link appears only when the description reaches four
                                // lines or more; its click listener is attached only here, and
                                // onClick expands the text and hides the link.
                                if (tv_des.getLineCount()>=4){
                                    tv_more.setOnClickListener(Activity_Album.this);
                                    tv_more.setVisibility(View.VISIBLE);
                                }else {
                                    tv_more.setVisibility(View.GONE);
                                }

                            } else {
                                tv_heading.setVisibility(View.GONE);
                                tv_date_photo.setVisibility(View.GONE);
                                tv_more.setVisibility(View.GONE);
                            }


                            try {


                                // Only one source is read per response, in this priority: photos,
                                // then videos, then the generic list; the first non-empty one is
                                // used. If none has items, the load-more text changes to "No more
                                // data".
                                if (response.body().getPhotos() != null && response.body().getPhotos().size() > 0) {
                                    for (int i = 0; i < response.body().getPhotos().size(); i++) {
                                        albumDetail = new AlbumDetail();

                                        // Photo entries fill the photo id, title, file name, like
                                        // count, like flag and favourite flag of a fresh
                                        // AlbumDetail.
                                        albumDetail.setPhID(response.body().getPhotos().get(i).getPhID());
                                        albumDetail.setTitle(response.body().getPhotos().get(i).getTitle());
                                        albumDetail.setFileName(response.body().getPhotos().get(i).getFileName());
                                        albumDetail.setLikes(response.body().getPhotos().get(i).getLikes());
                                        albumDetail.setFileName(response.body().getPhotos().get(i).getFileName());

                                        albumDetail.setIsLike(response.body().getPhotos().get(i).getIsLike());
                                        albumDetail.setIsFavourite(response.body().getPhotos().get(i).getIsFavourite());

                                        albumDetailArrayList.add(albumDetail);
                                        tv_load_more_holder.setVisibility(View.VISIBLE);
                                    }

                                } else if (response.body().getVideos() != null && response.body().getVideos().size() > 0) {
                                    for (int i = 0; i < response.body().getVideos().size(); i++) {
                                        albumDetail = new AlbumDetail();

                                        // Video entries also carry a URL in place of a photo id.
                                        albumDetail.setVID(response.body().getVideos().get(i).getVID());
                                        albumDetail.setTitle(response.body().getVideos().get(i).getTitle());
                                        albumDetail.setFileName(response.body().getVideos().get(i).getFileName());
                                        albumDetail.setLikes(response.body().getVideos().get(i).getLikes());
                                        albumDetail.setURL(response.body().getVideos().get(i).getURL());
                                        albumDetail.setIsLike(response.body().getVideos().get(i).getIsLike());
                                        albumDetail.setIsFavourite(response.body().getVideos().get(i).getIsFavourite());

                                        albumDetailArrayList.add(albumDetail);
                                        tv_load_more_holder.setVisibility(View.VISIBLE);
                                    }

                                } else if (response.body().getList() != null && response.body().getList().size() > 0) {
                                    for (int i = 0; i < response.body().getList().size(); i++) {
                                        albumDetail = new AlbumDetail();

                                        // Favourites-list entries carry their own module id, item
                                        // id and total like count, so each cell can refer to its
                                        // own source.
                                        albumDetail.setS_MdlID(response.body().getList().get(i).getS_MdlID());
                                        albumDetail.setID(response.body().getList().get(i).getID());
                                        albumDetail.setTotalLike(response.body().getList().get(i).getTotalLike());
                                        albumDetail.setIslLike(response.body().getList().get(i).getIslLike());
                                        albumDetail.setFileName(response.body().getList().get(i).getFileName());
                                        albumDetail.setIsFavourite(response.body().getList().get(i).getIsFavourite());

                                        albumDetailArrayList.add(albumDetail);
                                        tv_load_more_holder.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    tv_load_more_holder.setText("No more data");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // albumMain gets the same list object, so it is sent to the viewer
                            // with all pages loaded so far.
                            albumMain.setPhotos(albumDetailArrayList);

                            // A new adapter is built over the whole accumulated list on each page;
                            // setting an adapter resets the scroll, so the position saved in
                            // all_thought is restored just after.
                            adapterAlbum = new Adapter_Album(Activity_Album.this, albumDetailArrayList, schoolCode, s_MdlId,awsBasePath);
                            rv_album.setAdapter(adapterAlbum);
                            adapterAlbum.notifyDataSetChanged();

                            swipeRefreshLayout.setRefreshing(false);
                            rv_album.scrollToPosition(toScrollpos);

                            if (!touchListenerAdded) {
                            touchListenerAdded = true;
                            // The touch listener and click interface come from
                            // Activity_All_Thought and are reused here.
                            rv_album.addOnItemTouchListener(new Activity_All_Thought.RecyclerTouchListener(Activity_Album.this, rv_album, new Activity_All_Thought.ClickListener() {
                                @Override
                                public void onClick(View view, final int position) {
                                    Intent intent = new Intent(Activity_Album.this, Activity_FullScreen.class);
                                    // The viewer gets the full list, the tapped index as
                                    // startPosition and the mode; request code 1 is the code
                                    // onActivityResult checks.
                                    intent.putExtra(ConstantsResUserVar.ALBUM_DETAIL_ARRAYLIST_RES_STRING, albumDetailArrayList);
                                    intent.putExtra("schoolCode", schoolCode);
                                    intent.putExtra("startPosition", position);
                                    intent.putExtra("S_MdlID", s_MdlId);
                                    intent.putExtra("userID", userID);
                                    intent.putExtra("userType", userType);
                                    intent.putExtra("albumMain",albumMain);
                                    intent.putExtra("awsBasePath",awsBasePath);
                                    startActivityForResult(intent, 1);

                                }

                                @Override
                                public void onLongClick(View view, int position) {
                                }
                            }));
                            }
                            break;
                    }
                } catch (NullPointerException e) {
                    swipeRefreshLayout.setRefreshing(false);
                    Snackbar.make(Generic.getViewContext(Activity_Album.this), Constant.server_error, Snackbar.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<AlbumMain> call, Throwable t) {
                // On a network failure only the dialog is closed; no message is shown and
                // pageNumber is left as it was.
                Generic.getCreateDialog(0, Activity_Album.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK and non-null extras replaces the list with the one
        // the viewer returns, so the next page is appended to that returned list.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data.getExtras() != null) {
                    albumDetailArrayList = (ArrayList<AlbumDetail>) data.getSerializableExtra(ConstantsResUserVar.ALBUM_DETAIL_ARRAYLIST_RES_STRING);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logo:
                finish();
                break;
            case R.id.main_toolbar_layout:
                rv_album.smoothScrollToPosition(0);
                break;
            case R.id.tv_more:
                // Sets the line count to the text's current line count to show the whole
                // description, then hides the link because there is nothing left to expand.
                tv_des.setLines(tv_des.getLineCount());
                tv_more.setVisibility(View.GONE);
                break;
        }
    }
}
