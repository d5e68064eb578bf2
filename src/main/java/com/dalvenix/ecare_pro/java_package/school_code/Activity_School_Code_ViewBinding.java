/*
 * Connects the text_help view to an Activity_School_Code. The constructor finds the view under the
 * source view, stores it as a TextView in the activity's text_help field, and routes its clicks to
 * OnClickHelp through a debouncing listener. unbind reverses both steps once.
 */
package com.dalvenix.ecare_pro.java_package.school_code;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;

/**
 * This binds text_help to the activity and wires its click handler.
 */
public class Activity_School_Code_ViewBinding implements Unbinder {
  private Activity_School_Code target;

  private View textHelpView;

  public Activity_School_Code_ViewBinding(Activity_School_Code target) {
    // With no source given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_School_Code_ViewBinding(final Activity_School_Code target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_help, "field 'text_help' and method 'OnClickHelp'");
    target.text_help = Utils.castView(view, R.id.text_help, "field 'text_help'", TextView.class);
    textHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickHelp();
      }
    });
  }

  @Override
  public void unbind() {
    Activity_School_Code target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_help = null;

    // Removing the listener drops the click path that still points at the activity.
    textHelpView.setOnClickListener(null);
    textHelpView = null;
  }
}
