/*
 * Shows album items in a pager and keeps the like and favourite labels matched to the page on
 * view. The item list arrives as a serializable extra. It is changed in place when a like or
 * favourite call succeeds, and it is returned as the result on back so the caller gets the
 * changes. sMdlID controls which id, like flag and like count each item uses: 3 marks a favourites
 * list whose items carry their own kind, and any other value is the kind for every item. The new
 * like or favourite state comes from the server's reply, not from a local toggle.
 */
package com.dalvenix.ecare_pro.java_package.gallery.full_screen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.gallery.album.Model.AlbumDetail;
import com.dalvenix.ecare_pro.java_package.gallery.full_screen.Model.FavouritesMainModel;
import com.dalvenix.ecare_pro.java_package.gallery.full_screen.Model.LikeMainModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An album's items full screen (from Activity_Album): the Adapter_FullScreen pages from
 * startPosition, with the shown item's likes and favourite, which the user can toggle. Going back
 * returns the list with what changed.
 */
public class Activity_FullScreen extends AppCompatActivity {
    /**
     * This list is shared with the pager adapter and returned on back.
     */
    private ArrayList<AlbumDetail> items;
    private int sMdlID;
    private String schoolCode, userID, userType;
    private ViewPager pager;
    private TextView tvLike, tvFavourite;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        Intent in = getIntent();
        items = (ArrayList<AlbumDetail>) in.getSerializableExtra(ConstantsResUserVar.ALBUM_DETAIL_ARRAYLIST_RES_STRING);
        // If the extra is missing, the list is empty, so the pager shows nothing and like,
        // favourite and show do nothing.
        if (items == null) items = new ArrayList<>();
        schoolCode = in.getStringExtra("schoolCode");
        // Defaults to 1 (photos) when the opener passes no S_MdlID.
        sMdlID = in.getIntExtra("S_MdlID", 1);
        userID = in.getStringExtra("userID");
        userType = in.getStringExtra("userType");
        ImageView back = findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);
        // The toolbar icon goes through onBackPressed so that it also returns the edited list.
        back.setOnClickListener(v -> onBackPressed());
        tvLike = findViewById(R.id.tv_fs_like);
        tvFavourite = findViewById(R.id.tv_fs_favourite);
        pager = findViewById(R.id.vp_full_screen);
        pager.setAdapter(new Adapter_FullScreen(this, items, schoolCode, sMdlID, in.getStringExtra("awsBasePath")));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                show();
            }
        });
        // This jump happens after the listener is added, but a start position of 0 fires no page
        // change.
        pager.setCurrentItem(in.getIntExtra("startPosition", 0), false);
        tvLike.setOnClickListener(v -> like());
        tvFavourite.setOnClickListener(v -> favourite());
        // Needed when the start position is 0, because no page-selected callback fires and the
        // labels would otherwise stay blank.
        show();
    }

    private AlbumDetail current() {
        // The pager index is used directly as the list index, so the adapter must page over this
        // same list in the same order.
        return items.isEmpty() ? null : items.get(pager.getCurrentItem());
    }

    /** The kind of the item (1 photo, 2 video) and its id, as the server knows it. */
    private String itemQuery(AlbumDetail item) {
        // Example: in a favourites list (sMdlID 3), an item with S_MdlID 2 and ID 15 gives
        // S_MdlID=2&ID=15; in a video list (sMdlID 2), the item's VID is sent as ID instead.
        int kind = sMdlID == 3 ? item.getS_MdlID() : sMdlID;
        int id = sMdlID == 3 ? item.getID() : kind == 1 ? item.getPhID() : item.getVID();
        return "?SchCode=" + schoolCode + "&key=" + Constant.key + "&UserID=" + userID + "&UserType=" + userType
                + "&S_MdlID=" + kind + "&ID=" + id;
    }

    private boolean liked(AlbumDetail item) {
        // Favourites items are read from IslLike and other items from IsLike; like() sets both so
        // either read stays correct.
        return sMdlID == 3 ? item.getIslLike() : item.getIsLike();
    }

    private void show() {
        AlbumDetail item = current();
        if (item == null) return;
        ((TextView) findViewById(R.id.tv_fs_title)).setText(item.getTitle());
        // For example, a liked item with 4 likes reads "Liked (4)".
        tvLike.setText((liked(item) ? "Liked" : "Like") + " (" + (sMdlID == 3 ? item.getTotalLike() : item.getLikes()) + ")");
        tvFavourite.setText(item.getIsFavourite() ? "Favourite" : "Add to favourites");
    }

    private void like() {
        AlbumDetail item = current();
        if (item == null) return;
        // IsLike asks for the opposite of the current state: 0 to unlike a liked item, 1 to like
        // one that is not liked.
        String url = "https://api.school-portal.example/api/Gallery/Like" + itemQuery(item) + "&IsLike=" + (liked(item) ? 0 : 1);
        RetrofitAdapter.createService(ApiInterface.class).likes(url).enqueue(new Callback<LikeMainModel>() {
            @Override
            public void onResponse(Call<LikeMainModel> call, Response<LikeMainModel> response) {
                LikeMainModel body = response.body();
                // A missing body, which Retrofit returns for an HTTP error status, and a non-zero
                // ErrorCode both leave the item unchanged and show a message.
                if (body == null || body.getErrorCode() != 0) {
                    Generic.setSnackBar(Activity_FullScreen.this, body != null ? body.getMessage() : Constant.server_error);
                    return;
                }
                // Both flags and both counts are written, because which pair show() reads depends
                // on sMdlID.
                item.setIsLike(body.getIsLike());
                item.setIslLike(body.getIsLike());
                item.setLikes(body.getTotalLike());
                item.setTotalLike(body.getTotalLike());
                // show() redraws the page currently on view; if the user has paged away, the
                // updated item shows its new values when it is paged back to.
                show();
            }

            @Override
            public void onFailure(Call<LikeMainModel> call, Throwable t) {
                Generic.setSnackBar(Activity_FullScreen.this, Constant.server_error);
            }
        });
    }

    private void favourite() {
        AlbumDetail item = current();
        if (item == null) return;
        // As in like(), the request asks for the flipped state and the reply decides what is
        // stored.
        String url = "https://api.school-portal.example/api/Gallery/Favourite" + itemQuery(item) + "&IsFavourite=" + (item.getIsFavourite() ? 0 : 1);
        RetrofitAdapter.createService(ApiInterface.class).favourites(url).enqueue(new Callback<FavouritesMainModel>() {
            @Override
            public void onResponse(Call<FavouritesMainModel> call, Response<FavouritesMainModel> response) {
                FavouritesMainModel body = response.body();
                if (body == null || body.getErrorCode() != 0) {
                    Generic.setSnackBar(Activity_FullScreen.this, body != null ? body.getMessage() : Constant.server_error);
                    return;
                }
                // Only the server's flag is stored; on any error path the item keeps its old flag.
                item.setIsFavourite(body.getIsFavourite());
                show();
            }

            @Override
            public void onFailure(Call<FavouritesMainModel> call, Throwable t) {
                Generic.setSnackBar(Activity_FullScreen.this, Constant.server_error);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The whole list goes back as the result every time, whether or not anything changed.
        setResult(RESULT_OK, new Intent().putExtra(ConstantsResUserVar.ALBUM_DETAIL_ARRAYLIST_RES_STRING, items));
        super.onBackPressed();
    }
}
