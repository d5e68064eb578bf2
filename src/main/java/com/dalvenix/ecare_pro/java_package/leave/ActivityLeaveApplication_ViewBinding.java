/*
 * Binds the leave activity's click handlers. The two-argument constructor finds done and tv_tc in
 * the given root and attaches debouncing listeners that call onClickDone and onClickTC, keeping
 * each view so unbind can detach it. The one-argument form uses the activity window's decor view
 * as the root.
 */
package com.dalvenix.ecare_pro.java_package.leave;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;

public class ActivityLeaveApplication_ViewBinding extends BaseActivityLeaveApplication_ViewBinding {
    private ActivityLeaveApplication target;

    private View view7f0a01dc;

    private View view7f0a0a5b;

    @UiThread
    public ActivityLeaveApplication_ViewBinding(ActivityLeaveApplication target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityLeaveApplication_ViewBinding(final ActivityLeaveApplication target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the view is absent, and the description text names the
        // bound method in that error.
        view = Utils.findRequiredView(source, R.id.done, "method 'onClickDone'");
        view7f0a01dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDone();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tc, "method 'onClickTC'");
        view7f0a0a5b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTC();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws rather than clearing twice; these listeners are detached before
        // the base binding clears its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a01dc.setOnClickListener(null);
        view7f0a01dc = null;
        view7f0a0a5b.setOnClickListener(null);
        view7f0a0a5b = null;

        super.unbind();
    }
}
