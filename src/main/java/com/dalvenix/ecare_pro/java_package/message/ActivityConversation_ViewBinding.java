/*
 * Butter Knife view binding. The constructor looks up each view by id in the source view, casts it
 * and stores it on the target activity's fields. It also wires the post-reply icon to
 * target.postreply through a debouncing listener. unbind clears those fields and the listener, and
 * a second call throws.
 */
package com.dalvenix.ecare_pro.java_package.message;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;

/**
 * This binds the recipients link, the reply-bar stubs, the photo preview and the subject of ActivityConversation.
 */
public class ActivityConversation_ViewBinding implements Unbinder {
  private ActivityConversation target;

  private View view_iv_post_reply;

  public ActivityConversation_ViewBinding(ActivityConversation target) {
    // With only the activity given, lookups start at the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityConversation_ViewBinding(final ActivityConversation target, View source) {
    this.target = target;

    View view;
    target.tv_rec_click = Utils.findRequiredViewAsType(source, R.id.tv_rec_click, "field 'tv_rec_click'", TextView.class);
    target.vs_send_msg = Utils.findRequiredViewAsType(source, R.id.vs_send_msg, "field 'vs_send_msg'", ViewStub.class);
    target.vs_send_select = Utils.findRequiredViewAsType(source, R.id.vs_send_select, "field 'vs_send_select'", ViewStub.class);
    target.vs_send_pick_from_Gallery = Utils.findRequiredViewAsType(source, R.id.vs_send_pick_from_Gallery, "field 'vs_send_pick_from_Gallery'", ViewStub.class);
    target.iv_capture_image = Utils.findRequiredViewAsType(source, R.id.iv_capture_image, "field 'iv_capture_image'", ImageView.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    // The click view is kept in this object's own field because unbind needs it after the target's
    // references are cleared.
    view = Utils.findRequiredView(source, R.id.iv_post_reply, "method 'postreply'");
    view_iv_post_reply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postreply();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityConversation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rec_click = null;
    target.vs_send_msg = null;
    target.vs_send_select = null;
    target.vs_send_pick_from_Gallery = null;
    target.iv_capture_image = null;
    target.tv_sub = null;

    view_iv_post_reply.setOnClickListener(null);
    view_iv_post_reply = null;
  }
}
