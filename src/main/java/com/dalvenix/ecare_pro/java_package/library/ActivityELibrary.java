/*
 * Shows the details of one library book. onCreate binds the views, labels the toolbar, sets up the
 * footer and asks APILibrary for the book whose id arrives in the launching intent. The request
 * answers through onSuccessGetBookDetail or onFailureGetBookDetail. On success, setValues fills
 * every field from the first entry of the static BaseActivityLibrary.modelMainBookDetail rather
 * than from a parameter. It therefore relies on that shared model holding this book's result when
 * the success callback runs.
 */
package com.dalvenix.ecare_pro.java_package.library;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.library.api.APILibrary;
import com.dalvenix.ecare_pro.java_package.library.model.bookDetail.ModelBookDTL;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityELibrary extends AppCompatActivity {

    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;

    @BindView(R.id.iv_cover_pic)
    ImageView iv_cover_pic;

    @BindView(R.id.tv_accession_no)
    TextView tv_accession_no;

    @BindView(R.id.tv_book_title)
    TextView tv_book_title;

    @BindView(R.id.tv_author)
    TextView tv_author;

    @BindView(R.id.tv_subject)
    TextView tv_subject;

    @BindView(R.id.tv_storage_hint)
    TextView tv_storage_hint;

    @BindView(R.id.tv_yr_of_publication)
    TextView tv_yr_of_publication;

    @BindView(R.id.tv_book_no)
    TextView tv_book_no;

    @BindView(R.id.tv_class_no)
    TextView tv_class_no;

    @BindView(R.id.tv_issuable)
    TextView tv_issuable;

    @BindView(R.id.profile_image)
    CircleImageView profile_image;

    @BindView(R.id.name_user)
    TextView name_user;

    @BindView(R.id.logo)
    ImageView logo;

    /**
     * Set in the field initializer to the activity itself, so it is usable from onCreate onward.
     */
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_library);
        // Must follow setContentView, because binding looks the annotated views up in the layout
        // just inflated; touching any view field before this line would hit null.
        ButterKnife.bind(this);
        main_toolbar_title2.setText("e-Library");
        // The shared user name may be unset, so the label keeps its layout text in that case.
        if (ConstantsResUserVar.NAME_DATABASE != null)
            name_user.setText(ConstantsResUserVar.NAME_DATABASE);

        // footerIndex falls back to 6 when the launching intent carries no such extra.
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        APILibrary apiLibrary = new APILibrary(Generic.getViewContext(this));
        // bookID falls back to 0 when absent, and that value is still sent to the API.
        apiLibrary.getBookDetail(this, getIntent().getIntExtra("bookID", 0));
    }

    @OnClick(R.id.logo)
    public void onBackClick() {
        onBackPressed();
    }

    private void setValues() {
        // The logo switches to the back arrow only once details arrive, so it shows its layout
        // image while the request is pending.
        logo.setImageResource(R.drawable.back);
        // A null list skips all filling and leaves the layout defaults on screen.
        if (BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL() != null) {
            tv_accession_no.setText(((ModelBookDTL) BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0)).getAccessionNumber());
            tv_book_title.setText(((ModelBookDTL) BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0)).getTitle());
            tv_author.setText(((ModelBookDTL) BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0)).getAuthor());
            tv_subject.setText(((ModelBookDTL) BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0)).getSubject());
            tv_storage_hint.setText(((ModelBookDTL) BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0)).getStorageHint());
            tv_yr_of_publication.setText(((ModelBookDTL) BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0)).getPublicationYear());
            tv_book_no.setText(((ModelBookDTL) BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0)).getBookNo());
            tv_class_no.setText(((ModelBookDTL) BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0)).getClassNo());

            // Only the exact value 1 shows "yes"; 0 or any other number shows "no".
            if (1 == ((ModelBookDTL) BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0)).getIsIssuable())
                tv_issuable.setText(getResources().getString(R.string.yes));
            else
                tv_issuable.setText(getResources().getString(R.string.no));

            // NO_CACHE on both policies makes Picasso skip its disk and memory caches, so the
            // cover is fetched again each time. The same no-image drawable serves as placeholder
            // while loading and as the image on error.
            Picasso.get().load(((ModelBookDTL) BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0)).getCoverImg())
                    .placeholder(Generic.getIcNoLibraryBigImg(context))
                    .error(Generic.getIcNoLibraryBigImg(context))
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(iv_cover_pic);
        }
    }

    public void onSuccessGetBookDetail() {
        setValues();
    }

    public void onFailureGetBookDetail() {

    }
}
