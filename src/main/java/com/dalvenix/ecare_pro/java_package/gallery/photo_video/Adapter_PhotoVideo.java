/*
 * Binds a list of photo or video album summaries to gallery tiles in a RecyclerView, and opens the
 * album screen when a tile is tapped. The adapter-wide s_MdlId sets the mode for every row: 1
 * shows a photo count and an album thumbnail, and 2 shows a video count and a video thumbnail.
 * Picasso fetches thumbnails from awsBasePath, or from a fixed host when that path is empty.
 * setData swaps the list and base path and triggers a full rebind. Rows are read from the current
 * list at bind time, and again at click time.
 */
package com.dalvenix.ecare_pro.java_package.gallery.photo_video;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.gallery.album.Activity_Album;
import com.dalvenix.ecare_pro.java_package.gallery.photo_video.Model.PhotoVideoDetail;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Adapter_PhotoVideo extends RecyclerView.Adapter<Adapter_PhotoVideo.ViewHolder> {


    /**
     * Used for the placeholder and error drawables, and as the context that starts the album
     * activity.
     */
    public Context mcontext;
    private ArrayList<PhotoVideoDetail> mDataset;
    private String userID, userType, schoolCode, awsBasePath;
    /**
     * alID is a field rather than a local so the anonymous click listener can assign it; it holds
     * the id chosen by the most recent click. s_MdlId is fixed at construction: 1 for photos, 2
     * for videos.
     */
    private int alID = 0 ,s_MdlId;
    // Provide a suitable constructor (depends on the kind of dataset)
    public Adapter_PhotoVideo(Context mcontext, ArrayList<PhotoVideoDetail> myDataset,
                              String schoolCode,
                              String userID,
                              String userType,
                              int s_MdlId,
                              String awsBasePath) {
        // Stores the caller's list reference rather than a copy, so later changes to that list
        // reach this adapter but are only drawn after a notify call.
        this.mDataset = myDataset;
        this.mcontext = mcontext;
        this.schoolCode = schoolCode;
        this.userID = userID;
        this.userType = userType;
        this.s_MdlId = s_MdlId;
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

    /**
     * Replaces the list reference and base path, then notifyDataSetChanged rebinds every visible
     * row, so new thumbnails use the new path. The mode s_MdlId cannot be changed here.
     */
    public void setData(ArrayList<PhotoVideoDetail> myDataset, String awsBasePath) {
        this.mDataset = myDataset;
        this.awsBasePath = awsBasePath;
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public Adapter_PhotoVideo.ViewHolder onCreateViewHolder(ViewGroup parent,
        int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; passing parent
        // still gives the item layout params from the list.
        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_gallery, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PhotoVideoDetail photoVideoDetail = mDataset.get(position);
        final String title = photoVideoDetail.getTitle();
        final String fileNm = photoVideoDetail.getFileName();
        final String eventDate = photoVideoDetail.getEventDate();

        holder.name.setText(title);

        // A mode other than 1 or 2 sets neither the caption nor the thumbnail, so a recycled view
        // keeps what it last showed.
        switch (s_MdlId) {
            //photos
            case 1:
                // Plural only when the count is above one: 3 gives " Photos", while both 1 and 0
                // give " Photo".
                String photoElementName =
                    (photoVideoDetail.getTotalPhotos() > 1) ? " Photos" : " Photo";
                // Caption is the date as formatted by Constant.date_converter4, then the separator
                // constant, then the count and word, ending for example in "3 Photos".
                String totalPhotos =
                    Constant.date_converter4(eventDate) + ConstantsResUserVar.__OR_SYMBOL__
                        + photoVideoDetail.getTotalPhotos()
                        + photoElementName;
                holder.collection.setText(totalPhotos);

                // TextUtils.isEmpty treats null and "" alike, so a missing base path falls back to
                // the fixed host. Example: base "B", school "S1", file "a.jpg" gives
                // B/SchImg/S1/PhotoAlbum/Thumb/a.jpg. Both Picasso caches are bypassed, so each
                // bind fetches the thumbnail again; the no-photo icon shows while loading and on
                // failure.
                if (TextUtils.isEmpty(awsBasePath)){
                    Picasso.get().load(
                        "https://storage.example:8080/gallery/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + fileNm)
                        .placeholder(Generic.getIcNoPhoto(mcontext))
                        .error(Generic.getIcNoPhoto(mcontext))
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.iv_photo);
                }else {
                    Picasso.get().load(
                        awsBasePath + "/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + fileNm)
                        .placeholder(Generic.getIcNoPhoto(mcontext))
                        .error(Generic.getIcNoPhoto(mcontext))
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.iv_photo);
                }
                break;

            //videos
            case 2:
                // Same plural rule as photos: only a count above one gives " Videos".
                String videoElementName =
                    (photoVideoDetail.getTotalVideos() > 1) ? " Videos" : " Video";
                String totalVideos =
                    Constant.date_converter4(eventDate) + ConstantsResUserVar.__OR_SYMBOL__
                        + photoVideoDetail.getTotalVideos()
                        + videoElementName;
                holder.collection.setText(totalVideos);

                // Video thumbnails come from the VideoImg folder instead of PhotoAlbum/Thumb, with
                // the same fallback and cache rules.
                if (TextUtils.isEmpty(awsBasePath)){
                    Picasso.get().load(
                        "https://storage.example:8080/gallery/SchImg/" + schoolCode + "/VideoImg/" + fileNm)
                        .placeholder(Generic.getIcNoPhoto(mcontext))
                        .error(Generic.getIcNoPhoto(mcontext))
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.iv_photo);
                    
                }
                else {
                    Picasso.get().load(
                        awsBasePath + "/SchImg/" + schoolCode + "/VideoImg/" + fileNm)
                        .placeholder(Generic.getIcNoPhoto(mcontext))
                        .error(Generic.getIcNoPhoto(mcontext))
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.iv_photo);
                }
                // Logs the path built from awsBasePath even when the fixed host was used, so the
                // logged prefix is then "" or "null".
                Log.v("aws", "aws" + awsBasePath 
                        + "/SchImg/" + schoolCode + "/VideoImg/" + fileNm);
                break;

        }

        // Each bind sets a new listener, which replaces the one left on a recycled view. The row
        // is looked up through getAdapterPosition at click time, so a row that moved after binding
        // still opens its current item.
        holder.rl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Photo rows send getAlID and video rows send getVAID, both under the extra
                    // key "AlID".
                    switch (s_MdlId) {
                        case 1:
                            alID = mDataset.get(holder.getAdapterPosition()).getAlID();
                            break;

                        case 2:
                            alID = mDataset.get(holder.getAdapterPosition()).getVAID();
                            break;

                    }

                    Intent intent = new Intent(mcontext, Activity_Album.class);
                    // mcontext need not be an Activity, and starting an activity from a
                    // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("AlID", alID);
                    intent.putExtra("userID", userID);
                    intent.putExtra("userType", userType);
                    intent.putExtra("schoolCode", schoolCode);
                    intent.putExtra("s_MdlId", s_MdlId);
                    mcontext.startActivity(intent);

                } catch (Exception e) {
                    // Any exception from the row lookup or the launch lands here, and the user
                    // sees Constant.server_error as a short toast.
                    e.getStackTrace();
                    Toast.makeText(mcontext, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

        });


    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Counts the list currently held, so a list passed to setData takes effect here.
        return mDataset.size();
    }
}
