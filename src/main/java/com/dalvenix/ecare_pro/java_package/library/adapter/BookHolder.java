/*
 * Fills one book row for all three library adapters: three text lines, a cover loaded with Picasso
 * and a tap handler carrying the row's bookID.
 */
package com.dalvenix.ecare_pro.java_package.library.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.library.ActivityELibrary;
import com.squareup.picasso.Picasso;

/** A book row of the library lists (item_library_book); a tap opens ActivityELibrary with bookID. */
class BookHolder extends RecyclerView.ViewHolder {
    private final ImageView cover;
    private final TextView title, second, third;

    BookHolder(View v) {
        super(v);
        cover = v.findViewById(R.id.iv_book_cover);
        title = v.findViewById(R.id.tv_book_title);
        second = v.findViewById(R.id.tv_book_author);
        third = v.findViewById(R.id.tv_book_info);
    }

    /**
     * Rows are reused while scrolling, so every view and the click listener are set again on each
     * call; otherwise a recycled row would keep the previous book's text or open the wrong bookID.
     */
    void bind(Context context, int bookID, String coverUrl, String titleText, String secondText, String thirdText) {
        title.setText(titleText);
        second.setText(secondText);
        third.setText(thirdText);
        // A null or empty URL skips Picasso and shows the no-library image at once; otherwise the
        // same image stands in while loading and on error.
        if (TextUtils.isEmpty(coverUrl)) cover.setImageResource(Generic.getIcNoLibraryBigImg(context));
        else Picasso.get().load(coverUrl).placeholder(Generic.getIcNoLibraryBigImg(context)).error(Generic.getIcNoLibraryBigImg(context)).into(cover);
        itemView.setOnClickListener(v -> context.startActivity(new Intent(context, ActivityELibrary.class).putExtra("bookID", bookID)));
    }
}
