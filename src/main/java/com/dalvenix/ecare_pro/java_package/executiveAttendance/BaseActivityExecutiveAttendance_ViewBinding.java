/*
 * Binds the views of BaseActivityExecutiveAttendance by id and connects the three segment layouts
 * to the activity's click handlers. The constructor looks up each required view, casts it and
 * assigns it to the activity's field. For rl_all, rl_present and rl_absent, it keeps the view and
 * sets a debouncing click listener that calls onClickALL, onClickPresent or onClickAbsent. unbind
 * clears every field and listener and can only run once.
 */
package com.dalvenix.ecare_pro.java_package.executiveAttendance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseActivityExecutiveAttendance_ViewBinding implements Unbinder {
  private BaseActivityExecutiveAttendance target;

  /**
   * Kept so unbind can remove the listener; holds the rl_all view, and the next two hold
   * rl_present and rl_absent.
   */
  private View view1067;

  private View view1036;

  private View view944;

  public BaseActivityExecutiveAttendance_ViewBinding(BaseActivityExecutiveAttendance target) {
    // With no explicit source, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivityExecutiveAttendance_ViewBinding(final BaseActivityExecutiveAttendance target,
      View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type fails here, and the field description string is
    // used in the error.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_present = Utils.findRequiredViewAsType(source, R.id.tv_present, "field 'tv_present'", TextView.class);
    target.tv_absent = Utils.findRequiredViewAsType(source, R.id.tv_absent, "field 'tv_absent'", TextView.class);
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.rv_executive_list = Utils.findRequiredViewAsType(source, R.id.rv_executive_list, "field 'rv_executive_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rl_all' and method 'onClickALL'");
    target.rl_all = Utils.castView(view, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    view1067 = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly after a previous one, so a
    // fast double tap does not rebuild the adapter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickALL();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_present, "field 'rl_present' and method 'onClickPresent'");
    target.rl_present = Utils.castView(view, R.id.rl_present, "field 'rl_present'", RelativeLayout.class);
    view1036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPresent();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_absent, "field 'rl_absent' and method 'onClickAbsent'");
    target.rl_absent = Utils.castView(view, R.id.rl_absent, "field 'rl_absent'", RelativeLayout.class);
    view944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbsent();
      }
    });
    target.btn_date = Utils.findRequiredViewAsType(source, R.id.btn_date, "field 'btn_date'", Button.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.logo, "field 'iv_back'", ImageView.class);
    target.tv_no_record = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tv_no_record'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseActivityExecutiveAttendance target = this.target;
    // Clearing target first makes a second unbind throw instead of running on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile_image = null;
    target.name_user = null;
    target.tv_all = null;
    target.tv_present = null;
    target.tv_absent = null;
    target.main_toolbar_title2 = null;
    target.rv_executive_list = null;
    target.rl_all = null;
    target.rl_present = null;
    target.rl_absent = null;
    target.btn_date = null;
    target.iv_back = null;
    target.tv_no_record = null;

    // Removing the listeners stops the layouts from holding references back to the activity
    // through the anonymous classes.
    view1067.setOnClickListener(null);
    view1067 = null;
    view1036.setOnClickListener(null);
    view1036 = null;
    view944.setOnClickListener(null);
    view944 = null;
  }
}
