/*
 * Queries the media store once, in the constructor, for the ids and display names of every image,
 * or every audio file when type is 3; any other type lists images. The two results go into
 * parallel lists, and a RecyclerView adapter shows one text cell per name. A tap reads that item's
 * full content into GenericCompose.BYTE_ARRAY and records its position in picked, which highlights
 * that cell. A failed read clears both.
 */
package com.dalvenix.ecare_pro.global;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.java_package.message.compose.GenericCompose;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Fills a grid with the device's photos (type 1) or audio files (type 3); tapping one makes its
 * content the pending attachment (GenericCompose.BYTE_ARRAY).
 */
public class PickFromGallery {
    /**
     * Filled together with names, so index i in both lists refers to the same item.
     */
    private final ArrayList<Uri> uris = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();
    /**
     * -1 means nothing is picked and no cell is highlighted.
     */
    private int picked = -1;

    public PickFromGallery(final Activity activity, RecyclerView recyclerView, int type) {
        Uri table = type == 3 ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = activity.getContentResolver().query(table,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                // Each item's content URI is the table URI with the row's _ID appended.
                uris.add(Uri.withAppendedPath(table, String.valueOf(c.getLong(0))));
                names.add(c.getString(1));
            }
        } catch (Exception ignored) {
            // no media store: the grid stays empty
        }
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView cell = new TextView(activity);
                // Padding values are in pixels.
                cell.setPadding(16, 32, 16, 32);
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                TextView cell = (TextView) holder.itemView;
                cell.setText(names.get(position));
                cell.setBackgroundColor(position == picked ? Color.LTGRAY : Color.TRANSPARENT);
                cell.setOnClickListener(v -> {
                    // The position is read at tap time. If the holder has none (-1), uris.get
                    // throws, and the catch clears the selection.
                    int at = holder.getAdapterPosition();
                    try (InputStream in = activity.getContentResolver().openInputStream(uris.get(at))) {
                        GenericCompose.BYTE_ARRAY = readAll(in);
                        picked = at;
                    } catch (Exception e) {
                        GenericCompose.BYTE_ARRAY = null;
                        picked = -1;
                    }
                    // Rebinding every cell moves the highlight from the old pick to the new one.
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return uris.size();
            }
        });
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies up to 8 KB per read until read no longer returns a positive count; the caller's
        // try-with-resources closes the stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
