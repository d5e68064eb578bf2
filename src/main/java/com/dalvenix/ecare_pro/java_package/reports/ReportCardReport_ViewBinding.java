/*
 * Connects ReportCardReport's view fields to the views found under a root view and attaches click
 * listeners that call onClickBack on the back icon and onClickSearch on the search icon. The
 * one-argument constructor uses the window's decor view as that root. unbind nulls every bound
 * field and detaches both listeners, and a second call throws.
 */
package com.dalvenix.ecare_pro.java_package.reports;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReportCardReport_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ReportCardReport target;

    /**
     * The two clickable views are kept so unbind can remove their listeners after the target's
     * fields are nulled.
     */
    private View view7f0a0471;
    private View view7f0a07c0;

    /**
     * Uses the whole window as the search root, so it only works after the activity's content view
     * is set.
     */
    public ReportCardReport_ViewBinding(ReportCardReport target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportCardReport_ViewBinding(final ReportCardReport target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has a
        // different type; the quoted text names the field in that error.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.parentCo = Utils.findRequiredViewAsType(source, R.id.parent_co, "field 'parentCo'", RelativeLayout.class);
        target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
        target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
        // One view serves both as the back field and as the click target, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.logo, "field 'back' and method 'onClickBack'");
        target.back = Utils.castView(view, R.id.logo, "field 'back'", ImageView.class);
        view7f0a0471 = view;
        // ButterKnife's debouncing listener ignores quick repeat clicks, so a double tap calls
        // onClickBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.toprightIcon, "field 'ivSearch' and method 'onClickSearch'");
        target.ivSearch = Utils.castView(view, R.id.toprightIcon, "field 'ivSearch'", ImageView.class);
        view7f0a07c0 = view;
        // Repeat taps are ignored in the same way, so one tap toggles the search field just once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_ctb, "field 'etSearch'", EditText.class);
        target.tv_student_not_found = Utils.findRequiredViewAsType(source, R.id.tv_student_not_found, "field 'tv_student_not_found'", TextView.class);
        target.rel_recycler2 = Utils.findRequiredViewAsType(source, R.id.rel_recycler2, "field 'rel_recycler2'", RelativeLayout.class);
        target.rgBoardingType = Utils.findRequiredViewAsType(source, R.id.rgBoardingType, "field 'rgBoardingType'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        ReportCardReport target = this.target;
        // Guards against a second unbind: target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.viewPager = null;
        target.parentCo = null;
        target.main_toolbar_title2 = null;
        target.name_user = null;
        target.profile_image = null;
        target.back = null;
        target.ivSearch = null;
        target.etSearch = null;
        target.tv_student_not_found = null;
        target.rel_recycler2 = null;
        target.rgBoardingType = null;

        // The listeners hold the target, so they are removed before the view references are
        // dropped.
        view7f0a0471.setOnClickListener(null);
        view7f0a0471 = null;
        view7f0a07c0.setOnClickListener(null);
        view7f0a07c0 = null;
    }
}
