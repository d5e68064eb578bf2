package com.dalvenix.ecare_pro.java_package.gallery.album;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.global.YoutubeURL;
import com.dalvenix.ecare_pro.java_package.gallery.album.Model.AlbumDetail;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Adapter_Album extends RecyclerView.Adapter<Adapter_Album.ViewHolder> {

    public Context mcontext;
    private YoutubeURL youtubeURL = new YoutubeURL();
    private ArrayList<AlbumDetail> albumDetailArrayList = new ArrayList<>();
    private String schoolCode;
    private String awsBasePath;

    private int s_MdlId;

    Adapter_Album() {
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    Adapter_Album(Context context, ArrayList<AlbumDetail> myDataset, String schoolCode, int s_MdlId, String awsBasePath) {
        // The caller's list is kept, not copied, so later changes to it need a notify call before
        // they show.
        albumDetailArrayList = myDataset;
        mcontext = context;
        this.schoolCode = schoolCode;
        this.s_MdlId = s_MdlId;
        this.awsBasePath = awsBasePath;
    }

    // Provide a reference to the views for each data item
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_photo;
        ImageView iv_photo, iv_video_play;
        TextView tv_time;

        public ViewHolder(View v) {
            super(v);
            // Your holder should contain a member variable for any view that will be set as you render a row
            rl_photo = v.findViewById(R.id.rl_photo);
            iv_photo = v.findViewById(R.id.iv_photo);
            iv_video_play = v.findViewById(R.id.iv_video_play);
            tv_time = v.findViewById(R.id.tv_time);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public Adapter_Album.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false lets RecyclerView attach the view itself.
        View itemView = inflater.inflate(R.layout.item_photo, parent, false);
        // Return a new holder instance
        return new ViewHolder(itemView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Get the data model based on position
        // Set item views based on views and data model
        final AlbumDetail albumDetail = albumDetailArrayList.get(position);

        String image = albumDetail.getFileName();

        // s_MdlId picks the album kind for every row: 1 loads photo thumbnails, 2 loads video
        // thumbnails and 3 reads the kind from each item. Any other value leaves the row's views
        // as they are.
        switch (s_MdlId) {
            case 1:
                // An empty or null awsBasePath falls back to the fixed file host. Otherwise the
                // base is joined as-is, so it should not end in a slash.
                if (TextUtils.isEmpty(awsBasePath)) {
                    Picasso.get().load("https://files.example:8080/appdata/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + image).placeholder(Generic.getIcNoPhoto(mcontext)).error(Generic.getIcNoPhoto(mcontext)).into(holder.iv_photo);
                } else {
                    // For example, base "B", school "S" and file "a.jpg" give
                    // "B/SchImg/S/PhotoAlbum/Thumb/a.jpg".
                    String path = awsBasePath + "/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + image;
                    Picasso.get().load(path).placeholder(Generic.getIcNoPhoto(mcontext)).error(Generic.getIcNoPhoto(mcontext)).into(holder.iv_photo);
                }
                break;
            case 2:
                holder.iv_video_play.setVisibility(View.VISIBLE);
                // Pure video albums take the link from getURL(), while mixed albums take it from
                // getFileName().
                Picasso.get().load(youtubeURL.getTIURLFromYoutubeURL(albumDetail.getURL())).placeholder(Generic.getIcNoPhoto(mcontext)).error(Generic.getIcNoPhoto(mcontext)).into(holder.iv_photo);
                break;
            case 3:
                // Mixed album: each item says whether it is a photo or a video
                int s_S_MdlID = albumDetail.getS_MdlID();
                // Only item kinds 1 and 2 are handled. Any other value leaves the recycled row
                // showing whatever it held before.
                switch (s_S_MdlID) {
                    case 1:
                        holder.iv_video_play.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(awsBasePath)) {
                            Picasso.get().load("https://files.example:8080/appdata/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + image).placeholder(Generic.getIcNoPhoto(mcontext)).error(Generic.getIcNoPhoto(mcontext)).into(holder.iv_photo);
                        } else {
                            String path = awsBasePath + "/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + image;
                            Picasso.get().load(path).placeholder(Generic.getIcNoPhoto(mcontext)).error(Generic.getIcNoPhoto(mcontext)).into(holder.iv_photo);
                        }
                        break;
                    case 2:
                        holder.iv_video_play.setVisibility(View.VISIBLE);
                        // Both of Picasso's caches are bypassed here, so every bind of a video row
                        // fetches the thumbnail again, even on scroll back.
                        Picasso.get().load(youtubeURL.getTIURLFromYoutubeURL(albumDetail.getFileName())).placeholder(Generic.getIcNoPhoto(mcontext)).error(Generic.getIcNoPhoto(mcontext)).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.iv_photo);
                        break;
                }
                break;
        }
    }

    // Return the total count of items
    @Override
    public int getItemCount() {
        // With the no-argument constructor this is 0.
        return albumDetailArrayList.size();
    }
}
