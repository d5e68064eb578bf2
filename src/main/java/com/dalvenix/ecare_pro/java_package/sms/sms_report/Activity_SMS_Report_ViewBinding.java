/*
 * Binds the views of Activity_SMS_Report and routes their clicks, in the style of a ButterKnife
 * generated binder. The constructor looks up each view id in the source view and stores it in the
 * matching field of the target activity. The three clickable layouts get debounced listeners that
 * call endOnClick, startOnClick and searchOnClick on the target. unbind reverses all of this once:
 * it nulls the target's fields and detaches the listeners. A second call to unbind throws.
 */
package com.dalvenix.ecare_pro.java_package.sms.sms_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;

public class Activity_SMS_Report_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    private Activity_SMS_Report target;
    /**
     * The clickable views are kept here only so that unbind can detach their listeners later.
     */
    private View viewLlEnd;
    private View viewLlStart;
    private View viewIvSearch;

    public Activity_SMS_Report_ViewBinding(Activity_SMS_Report target) {
        // Defaults the lookup root to the window's decor view, so the ids are searched across the
        // whole window; the activity's content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public Activity_SMS_Report_ViewBinding(final Activity_SMS_Report target, View source) {
        this.target = target;
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.spin_smstype = Utils.findRequiredViewAsType(source, R.id.spin_smstype, "field 'spin_smstype'", Spinner.class);
        target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
        // One lookup serves both the field and the click handler; the description string is what
        // ButterKnife reports if the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.ll_end, "field 'll_end' and method 'endOnClick'");
        target.ll_end = Utils.castView(view, R.id.ll_end, "field 'll_end'", LinearLayout.class);
        this.viewLlEnd = view;
        // The debouncing listener suppresses rapid repeated taps, so endOnClick runs once per
        // burst of clicks rather than once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endOnClick();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_start, "field 'll_start' and method 'startOnClick'");
        target.ll_start = Utils.castView(view2, R.id.ll_start, "field 'll_start'", LinearLayout.class);
        this.viewLlStart = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startOnClick();
            }
        });
        target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'searchOnClick'");
        target.iv_search = Utils.castView(view3, R.id.iv_search, "field 'iv_search'", ImageView.class);
        this.viewIvSearch = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchOnClick();
            }
        });
        target.rv_sms = Utils.findRequiredViewAsType(source, R.id.rv_sms, "field 'rv_sms'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local first and checked, so that a second unbind reaches the
        // exception below instead of clearing nothing.
        Activity_SMS_Report target = this.target;
        if (target != null) {
            this.target = null;
            target.iv_back = null;
            target.spin_smstype = null;
            target.tv_start_date = null;
            target.ll_end = null;
            target.ll_start = null;
            target.tv_end_date = null;
            target.iv_search = null;
            target.rv_sms = null;
            // Removing the listeners stops the views from keeping alive the anonymous classes,
            // which hold a reference to the target activity.
            this.viewLlEnd.setOnClickListener(null);
            this.viewLlEnd = null;
            this.viewLlStart.setOnClickListener(null);
            this.viewLlStart = null;
            this.viewIvSearch.setOnClickListener(null);
            this.viewIvSearch = null;
            return;
        }
        // Reached only when unbind was already called, or when this.target was never set.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
