/*
 * Shows each ImageModel as a 150 by 150 pixel cropped ImageView built in code rather than
 * inflated. An item whose image path is "PDF" shows the pdf icon; any other item is decoded from
 * its Base64 text into a bitmap. Taps go to the IItemListener with the item and its position.
 * remove() deletes from the shared list and redraws every row. If the RecyclerView has no layout
 * manager when the adapter is attached, a horizontal one is set.
 */
package com.dalvenix.ecare_pro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.listener.IItemListener;
import com.dalvenix.ecare_pro.model_class.ImageModel;

import java.util.ArrayList;

/**
 * The pictures and PDFs picked for a message, in a row; tapping one reports it to the listener
 * (which removes it).
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<ImageModel> list;
    private final IItemListener<ImageModel> listener;

    public ImageAdapter(Context context, ArrayList<ImageModel> list, IItemListener<ImageModel> listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void remove(ImageModel item) {
        list.remove(item);
        // notifyDataSetChanged redraws every row, so the removal is not animated.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Only fills in a missing layout manager; one set by the screen is kept.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // The sizes are pixels, not dp, so thumbnails look smaller on denser screens.
        image.setLayoutParams(new RecyclerView.LayoutParams(150, 150));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ImageModel item = list.get(position);
        ImageView image = (ImageView) holder.itemView;
        // Calling equals on the literal tolerates a null path, which then goes to the Base64
        // branch.
        if ("PDF".equals(item.getImagePath())) {
            image.setImageResource(R.drawable.pdf);
        } else {
            // Decoding is repeated on every bind. Text that is not valid Base64 makes decode throw
            // IllegalArgumentException, and bytes that are not an image give a null bitmap, which
            // leaves the view blank.
            byte[] bytes = Base64.decode(item.getBase64(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            image.setImageBitmap(bitmap);
        }
        // The position is read at click time rather than bind time, so after a remove() shifts the
        // rows the listener gets the item now shown.
        image.setOnClickListener(v -> listener.onItemClick(list.get(holder.getAdapterPosition()), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
