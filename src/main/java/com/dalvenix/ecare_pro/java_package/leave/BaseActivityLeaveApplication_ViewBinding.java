/*
 * The constructor copies each required view from the source into the matching field of
 * BaseActivityLeaveApplication, and unbind sets every one of those fields back to null. Both cover
 * the same eighteen fields. A view added to the activity's @BindView list must therefore be added
 * in both places, or it stays unset or keeps its view after unbinding.
 */
package com.dalvenix.ecare_pro.java_package.leave;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;

/**
 * ButterKnife binding of BaseActivityLeaveApplication's views (written in the generated style, as
 * the build runs no annotation processor).
 */
public class BaseActivityLeaveApplication_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings are already cleared.
     */
    private BaseActivityLeaveApplication target;

    @UiThread
    public BaseActivityLeaveApplication_ViewBinding(BaseActivityLeaveApplication target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing from the layout or the view is
        // not of the given class. The quoted text names the field in that error.
        target.parent_co = Utils.findRequiredViewAsType(source, R.id.parent_co, "field 'parent_co'", View.class);
        target.rl_leave_request = Utils.findRequiredViewAsType(source, R.id.rl_leave_request, "field 'rl_leave_request'", RelativeLayout.class);
        target.rl_status = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
        target.tv_leave_request = Utils.findRequiredViewAsType(source, R.id.tv_leave_request, "field 'tv_leave_request'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.ll_leave_request = Utils.findRequiredViewAsType(source, R.id.ll_leave_request, "field 'll_leave_request'", LinearLayout.class);
        // The layout must hold an ItemSpinner under this id; a plain Spinner fails the type check.
        target.spinner_leave_type = Utils.findRequiredViewAsType(source, R.id.spinner_leave_type, "field 'spinner_leave_type'", ItemSpinner.class);
        target.rv_radio = Utils.findRequiredViewAsType(source, R.id.rv_radio, "field 'rv_radio'", RecyclerView.class);
        target.et_response = Utils.findRequiredViewAsType(source, R.id.et_response, "field 'et_response'", EditText.class);
        target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
        target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
        target.tv_number_days = Utils.findRequiredViewAsType(source, R.id.tv_number_days, "field 'tv_number_days'", TextView.class);
        target.cb_leave_tc = Utils.findRequiredViewAsType(source, R.id.cb_leave_tc, "field 'cb_leave_tc'", CheckBox.class);
        target.attachmentName = Utils.findRequiredViewAsType(source, R.id.attachmentName, "field 'attachmentName'", TextView.class);
        target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", TextView.class);
        target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rlStatus, "field 'rlStatus'", RelativeLayout.class);
        target.rv_status = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rv_status'", RecyclerView.class);
        target.tvNoLeave = Utils.findRequiredViewAsType(source, R.id.tvNoLeave, "field 'tvNoLeave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the views can still be reached below.
        BaseActivityLeaveApplication target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound view field of the activity is null, so handlers that touch them
        // must not run after unbind.
        target.parent_co = null;
        target.rl_leave_request = null;
        target.rl_status = null;
        target.tv_leave_request = null;
        target.tv_status = null;
        target.ll_leave_request = null;
        target.spinner_leave_type = null;
        target.rv_radio = null;
        target.et_response = null;
        target.tv_start_date = null;
        target.tv_end_date = null;
        target.tv_number_days = null;
        target.cb_leave_tc = null;
        target.attachmentName = null;
        target.done = null;
        target.rlStatus = null;
        target.rv_status = null;
        target.tvNoLeave = null;
    }
}
