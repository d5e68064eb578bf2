/*
 * Each view is looked up by id, cast and stored in MessageActivity's fields. The two tab
 * containers and the filter icon also get debouncing listeners that call onClick_rl_inbox_tab,
 * onClick_rl_sent_tab and onClick. The clicked views are also kept in this object so that unbind
 * can remove the listeners after the activity's references are nulled. A lookup that finds no
 * view, or a view of the wrong type, fails during construction with the field named in the error.
 */
package com.dalvenix.ecare_pro.java_package.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dalvenix.ecare_pro.global.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;

/**
 * This binds the tab headers, filter icon and empty-list text of MessageActivity and wires their clicks.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View view_rl_inbox_tab;

  private View view_rl_sent_tab;

  private View view_iv_filter;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.tv_inbox_tab = Utils.findRequiredViewAsType(source, R.id.tv_inbox_tab, "field 'tv_inbox_tab'", TextView.class);
    target.tv_sent_tab = Utils.findRequiredViewAsType(source, R.id.tv_sent_tab, "field 'tv_sent_tab'", TextView.class);
    // One lookup serves both the field and the click method: the view is found once, then castView
    // checks that it is a RelativeLayout before storing it.
    view = Utils.findRequiredView(source, R.id.rl_inbox_tab, "field 'rl_inbox_tab' and method 'onClick_rl_inbox_tab'");
    target.rl_inbox_tab = Utils.castView(view, R.id.rl_inbox_tab, "field 'rl_inbox_tab'", RelativeLayout.class);
    view_rl_inbox_tab = view;
    // The debouncing listener ignores a click that arrives while another click's handling is still
    // pending, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_rl_inbox_tab();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sent_tab, "field 'rl_sent_tab' and method 'onClick_rl_sent_tab'");
    target.rl_sent_tab = Utils.castView(view, R.id.rl_sent_tab, "field 'rl_sent_tab'", RelativeLayout.class);
    view_rl_sent_tab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_rl_sent_tab();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'iv_filter' and method 'onClick'");
    target.iv_filter = Utils.castView(view, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    view_iv_filter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ctvNoData = Utils.findRequiredViewAsType(source, R.id.ctvNoData, "field 'ctvNoData'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_inbox_tab = null;
    target.tv_sent_tab = null;
    target.rl_inbox_tab = null;
    target.rl_sent_tab = null;
    target.iv_filter = null;
    target.ctvNoData = null;

    view_rl_inbox_tab.setOnClickListener(null);
    view_rl_inbox_tab = null;
    view_rl_sent_tab.setOnClickListener(null);
    view_rl_sent_tab = null;
    view_iv_filter.setOnClickListener(null);
    view_iv_filter = null;
  }
}
