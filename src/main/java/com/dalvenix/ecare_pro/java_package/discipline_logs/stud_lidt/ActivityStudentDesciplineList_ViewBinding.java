/*
 * Connects ActivityStudentDesciplineList to its layout: the constructor finds each required view
 * by id, casts it to the field's type and assigns it, then attaches click listeners that call
 * onClickBack and onClickSearch on the activity. unbind undoes this by nulling every bound field
 * and detaching both listeners; the target reference doubles as the bound state, so a second
 * unbind throws.
 */
package com.dalvenix.ecare_pro.java_package.discipline_logs.stud_lidt;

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

  private View viewLogo;

  private View viewToprightIcon;

  /**
   * The one-argument form searches the window's decor view, which holds everything set by
   * setContentView.
   */
  public ActivityStudentDesciplineList_ViewBinding(ActivityStudentDesciplineList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityStudentDesciplineList_ViewBinding(final ActivityStudentDesciplineList target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the field in the message, when the id is missing or the view has a different
    // type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.parentCo = Utils.findRequiredViewAsType(source, R.id.parent_co, "field 'parentCo'", RelativeLayout.class);
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    // The logo and toprightIcon views are kept in fields so unbind can detach their listeners;
    // DebouncingOnClickListener drops rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.logo, "field 'back' and method 'onClickBack'");
    target.back = Utils.castView(view, R.id.logo, "field 'back'", ImageView.class);
    viewLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.toprightIcon, "field 'search' and method 'onClickSearch'");
    target.search = Utils.castView(view, R.id.toprightIcon, "field 'search'", ImageView.class);
    viewToprightIcon = view;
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
    // A null target means unbind already ran.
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

    // Detaching the listeners drops their reference to the activity, which the anonymous listener
    // classes hold.
    viewLogo.setOnClickListener(null);
    viewLogo = null;
    viewToprightIcon.setOnClickListener(null);
    viewToprightIcon = null;
  }
}
