/*
 * Shows library search results from the static BaseActivityLibrary.modelBookDTLArrayList.
 * APILibrary.getSearchBook replaces that list with each page it receives, so the adapter must be
 * notified after every search. Rows use BookHolder, with the book's subject as the third line.
 */
package com.dalvenix.ecare_pro.java_package.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.library.BaseActivityLibrary;
import com.dalvenix.ecare_pro.java_package.library.model.bookDetail.ModelBookDTL;

/** Library search results (BaseActivityLibrary.modelBookDTLArrayList); a tap opens the book. */
public class AdapterSearchLibrary extends RecyclerView.Adapter<BookHolder> {
    private final Context context;

    public AdapterSearchLibrary(Context context) {
        this.context = context;
    }

    @Override
    public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_book, parent, false));
    }

    @Override
    public void onBindViewHolder(BookHolder holder, int position) {
        ModelBookDTL book = BaseActivityLibrary.modelBookDTLArrayList.get(position);
        // CoverImg is passed as sent; an empty one falls back to the placeholder image in
        // BookHolder.
        holder.bind(context, book.getBookID(), book.getCoverImg(), book.getTitle(), book.getAuthor(), book.getSubject());
    }

    @Override
    public int getItemCount() {
        // A null list, as before any search has returned, counts as zero rows.
        return BaseActivityLibrary.modelBookDTLArrayList == null ? 0 : BaseActivityLibrary.modelBookDTLArrayList.size();
    }
}
