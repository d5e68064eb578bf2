/*
 * Connects BaseActivityLibrary's package-private view fields and its search click to the views in
 * a source view. The constructor looks up each required id, checks its type and stores it in the
 * activity, and unbind nulls all the fields again. The one-argument constructor uses the window's
 * decor view as the source. The search icon is kept so unbind can also remove its click listener;
 * a second unbind call throws.
 */
package com.dalvenix.ecare_pro.java_package.library;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseActivityLibrary_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BaseActivityLibrary target;

  /**
   * Keeps the search icon so unbind can detach its click listener.
   */
  private View view7f0a0383;

  @UiThread
  public BaseActivityLibrary_ViewBinding(BaseActivityLibrary target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivityLibrary_ViewBinding(final BaseActivityLibrary target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    // Looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.iv_searchicon, "field 'iv_searchicon' and method 'searchOnClick'");
    target.iv_searchicon = Utils.castView(view, R.id.iv_searchicon, "field 'iv_searchicon'", ImageView.class);
    view7f0a0383 = view;
    // The debouncing listener ignores back-to-back repeat clicks, so a rapid double tap does not
    // open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchOnClick();
      }
    });
    target.ll_item_library = Utils.findRequiredViewAsType(source, R.id.ll_item_library, "field 'll_item_library'", LinearLayout.class);
    target.tv_school_library = Utils.findRequiredViewAsType(source, R.id.tv_school_library, "field 'tv_school_library'", TextView.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    target.rl_school_library = Utils.findRequiredViewAsType(source, R.id.rl_school_library, "field 'rl_school_library'", RelativeLayout.class);
    target.rl_mega_ebook = Utils.findRequiredViewAsType(source, R.id.rl_mega_ebook, "field 'rl_mega_ebook'", RelativeLayout.class);
    target.tv_mega_ebook = Utils.findRequiredViewAsType(source, R.id.tv_mega_ebook, "field 'tv_mega_ebook'", TextView.class);
    target.ll_tab_sb_ma = Utils.findRequiredViewAsType(source, R.id.ll_tab_sb_ma, "field 'll_tab_sb_ma'", LinearLayout.class);
    target.rv_school_library = Utils.findRequiredViewAsType(source, R.id.rv_school_library, "field 'rv_school_library'", RecyclerView.class);
    target.wv_mega_ebook = Utils.findRequiredViewAsType(source, R.id.wv_mega_ebook, "field 'wv_mega_ebook'", WebView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.tv_no_record = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tv_no_record'", TextView.class);
    target.ctv_latest_book = Utils.findRequiredViewAsType(source, R.id.ctv_latest_book, "field 'ctv_latest_book'", CustomTextView.class);
    target.ctv_my_account = Utils.findRequiredViewAsType(source, R.id.ctv_my_account, "field 'ctv_my_account'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivityLibrary target = this.target;
    // A second unbind fails with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the bound views.
    target.main_toolbar_title2 = null;
    target.iv_searchicon = null;
    target.ll_item_library = null;
    target.tv_school_library = null;
    target.linear2 = null;
    target.rl_school_library = null;
    target.rl_mega_ebook = null;
    target.tv_mega_ebook = null;
    target.ll_tab_sb_ma = null;
    target.rv_school_library = null;
    target.wv_mega_ebook = null;
    target.profile_image = null;
    target.name_user = null;
    target.tv_no_record = null;
    target.ctv_latest_book = null;
    target.ctv_my_account = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    view7f0a0383.setOnClickListener(null);
    view7f0a0383 = null;
  }
}
