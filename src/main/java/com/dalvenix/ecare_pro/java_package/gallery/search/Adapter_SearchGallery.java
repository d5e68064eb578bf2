/*
 * Binds gallery search results to the same tile layout the photo/video adapter uses, and opens the
 * album screen on tap. Here the mode comes from each row's getS_MlID() instead of one adapter-wide
 * value, so one list can mix both kinds: 1 gives a photo caption and album thumbnail, 2 a video
 * caption and video thumbnail. Picasso loads thumbnails from awsBasePath, or from a fixed host
 * when it is empty. The list is set only in the constructor and is read at bind time and again at
 * click time.
 */
package com.dalvenix.ecare_pro.java_package.gallery.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.gallery.album.Activity_Album;
import com.dalvenix.ecare_pro.java_package.gallery.search.Model.SearchGalleryDetail;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Adapter_SearchGallery extends RecyclerView.Adapter<Adapter_SearchGallery.ViewHolder> {

    /**
     * Context used to start the album activity.
     */
    public Context mcontext;
    private ArrayList<SearchGalleryDetail> searchGDArrayList;
    private String userID, userType, schoolCode, awsBasePath;
    /**
     * Field so the anonymous click listener can assign it; holds the id from the most recent
     * click.
     */
    private int alID = 0;


    // Provide a suitable constructor (depends on the kind of dataset)
    Adapter_SearchGallery(Context mcontext,
                          ArrayList<SearchGalleryDetail> searchGDArrayList,
                          String schoolCode,
                          String userID,
                          String userType,
                          String awsBasePath) {
        this.searchGDArrayList = searchGDArrayList;
        this.mcontext = mcontext;
        this.schoolCode = schoolCode;
        this.userID = userID;
        this.userType = userType;
        this.awsBasePath = awsBasePath;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        RelativeLayout rl_photo;
        TextView name, collection;

        public ViewHolder(View v) {
            super(v);
            iv_photo = v.findViewById(R.id.iv_photo);
            rl_photo = v.findViewById(R.id.rl_photo);
            name = v.findViewById(R.id.name);
            collection = v.findViewById(R.id.collection);

        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public Adapter_SearchGallery.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_gallery, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final SearchGalleryDetail searchGalleryDetail = searchGDArrayList.get(position);
        final String title = searchGalleryDetail.getTitle();
        final String fileNm = searchGalleryDetail.getFileName();
        final String eventDate = searchGalleryDetail.getEventDate();

        holder.name.setText(title);
        // The mode is read per row. Any value other than 1 or 2 leaves the caption and thumbnail
        // as a recycled view last had them.
        switch (searchGalleryDetail.getS_MlID()) {
            //photos
            case 1:
                // The suffix is a fixed constant whatever the count, unlike the photo/video
                // adapter, which picks singular or plural.
                String totalPhotos =
                    Constant.date_converter4(eventDate) + ConstantsResUserVar.__OR_SYMBOL__
                        + searchGalleryDetail.getTotalPhotos()
                        + ConstantsResUserVar._PHOTOS;
                holder.collection.setText(totalPhotos);

                // An empty or null base path falls back to the fixed host. Example: base "B",
                // school "S1", file "a.jpg" gives B/SchImg/S1/PhotoAlbum/Thumb/a.jpg. No
                // placeholder or error drawable is set here, and both caches are bypassed, so each
                // bind fetches again.
                if (TextUtils.isEmpty(awsBasePath)){
                    Picasso.get().load(
                        "https://storage.example:8080/gallery/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + fileNm)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.iv_photo);
                }
                else {
                    Picasso.get().load(
                        awsBasePath + "/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + fileNm)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.iv_photo);
                }
                break;

            //videos
            case 2:
                // Caption uses the same date and separator layout as photos, with the video count
                // and the fixed video suffix.
                String totalVideos =
                    Constant.date_converter4(eventDate) + ConstantsResUserVar.__OR_SYMBOL__
                        + searchGalleryDetail.getTotalVideos()
                        + ConstantsResUserVar._VIDEOS;
                holder.collection.setText(totalVideos);

                // Video thumbnails come from the VideoImg folder, with the same fallback and cache
                // rules as photos.
                if (TextUtils.isEmpty(awsBasePath)){
                    Picasso.get().load(
                        "https://storage.example:8080/gallery/SchImg/" + schoolCode + "/VideoImg//" + fileNm)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.iv_photo);
                }
                else {
                    Picasso.get().load(
                        awsBasePath + "/SchImg/" + schoolCode + "/VideoImg//" + fileNm)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.iv_photo);
                }
                break;
        }

        // A new listener per bind replaces any old one on a recycled view. The row is fetched
        // through getAdapterPosition at click time to get the item currently at that place.
        holder.rl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Photo rows send getAlID and video rows send getVAID, both under the key "AlID".
                switch (searchGalleryDetail.getS_MlID()) {

                    case 1: //photos
                        alID = searchGDArrayList.get(holder.getAdapterPosition()).getAlID();
                        break;

                    case 2: //videos
                        alID = searchGDArrayList.get(holder.getAdapterPosition()).getVAID();
                        break;
                }

                Intent intent = new Intent(mcontext, Activity_Album.class);
                // mcontext need not be an Activity, and starting an activity from a non-Activity
                // context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("AlID", alID);
                intent.putExtra("userID", userID);
                intent.putExtra("userType", userType);
                intent.putExtra("schoolCode", schoolCode);
                // Sends the row's own mode, so the album screen learns whether the id is a photo
                // or a video album even in a mixed list.
                intent.putExtra("s_MdlId", searchGalleryDetail.getS_MlID());

                mcontext.startActivity(intent);
            }

        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Counts the list given at construction, including any later changes the caller made to
        // that same list.
        return searchGDArrayList.size();
    }
}
