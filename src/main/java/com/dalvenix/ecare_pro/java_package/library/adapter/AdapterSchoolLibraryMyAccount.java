/*
 * Lists the user's library transactions from the static
 * BaseActivityLibrary.modelMyAccountArrayList, reusing the book row layout and BookHolder. Each
 * row shows the title, the status as the second line and a built summary of dates and fine as the
 * third.
 */
package com.dalvenix.ecare_pro.java_package.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.library.BaseActivityLibrary;
import com.dalvenix.ecare_pro.java_package.library.model.libraryList.ModelMyAccount;

/** The user's library transactions (BaseActivityLibrary.modelMyAccountArrayList): book, dates, status, fine. */
public class AdapterSchoolLibraryMyAccount extends RecyclerView.Adapter<BookHolder> {
    private final Context context;

    public AdapterSchoolLibraryMyAccount(Context context) {
        this.context = context;
    }

    @Override
    public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_book, parent, false));
    }

    @Override
    public void onBindViewHolder(BookHolder holder, int position) {
        ModelMyAccount t = BaseActivityLibrary.modelMyAccountArrayList.get(position);
        // With issue date A, due date B, no return date and fine 20.0 this gives "Issued A, due B
        // | Fine 20.0"; a null ReturnDate and a fine of zero or below leave their parts out.
        String dates = "Issued " + t.getIssueDate() + ", due " + t.getDueDate()
                + (t.getReturnDate() != null ? ", returned " + t.getReturnDate() : "")
                + (t.getFine() > 0 ? " | Fine " + t.getFine() : "");
        // A null cover makes BookHolder show the no-library image.
        holder.bind(context, t.getBookID(), null, t.getTitle(), t.getStatus(), dates);
    }

    @Override
    public int getItemCount() {
        return BaseActivityLibrary.modelMyAccountArrayList == null ? 0 : BaseActivityLibrary.modelMyAccountArrayList.size();
    }
}
