/*
 * Binds the compose screen's views into fields of an ActivityComposeMessageSms and wires one click
 * handler, then undoes both on unbind. Construction looks up every view once, in layout order, and
 * fails fast if any view is missing or of the wrong type. unbind may run only once; afterwards the
 * activity's view fields are null and the add-recipients view no longer calls back into it.
 */
package com.dalvenix.ecare_pro.java_package.message.compose;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvenix.ecare_pro.global.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;

/**
 * This binds the views of ActivityComposeMessageSms and wires the add-recipients click.
 */
public class ActivityComposeMessageSms_ViewBinding implements Unbinder {
  private ActivityComposeMessageSms target;

  private View view_ctv_add_recipients;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs or the lookups fail.
   */
  public ActivityComposeMessageSms_ViewBinding(ActivityComposeMessageSms target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityComposeMessageSms_ViewBinding(final ActivityComposeMessageSms target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the field description, if the id is absent from the
    // layout or the view cannot be cast to the stated class.
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.tv_item = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tv_item'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    // One lookup serves both the field and the click wiring. The raw view is kept so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.ctv_add_recipients, "field 'ctv_add_recipients' and method 'onclick_add_recipient'");
    target.ctv_add_recipients = Utils.castView(view, R.id.ctv_add_recipients, "field 'ctv_add_recipients'", CustomTextView.class);
    view_ctv_add_recipients = view;
    // The debouncing listener drops taps that arrive while an earlier one is still being handled,
    // so onclick_add_recipient runs once per quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_add_recipient(p0);
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.et_subject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'et_subject'", EditText.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.frame_pdf = Utils.findRequiredViewAsType(source, R.id.frame_pdf, "field 'frame_pdf'", FrameLayout.class);
    target.iv_cross_pdf = Utils.findRequiredViewAsType(source, R.id.iv_cross_pdf, "field 'iv_cross_pdf'", ImageView.class);
    target.ivDownArrow = Utils.findRequiredViewAsType(source, R.id.ivDownArrow, "field 'ivDownArrow'", ImageView.class);
    // Bound as a TextView, so the layout must declare iv_pdf as a TextView or a subclass of it.
    target.iv_pdf = Utils.findRequiredViewAsType(source, R.id.iv_pdf, "field 'iv_pdf'", TextView.class);
    target.iv_cross_after = Utils.findRequiredViewAsType(source, R.id.iv_cross_after, "field 'iv_cross_after'", ImageView.class);
    target.rl_spinner_smstype_template = Utils.findRequiredViewAsType(source, R.id.rl_spinner_smstype_template, "field 'rl_spinner_smstype_template'", RelativeLayout.class);
    target.spin_smstypetemplate = Utils.findRequiredViewAsType(source, R.id.spin_smstypetemplate, "field 'spin_smstypetemplate'", Spinner.class);
    // The three ViewStubs are bound as stubs and are not inflated here.
    target.vs_send_select = Utils.findRequiredViewAsType(source, R.id.vs_send_select, "field 'vs_send_select'", ViewStub.class);
    target.vs_send_pick_from_Gallery = Utils.findRequiredViewAsType(source, R.id.vs_send_pick_from_Gallery, "field 'vs_send_pick_from_Gallery'", ViewStub.class);
    target.vs_send_msg = Utils.findRequiredViewAsType(source, R.id.vs_send_msg, "field 'vs_send_msg'", ViewStub.class);
    target.spin_smstype = Utils.findRequiredViewAsType(source, R.id.spin_smstype, "field 'spin_smstype'", Spinner.class);
    target.c_rv_main = Utils.findRequiredViewAsType(source, R.id.c_rv_main, "field 'c_rv_main'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityComposeMessageSms target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_toolbar_title2 = null;
    target.tv_item = null;
    target.ll_item = null;
    target.ctv_add_recipients = null;
    target.logo = null;
    target.et_subject = null;
    target.frame = null;
    target.frame_pdf = null;
    target.iv_cross_pdf = null;
    target.ivDownArrow = null;
    target.iv_pdf = null;
    target.iv_cross_after = null;
    target.rl_spinner_smstype_template = null;
    target.spin_smstypetemplate = null;
    target.vs_send_select = null;
    target.vs_send_pick_from_Gallery = null;
    target.vs_send_msg = null;
    target.spin_smstype = null;
    target.c_rv_main = null;

    // Removing the listener drops the anonymous listener's hold on the activity, so the view no
    // longer calls it after unbind.
    view_ctv_add_recipients.setOnClickListener(null);
    view_ctv_add_recipients = null;
  }
}
