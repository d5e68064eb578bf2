/*
 * Shows the library home's latest books in a RecyclerView. It keeps no list of its own and reads
 * rows straight from the static BaseActivityLibrary.modelLatestBookArrayList, so the caller fills
 * that list and then notifies the adapter. Each row is inflated from item_library_book and filled
 * by BookHolder.
 */
package com.dalvenix.ecare_pro.java_package.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.library.BaseActivityLibrary;
import com.dalvenix.ecare_pro.java_package.library.model.libraryList.ModelLatestBook;

/** The library home's latest books (BaseActivityLibrary.modelLatestBookArrayList); a tap opens the book. */
public class AdapterSchoolLibraryLatestBook extends RecyclerView.Adapter<BookHolder> {
    private final Context context;

    public AdapterSchoolLibraryLatestBook(Context context) {
        this.context = context;
    }

    @Override
    public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_book, parent, false));
    }

    @Override
    public void onBindViewHolder(BookHolder holder, int position) {
        ModelLatestBook book = BaseActivityLibrary.modelLatestBookArrayList.get(position);
        holder.bind(context, book.getBookID(), book.getCoverImg(), book.getTitle(), book.getAuthor(), book.getAddedOn());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before the library reply has
        // arrived.
        return BaseActivityLibrary.modelLatestBookArrayList == null ? 0 : BaseActivityLibrary.modelLatestBookArrayList.size();
    }
}
