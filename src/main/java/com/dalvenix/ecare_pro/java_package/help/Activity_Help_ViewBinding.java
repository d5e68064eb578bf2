/*
 * Wires Activity_Help's view fields and click handlers to views found under a root view, and
 * undoes that wiring on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. The FAQ text and the back icon get debounced click listeners that call tv_faq and
 * BackIcon_Click. Both views are stored so unbind can detach their listeners.
 */
package com.dalvenix.ecare_pro.java_package.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;

public class Activity_Help_ViewBinding implements Unbinder {
  private Activity_Help target;

  /**
   * Holds the FAQ text view so its click listener can be removed in unbind.
   */
  private View view2131364222;

  /**
   * Holds the back icon view for the same reason.
   */
  private View view2131362929;

  public Activity_Help_ViewBinding(Activity_Help target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Help_ViewBinding(final Activity_Help target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout, with a message naming both the field and the
    // click method tied to it.
    view = Utils.findRequiredView(source, R.id.tv_faq, "field 'tv_faq' and method 'tv_faq'");
    target.tv_faq = Utils.castView(view, R.id.tv_faq, "field 'tv_faq'", TextView.class);
    view2131364222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_faq();
      }
    });
    // Finds and casts in one call and fails the same way when the view is missing.
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logo, "field 'back_go' and method 'BackIcon_Click'");
    target.back_go = Utils.castView(view, R.id.logo, "field 'back_go'", ImageView.class);
    view2131362929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackIcon_Click();
      }
    });
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_contact_no = Utils.findRequiredViewAsType(source, R.id.tv_contact_no, "field 'tv_contact_no'", TextView.class);
    target.tv_email_id = Utils.findRequiredViewAsType(source, R.id.tv_email_id, "field 'tv_email_id'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_Help target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_faq = null;
    target.main_toolbar_title2 = null;
    target.back_go = null;
    target.iv_logo = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_contact_no = null;
    target.tv_email_id = null;

    // Removing the listeners stops these views from calling back into the released activity.
    view2131364222.setOnClickListener(null);
    view2131364222 = null;
    view2131362929.setOnClickListener(null);
    view2131362929 = null;
  }
}
