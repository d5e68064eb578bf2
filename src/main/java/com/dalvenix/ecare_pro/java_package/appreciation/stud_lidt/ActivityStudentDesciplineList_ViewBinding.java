/*
 * Binds ActivityStudentDesciplineList's annotated fields and click handlers to views found under a
 * root view, and undoes that in unbind(). The constructor looks up each required view by id, casts
 * it to the field's type, and installs debouncing click listeners that forward to onClickBack and
 * onClickSearch. The two clickable views are kept so unbind() can remove their listeners. unbind()
 * works once, and a second call throws IllegalStateException.
 */
package com.dalvenix.ecare_pro.java_package.appreciation.stud_lidt;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityStudentDesciplineList_ViewBinding implements Unbinder {
  private ActivityStudentDesciplineList target;

  private View view7f0a0471;

  private View view7f0a07c0;

  /**
   * Uses the activity window's decor view as the root, so ids are searched across the whole
   * window.
   */
  public ActivityStudentDesciplineList_ViewBinding(ActivityStudentDesciplineList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityStudentDesciplineList_ViewBinding(final ActivityStudentDesciplineList target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.parentCo = Utils.findRequiredViewAsType(source, R.id.parent_co, "field 'parentCo'", RelativeLayout.class);
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.logo, "field 'back' and method 'onClickBack'");
    target.back = Utils.castView(view, R.id.logo, "field 'back'", ImageView.class);
    view7f0a0471 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onClickBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.toprightIcon, "field 'search' and method 'onClickSearch'");
    target.search = Utils.castView(view, R.id.toprightIcon, "field 'search'", ImageView.class);
    view7f0a07c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_ctb, "field 'etSearch'", AutoCompleteTextView.class);
    target.rgBoardingType = Utils.findRequiredViewAsType(source, R.id.rgBoardingType, "field 'rgBoardingType'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ActivityStudentDesciplineList target = this.target;
    // Nulling target first makes any later unbind() call hit this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.parentCo = null;
    target.main_toolbar_title2 = null;
    target.name_user = null;
    target.profile_image = null;
    target.back = null;
    target.search = null;
    target.etSearch = null;
    target.rgBoardingType = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click handlers.
    view7f0a0471.setOnClickListener(null);
    view7f0a0471 = null;
    view7f0a07c0.setOnClickListener(null);
    view7f0a07c0 = null;
  }
}
