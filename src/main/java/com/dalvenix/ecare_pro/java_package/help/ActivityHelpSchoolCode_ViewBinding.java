/*
 * Connects ActivityHelpSchoolCode's annotated fields and click methods to its views. Each view is
 * looked up by id in the source view and cast to its field's type. The three clickable views get a
 * DebouncingOnClickListener that calls the matching method. unbind reverses this once by clearing
 * the fields and listeners.
 */
package com.dalvenix.ecare_pro.java_package.help;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;

public class ActivityHelpSchoolCode_ViewBinding implements Unbinder {
  private ActivityHelpSchoolCode target;

  private View tvFaqView;

  private View relwewView;

  private View findSchoolView;

  public ActivityHelpSchoolCode_ViewBinding(ActivityHelpSchoolCode target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityHelpSchoolCode_ViewBinding(final ActivityHelpSchoolCode target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_faq, "field 'tv_faq' and method 'tv_faq'");
    target.tv_faq = Utils.castView(view, R.id.tv_faq, "field 'tv_faq'", TextView.class);
    tvFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_faq();
      }
    });
    view = Utils.findRequiredView(source, R.id.relwew, "field 'relwew' and method 'relwew'");
    target.relwew = Utils.castView(view, R.id.relwew, "field 'relwew'", RelativeLayout.class);
    relwewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relwew();
      }
    });
    // tv_contact is bound without a click listener.
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_school, "field 'find_school' and method 'find_schoolClick'");
    target.find_school = Utils.castView(view, R.id.find_school, "field 'find_school'", TextView.class);
    findSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.find_schoolClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityHelpSchoolCode target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_faq = null;
    target.relwew = null;
    target.tv_contact = null;
    target.find_school = null;

    // Clearing the listeners stops the views from keeping references back to the activity.
    tvFaqView.setOnClickListener(null);
    tvFaqView = null;
    relwewView.setOnClickListener(null);
    relwewView = null;
    findSchoolView.setOnClickListener(null);
    findSchoolView = null;
  }
}
