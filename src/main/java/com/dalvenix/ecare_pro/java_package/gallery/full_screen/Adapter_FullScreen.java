/*
 * Shows a list of photo or video album entries as swipeable full-screen pages, building one page
 * view per position when the pager asks for it and removing it on destroy. The mode passed in
 * picks how a page is filled: photos load a thumbnail, then the full image into the same view with
 * a progress bar until done; videos show a thumbnail made from the video address plus a play icon
 * that opens the player. In favourites mode each entry's own module id picks between those two
 * paths. The page view itself is the pager key, which the add, remove and match methods rely on.
 */
package com.dalvenix.ecare_pro.java_package.gallery.full_screen;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.YoutubeURL;
import com.dalvenix.ecare_pro.global.ZoomFrameLayout;
import com.dalvenix.ecare_pro.java_package.gallery.album.Model.AlbumDetail;
import com.dalvenix.ecare_pro.java_package.gallery.video.NewVideoPlayer;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Adapter_FullScreen extends PagerAdapter {

    private Context context;
    private ArrayList<AlbumDetail> albumDetailArrayList = new ArrayList<>();//It will contain position image,title,description list Details of Every AlbumDetail
    private String schoolCode;
    private LayoutInflater inflater;
    /**
     * Chooses the branch in instantiateItem; only in mode 3 is the per-item module id from
     * AlbumDetail consulted.
     */
    private int S_MdlID;//1 photo, 2 video, 3 favourites

    /**
     * When empty, photo addresses are built on a built-in base path instead of this one.
     */
    private String awsBasePath="";


    /**
     * Keeps the caller's list reference rather than a copy, so getCount and instantiateItem read
     * whatever that list holds; the inflater is created once and reused for every page.
     */
    Adapter_FullScreen(Context context, ArrayList<AlbumDetail> albumDetailArrayList, String schoolCode, int S_MdlID, String awsBasePath) {
        this.context = context;
        this.S_MdlID = S_MdlID;
        this.albumDetailArrayList = albumDetailArrayList;//Setting the arraylist from the photo viewer fragment then putting into the current arraylist.
        this.schoolCode = schoolCode;
        this.awsBasePath = awsBasePath;

        inflater = LayoutInflater.from(context);
    }

    /**
     * The object is the page View that instantiateItem returned, so casting it back and removing
     * it detaches exactly that page.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup view, int position, @NonNull Object object) {
        // Remove the page view from the ViewPager
        view.removeView((View) object);
    }

    @Override
    public int getCount() {
        return albumDetailArrayList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup view, final int position) {
        // Declare Variables
        ImageView ivThumb, ivPlay;
        ZoomFrameLayout zoomFrameLayout;
        ProgressBar pbZoomItem;

        // Inflated with attachToRoot false because each branch attaches the page itself with
        // addView.
        View itemView = inflater.inflate(R.layout.item_slide_fullscreen, view, false);



        // Locate the ImageView in item_slide_fullscreen.xml
        ivThumb = (ImageView) itemView.findViewById(R.id.image);
        ivPlay = (ImageView) itemView.findViewById(R.id.iv_isfs_videoplay);
        zoomFrameLayout = (ZoomFrameLayout) itemView.findViewById(R.id.zoomFrameLayout);
        pbZoomItem = (ProgressBar) itemView.findViewById(R.id.pb_load_horizontal);

        // The pager only asks for positions below getCount(), so this lookup stays in range.
        final AlbumDetail albumDetail = albumDetailArrayList.get(position);

        /*-------------------------------------------------------------------------*/
        if (S_MdlID == 1) { // Photo Album
            // Capture position and set to the ImageView
            pbZoomItem.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);


            // The same file name is looked up under both the Thumb and Full folders; for a name
            // like a.jpg the first request ends in /PhotoAlbum/Thumb/a.jpg and the second in
            // /PhotoAlbum/Full/a.jpg.
            String fileName = albumDetail.getFileName();//Image

            // Load the thumbnail first, then the full image on success
            if(TextUtils.isEmpty(awsBasePath))
                Picasso.get()
                        .load("https://files.example:8080/gallery/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + fileName)
                        .placeholder(ivThumb.getDrawable())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(ivThumb, callbackPicasso("https://files.example:8080/gallery/SchImg/" + schoolCode + "/PhotoAlbum/Full/" + fileName,
                                ivThumb, pbZoomItem));
            else
                Picasso.get()
                        .load(awsBasePath + "/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + fileName)
                        .placeholder(ivThumb.getDrawable())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(ivThumb, callbackPicasso(awsBasePath + "/SchImg/" + schoolCode + "/PhotoAlbum/Full/" + fileName,
                                ivThumb, pbZoomItem));


            // Ties the image view and zoom layout to the page index.
            ivThumb.setTag(position);
            zoomFrameLayout.setId(position);
            // setting into viewpager
            view.addView(itemView, 0);
            /*-------------------------------------------------------------------*/

        } else if (S_MdlID == 2) { //Video Album
            // Capture position and set to the ImageView
            pbZoomItem.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);


            // Both the thumbnail and the play icon start the player with the album's URL under the
            // extra key "url".
            ivThumb.setOnClickListener(new View.OnClickListener() {// image click event
                @Override
                public void onClick(View v) {
                    // start the activity
                    Intent intent = new Intent(context, NewVideoPlayer.class);
                    intent.putExtra("url", albumDetail.getURL());
                    context.startActivity(intent);
                }
            });
            ivPlay.setOnClickListener(new View.OnClickListener() {// image click event
                @Override
                public void onClick(View v) {
                    // start the activity
                    Intent intent = new Intent(context, NewVideoPlayer.class);
                    intent.putExtra("url", albumDetail.getURL());
                    context.startActivity(intent);
                }
            });

            //--------------------------------------------------------
            Picasso.get()
                    .load(new YoutubeURL().getTIURLFromYoutubeURL(albumDetail.getURL()))
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(ivThumb);

            ivThumb.setTag(position);
            zoomFrameLayout.setId(position);
            // setting into viewpager
            view.addView(itemView, 0);
            /*-------------------------------------------------------------------*/
        } else if (S_MdlID == 3) {//My Favorite

            // Favourites can mix photos and videos, so the entry's own module id chooses the
            // layout rather than the adapter-wide mode.
            if (albumDetail.getS_MdlID() == 1) {//Photo Album
                // Capture position and set to the ImageView
                pbZoomItem.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);


                String fileName = albumDetail.getFileName();//Image

                if(TextUtils.isEmpty(awsBasePath))
                    Picasso.get()
                            .load("https://files.example:8080/gallery/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + fileName)
                            .placeholder(ivThumb.getDrawable())
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(ivThumb, callbackPicasso("https://files.example:8080/gallery/SchImg/" + schoolCode + "/PhotoAlbum/Full/" + fileName,
                                    ivThumb, pbZoomItem));
                else
                    Picasso.get()
                            .load(awsBasePath + "/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + fileName)
                            .placeholder(ivThumb.getDrawable())
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(ivThumb, callbackPicasso(awsBasePath + "/SchImg/" + schoolCode + "/PhotoAlbum/Full/" + fileName,
                                    ivThumb, pbZoomItem));





                ivThumb.setTag(position);
                zoomFrameLayout.setId(position);
                // setting into viewpager
                view.addView(itemView, 0);
                /*-------------------------------------------------------------------*/
            } else if (albumDetail.getS_MdlID() == 2) {//Video Album
                // Capture position and set to the ImageView
                pbZoomItem.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);


                // In favourites the video address is read from getFileName rather than getURL,
                // both for the player extra and for the thumbnail below.
                ivThumb.setOnClickListener(new View.OnClickListener() {// image click event
                    @Override
                    public void onClick(View v) {
                        // start the activity
                        Intent intent = new Intent(context, NewVideoPlayer.class);
                        intent.putExtra("url", albumDetail.getFileName());
                        context.startActivity(intent);
                    }
                });
                ivPlay.setOnClickListener(new View.OnClickListener() {// image click event
                    @Override
                    public void onClick(View v) {
                        // start the activity
                        Intent intent = new Intent(context, NewVideoPlayer.class);
                        intent.putExtra("url", albumDetail.getFileName());
                        context.startActivity(intent);
                    }
                });
                //--------------------------------------------------------
                Picasso.get()
                        .load(new YoutubeURL().getTIURLFromYoutubeURL(albumDetail.getFileName()))
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(ivThumb);
                ivThumb.setTag(position);
                zoomFrameLayout.setId(position);
                // setting into viewpager
                view.addView(itemView, 0);
            }
        }
        // The returned view is the key the pager later hands to isViewFromObject and destroyItem.
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matching by equality works because instantiateItem returns the page view itself as its
        // key.
        return view.equals(object);
    }

    /**
     * Starts the second stage of a photo load: once the thumbnail is in, the full image is
     * requested into the same view with the thumbnail as placeholder, so the page is never blank
     * while it downloads; the progress bar is handed on to the final callback.
     */
    private Callback callbackPicasso(final String url, final ImageView ivThumb, final ProgressBar pbZoomItem){
        return new Callback() {
            public void onSuccess() {

                Picasso.get().load(url)
                        .placeholder(ivThumb.getDrawable())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(ivThumb, callbackPicasso2(pbZoomItem));

            }

            // If the thumbnail load fails, the full image is still requested.
            @Override
            public void onError(Exception e) {
                onSuccess();
            }
        };
    }

    /**
     * Ends the two-stage load by hiding the progress bar that the photo branch made visible.
     */
    private Callback callbackPicasso2(final ProgressBar pbZoomItem){
        return new Callback() {
            // The progress bar is hidden once the full image has loaded or failed to load.
            public void onSuccess() {
                pbZoomItem.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                pbZoomItem.setVisibility(View.GONE);
            }
        };
    }
}
