/*
 * Connects MyQuestionActivity's annotated fields to its views. The constructor finds each required
 * view by id inside source, casts it and stores it on the target, failing with the given
 * description if one is missing. The logo also gets a click listener that calls onClickBack.
 * unbind reverses this, nulling the fields and detaching the logo listener.
 */
package com.dalvenix.ecare_pro.java_package.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyQuestionActivity_ViewBinding implements Unbinder {
  private MyQuestionActivity target;

  private View viewLogo;

  public MyQuestionActivity_ViewBinding(MyQuestionActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyQuestionActivity_ViewBinding(final MyQuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.logo, "field 'iv_back' and method 'onClickBack'");
    target.iv_back = Utils.castView(view, R.id.logo, "field 'iv_back'", ImageView.class);
    viewLogo = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onClickBack is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'tv_title'", TextView.class);
    target.rl_my_question = Utils.findRequiredViewAsType(source, R.id.rl_my_question, "field 'rl_my_question'", RecyclerView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    MyQuestionActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.rl_my_question = null;
    target.name_user = null;
    target.profile_image = null;

    // Detaching the listener drops its reference to the target, so the view no longer holds the
    // activity.
    viewLogo.setOnClickListener(null);
    viewLogo = null;
  }
}
