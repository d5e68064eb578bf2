/*
 * Connects ActivityAddedSchoolListPassword's view fields and click handlers to the views under a
 * root. The constructor looks up each view by id, stores it in the activity's field, and hooks the
 * clickable ones to the activity's methods. unbind undoes all of this exactly once.
 */
package com.dalvenix.ecare_pro.java_package.add_account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the password step's views to ActivityAddedSchoolListPassword and wires its four click
 * handlers (help, forgot password, show and hide the password).
 */
public class ActivityAddedSchoolListPassword_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ActivityAddedSchoolListPassword target;
  /**
   * The four clickable views are kept here so that unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View tvHelpView;
  private View invisiblePasswordView;
  private View visiblePasswordView;
  private View forgotPasswordView;

  public ActivityAddedSchoolListPassword_ViewBinding(ActivityAddedSchoolListPassword target) {
    // Binding an activity searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAddedSchoolListPassword_ViewBinding(final ActivityAddedSchoolListPassword target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the layout
    // lacks the id, so a missing view fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'onClickHelp'");
    // castView checks that the found view is a TextView and throws with the field name if it is
    // not.
    target.tv_help = Utils.castView(view, R.id.tv_help, "field 'tv_help'", TextView.class);
    tvHelpView = view;
    // The debouncing listener drops a second click on any debounced view until the main thread
    // runs its posted re-enable, so a quick double tap calls onClickHelp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
    // Views without a handler are looked up and cast in one step.
    target.enter_password = Utils.findRequiredViewAsType(source, R.id.enter_password, "field 'enter_password'", EditText.class);
    target.user_photo = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'user_photo'", CircleImageView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_school_location = Utils.findRequiredViewAsType(source, R.id.tv_school_location, "field 'tv_school_location'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    // invisible_password and visible_password each get their own handler, one per icon.
    view = Utils.findRequiredView(source, R.id.invisible_password, "field 'invisible_password' and method 'oninvisibleClick'");
    target.invisible_password = Utils.castView(view, R.id.invisible_password, "field 'invisible_password'", ImageView.class);
    invisiblePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oninvisibleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.visible_password, "field 'visible_password' and method 'onVisibleClick'");
    target.visible_password = Utils.castView(view, R.id.visible_password, "field 'visible_password'", ImageView.class);
    visiblePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisibleClick();
      }
    });
    target.parent_co = Utils.findRequiredViewAsType(source, R.id.parent_co, "field 'parent_co'", RelativeLayout.class);
    // The fourth and last handler; forgotPasswordView is kept for unbind.
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'forgot_password' and method 'onClickForgotPass'");
    target.forgot_password = Utils.castView(view, R.id.forgot_password, "field 'forgot_password'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPass();
      }
    });
    target.iv_school_logo = Utils.findRequiredViewAsType(source, R.id.iv_school_logo, "field 'iv_school_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityAddedSchoolListPassword target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that even a partial unbind cannot run twice.
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.tv_help = null;
    target.enter_password = null;
    target.user_photo = null;
    target.tv_school_name = null;
    target.tv_school_location = null;
    target.tv_username = null;
    target.invisible_password = null;
    target.visible_password = null;
    target.parent_co = null;
    target.forgot_password = null;
    target.iv_school_logo = null;

    // Removing the listeners stops the views from holding the binding, and through it the
    // activity.
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    invisiblePasswordView.setOnClickListener(null);
    invisiblePasswordView = null;
    visiblePasswordView.setOnClickListener(null);
    visiblePasswordView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
