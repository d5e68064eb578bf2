/*
 * Looks up each dashboard view by id under a source view, stores it in a field of the target, and
 * hangs debounced click listeners on two icons that call the target's handler methods. Every
 * lookup is required, so the layout must already be in place when the constructor runs. unbind
 * undoes all of it: it clears the fields, detaches both listeners and drops the target. A second
 * unbind throws.
 */
package com.dalvenix.ecare_pro;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.utils.swipeRefresh.SwipyRefreshLayout;

/**
 * This binds the home dashboard's views to the activity and wires the search and support
 * clicks. ButterKnife uses it for MainActivity too, which has no binding of its own.
 */
public class BaseMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BaseMainActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener. ivSearchicon1View below serves
   * the same purpose.
   */
  private View ivDiscussView;

  private View ivSearchicon1View;

  public BaseMainActivity_ViewBinding(BaseMainActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseMainActivity_ViewBinding(final BaseMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.school_name = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'school_name'", TextView.class);
    target.main_toolbar_layout = Utils.findRequiredViewAsType(source, R.id.main_toolbar_layout, "field 'main_toolbar_layout'", RelativeLayout.class);
    target.main_toolbar_title = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title, "field 'main_toolbar_title'", TextView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    target.reports_menu = Utils.findRequiredViewAsType(source, R.id.reports_menu, "field 'reports_menu'", RecyclerView.class);
    target.swipyrefreshlayout = Utils.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'", SwipyRefreshLayout.class);
    // The field and id names differ here (ctvNoRecentUpdate is bound to icNoRecentUpdate, and
    // viewLine to view_two below). Renaming a layout id means editing these lines.
    target.ctvNoRecentUpdate = Utils.findRequiredViewAsType(source, R.id.icNoRecentUpdate, "field 'ctvNoRecentUpdate'", CustomTextView.class);
    target.menu_recyclerview = Utils.findRequiredViewAsType(source, R.id.menu_recyclerview, "field 'menu_recyclerview'", RecyclerView.class);
    target.viewLine = Utils.findRequiredViewAsType(source, R.id.view_two, "field 'viewLine'", View.class);
    target.rvRecentUpdate = Utils.findRequiredViewAsType(source, R.id.rv_recent_update, "field 'rvRecentUpdate'", RecyclerView.class);
    target.principal_report = Utils.findRequiredViewAsType(source, R.id.principal_report, "field 'principal_report'", RelativeLayout.class);
    // The view is found once and then cast, so the field and the click listener share the same
    // view.
    view = Utils.findRequiredView(source, R.id.iv_discuss, "field 'ivZohoSupport' and method 'ivZohoSupport'");
    target.ivZohoSupport = Utils.castView(view, R.id.iv_discuss, "field 'ivZohoSupport'", ImageView.class);
    ivDiscussView = view;
    // The debouncing listener ignores further clicks until its reset runs, so a rapid double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivZohoSupport();
      }
    });
    // The field is iv_searchicon, while the id and the handler both end in 1.
    view = Utils.findRequiredView(source, R.id.iv_searchicon1, "field 'iv_searchicon' and method 'iv_searchicon1'");
    target.iv_searchicon = Utils.castView(view, R.id.iv_searchicon1, "field 'iv_searchicon'", ImageView.class);
    ivSearchicon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_searchicon1();
      }
    });
  }

  @Override
  public void unbind() {
    BaseMainActivity target = this.target;
    // Repeating unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.school_name = null;
    target.main_toolbar_layout = null;
    target.main_toolbar_title = null;
    target.name_user = null;
    target.profile_image = null;
    target.reports_menu = null;
    target.swipyrefreshlayout = null;
    target.ctvNoRecentUpdate = null;
    target.menu_recyclerview = null;
    target.viewLine = null;
    target.rvRecentUpdate = null;
    target.principal_report = null;
    target.ivZohoSupport = null;
    target.iv_searchicon = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable.
    ivDiscussView.setOnClickListener(null);
    ivDiscussView = null;
    ivSearchicon1View.setOnClickListener(null);
    ivSearchicon1View = null;
  }
}
