/*
 * Connects ActivityMedicalClassListReport's annotated fields to views in its layout and wires the
 * back and search icons to its click methods. The constructor finds each required view by id,
 * assigns it to the activity and attaches debouncing click listeners. unbind undoes all of this
 * and may run only once.
 */
package com.dalvenix.ecare_pro.java_package.medicalReport;

import android.view.View;
import android.widget.EditText;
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

public class ActivityMedicalClassListReport_ViewBinding implements Unbinder {
  private ActivityMedicalClassListReport target;

  /**
   * Kept so unbind can remove the click listener added to the back icon.
   */
  private View viewBack;

  private View viewSearch;

  /**
   * Uses the window's decor view as root, so ids are looked up across the whole activity layout.
   */
  public ActivityMedicalClassListReport_ViewBinding(ActivityMedicalClassListReport target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMedicalClassListReport_ViewBinding(final ActivityMedicalClassListReport target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // message names the field.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.parentCo = Utils.findRequiredViewAsType(source, R.id.parent_co, "field 'parentCo'", RelativeLayout.class);
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.logo, "field 'back' and method 'onClickBack'");
    target.back = Utils.castView(view, R.id.logo, "field 'back'", ImageView.class);
    viewBack = view;
    // A debouncing listener, so a quick double tap does not call onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.toprightIcon, "field 'search' and method 'onClickSearch'");
    target.search = Utils.castView(view, R.id.toprightIcon, "field 'search'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_ctb, "field 'etSearch'", EditText.class);
    target.rgBoardingType = Utils.findRequiredViewAsType(source, R.id.rgBoardingType, "field 'rgBoardingType'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ActivityMedicalClassListReport target = this.target;
    // The target is set to null below, so a second call reaches this throw.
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

    // Detaches the listeners so the released views no longer refer to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
