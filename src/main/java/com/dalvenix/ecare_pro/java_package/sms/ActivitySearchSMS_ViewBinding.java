/*
 * Connects ActivitySearchSMS to its layout. The constructor looks up each bound view by id, casts
 * it and stores it in the activity's field. It also gives the two date rows and the search text
 * debounced click listeners that call startOnClick, endOnClick and searchClick. unbind reverses
 * this, nulling the fields and removing the listeners, and may run only once per binding.
 * ButterKnife.bind(this) in the activity's onCreate creates it with the window's decor view as the
 * root.
 */
package com.dalvenix.ecare_pro.java_package.sms;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;

public class ActivitySearchSMS_ViewBinding implements Unbinder {
  private ActivitySearchSMS target;

  private View llStartView;
  private View llEndView;
  private View tvSearchView;

  public ActivitySearchSMS_ViewBinding(ActivitySearchSMS target) {
    // Searching from the decor view covers the content set by setContentView, so binding must
    // happen after that call.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySearchSMS_ViewBinding(final ActivitySearchSMS target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from the layout
    // or the view has a different type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'll_start' and method 'startOnClick'");
    target.ll_start = Utils.castView(view, R.id.ll_start, "field 'll_start'", LinearLayout.class);
    // The clickable views are also kept here, because unbind nulls the activity's fields but still
    // needs these views to remove their listeners.
    llStartView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap opens
    // the picker or starts a search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startOnClick();
      }
    });
    target.spin_smstype = Utils.findRequiredViewAsType(source, R.id.spin_smstype, "field 'spin_smstype'", Spinner.class);
    target.spin_sms_from = Utils.findRequiredViewAsType(source, R.id.spin_sms_from, "field 'spin_sms_from'", Spinner.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end, "field 'll_end' and method 'endOnClick'");
    target.ll_end = Utils.castView(view, R.id.ll_end, "field 'll_end'", LinearLayout.class);
    llEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endOnClick();
      }
    });
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    target.rv_sms = Utils.findRequiredViewAsType(source, R.id.rv_sms, "field 'rv_sms'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'searchClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySearchSMS target = this.target;
    // target is nulled before the fields are cleared, so a second unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.ll_start = null;
    target.spin_smstype = null;
    target.spin_sms_from = null;
    target.tv_start_date = null;
    target.ll_end = null;
    target.tv_end_date = null;
    target.rv_sms = null;
    target.tv_search = null;

    // Removing the listeners drops the references the views hold to the activity through the
    // anonymous listeners.
    llStartView.setOnClickListener(null);
    llStartView = null;
    llEndView.setOnClickListener(null);
    llEndView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
