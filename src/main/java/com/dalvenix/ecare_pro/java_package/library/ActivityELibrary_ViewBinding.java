/*
 * Connects ActivityELibrary's view fields to the views in a given root and routes taps on the logo
 * to onBackClick. The constructor looks up each view by id and casts it to the field's type.
 * unbind reverses this: it nulls every field and detaches the logo listener. An instance binds one
 * target once, and it can be unbound once.
 */
package com.dalvenix.ecare_pro.java_package.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityELibrary_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target here marks the bindings as already released.
   */
  private ActivityELibrary target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View logoView;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's content.
   */
  public ActivityELibrary_ViewBinding(ActivityELibrary target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityELibrary_ViewBinding(final ActivityELibrary target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change that drops or retypes one of these views fails here at bind time.
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.iv_cover_pic = Utils.findRequiredViewAsType(source, R.id.iv_cover_pic, "field 'iv_cover_pic'", ImageView.class);
    target.tv_accession_no = Utils.findRequiredViewAsType(source, R.id.tv_accession_no, "field 'tv_accession_no'", TextView.class);
    target.tv_book_title = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tv_book_title'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_storage_hint = Utils.findRequiredViewAsType(source, R.id.tv_storage_hint, "field 'tv_storage_hint'", TextView.class);
    target.tv_yr_of_publication = Utils.findRequiredViewAsType(source, R.id.tv_yr_of_publication, "field 'tv_yr_of_publication'", TextView.class);
    target.tv_book_no = Utils.findRequiredViewAsType(source, R.id.tv_book_no, "field 'tv_book_no'", TextView.class);
    target.tv_class_no = Utils.findRequiredViewAsType(source, R.id.tv_class_no, "field 'tv_class_no'", TextView.class);
    target.tv_issuable = Utils.findRequiredViewAsType(source, R.id.tv_issuable, "field 'tv_issuable'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    // The logo is found once and used both as the field and as the click source; the description
    // names both uses so a lookup failure reports each.
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onBackClick'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    logoView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not call onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityELibrary target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above catches any later call even while the fields below are
    // being released.
    this.target = null;

    target.main_toolbar_title2 = null;
    target.iv_cover_pic = null;
    target.tv_accession_no = null;
    target.tv_book_title = null;
    target.tv_author = null;
    target.tv_subject = null;
    target.tv_storage_hint = null;
    target.tv_yr_of_publication = null;
    target.tv_book_no = null;
    target.tv_class_no = null;
    target.tv_issuable = null;
    target.profile_image = null;
    target.name_user = null;
    target.logo = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    logoView.setOnClickListener(null);
    logoView = null;
  }
}
