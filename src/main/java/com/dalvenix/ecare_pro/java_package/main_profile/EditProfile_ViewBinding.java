/*
 * Looks up the views of the EditProfile screen by resource id, stores them in the target's fields,
 * and attaches click listeners to nine of them. Each listener forwards to one of the target's
 * no-argument handler methods. The one-argument constructor searches the activity's whole window,
 * while the two-argument one accepts any root view. Either must run after the layout is inflated,
 * because every lookup is required and fails when an id is absent. The nine clickable views are
 * also kept in this object so that unbind can detach their listeners, then null the target's
 * fields; unbind may be called only once per binding.
 */
package com.dalvenix.ecare_pro.java_package.main_profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.CustomTextView;

public class EditProfile_ViewBinding implements Unbinder {
    /**
     * The bound activity stays non-null until unbind, which treats a null value here as a sign of
     * a second call.
     */
    private EditProfile target;

    /**
     * Each of these holds a view that received a click listener, so unbind can remove that
     * listener. Views that are bound only to a field are not kept here.
     */
    private View coverPicBoundView;
    private View coverPicOkBoundView;
    private View fbEditBoundView;
    private View twEditBoundView;
    private View linkdinEditBoundView;
    private View profilePicOkChBoundView;
    private View profilePicEditBoundView;
    private View profilePicEditChBoundView;
    private View profilePicOkBoundView;

    public EditProfile_ViewBinding(EditProfile target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // window are found, including the content set through setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public EditProfile_ViewBinding(final EditProfile target, View source) {
        this.target = target;

        View view;
        // The view is fetched untyped first because the same instance is needed for the cast into
        // the field and for the listener. The description string only feeds the error raised when
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.cover_pic, "field 'cover_pic' and method 'onClick_cover_pic'");
        target.cover_pic = Utils.castView(view, R.id.cover_pic, "field 'cover_pic'", ImageView.class);
        coverPicBoundView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // next main-thread pass, so a fast double tap reaches the handler once. The anonymous
        // class captures the final target parameter, which is why unbind must clear the listener
        // too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is ignored because the handler takes no arguments.
                target.onClick_cover_pic();
            }
        });
        view = Utils.findRequiredView(source, R.id.cover_pic_ok, "field 'cover_pic_ok' and method 'onClick_cover_pic_ok'");
        target.cover_pic_ok = Utils.castView(view, R.id.cover_pic_ok, "field 'cover_pic_ok'", ImageView.class);
        coverPicOkBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick_cover_pic_ok();
            }
        });
        // The three URL inputs need no listener, so the typed lookup does the find and the cast in
        // one call and no view reference is kept.
        target.et_fb_url = Utils.findRequiredViewAsType(source, R.id.et_fb_url, "field 'et_fb_url'", EditText.class);
        target.et_tw_url = Utils.findRequiredViewAsType(source, R.id.et_tw_url, "field 'et_tw_url'", EditText.class);
        target.et_linkdin_url = Utils.findRequiredViewAsType(source, R.id.et_linkdin_url, "field 'et_linkdin_url'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_edit_fb_url, "field 'iv_edit_fb_url' and method 'onClickiv_edit_fb_url'");
        target.iv_edit_fb_url = Utils.castView(view, R.id.iv_edit_fb_url, "field 'iv_edit_fb_url'", ImageView.class);
        fbEditBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickiv_edit_fb_url();
            }
        });
        // The cross and right icons for each URL row are bound as fields only, with no click
        // handler wired here.
        target.iv_edit_fb_url_cross = Utils.findRequiredViewAsType(source, R.id.iv_edit_fb_url_cross, "field 'iv_edit_fb_url_cross'", ImageView.class);
        target.iv_edit_fb_url_right = Utils.findRequiredViewAsType(source, R.id.iv_edit_fb_url_right, "field 'iv_edit_fb_url_right'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_edit_tw_url, "field 'iv_edit_tw_url' and method 'onClickiv_edit_tw_url'");
        target.iv_edit_tw_url = Utils.castView(view, R.id.iv_edit_tw_url, "field 'iv_edit_tw_url'", ImageView.class);
        twEditBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickiv_edit_tw_url();
            }
        });
        target.iv_edit_tw_url_cross = Utils.findRequiredViewAsType(source, R.id.iv_edit_tw_url_cross, "field 'iv_edit_tw_url_cross'", ImageView.class);
        target.iv_edit_tw_url_right = Utils.findRequiredViewAsType(source, R.id.iv_edit_tw_url_right, "field 'iv_edit_tw_url_right'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_edit_linkdin_url, "field 'iv_edit_linkdin_url' and method 'onClickiv_edit_linkdin_url'");
        target.iv_edit_linkdin_url = Utils.castView(view, R.id.iv_edit_linkdin_url, "field 'iv_edit_linkdin_url'", ImageView.class);
        linkdinEditBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickiv_edit_linkdin_url();
            }
        });
        target.iv_edit_linkdin_url_cross = Utils.findRequiredViewAsType(source, R.id.iv_edit_linkdin_url_cross, "field 'iv_edit_linkdin_url_cross'", ImageView.class);
        target.iv_edit_linkdin_url_right = Utils.findRequiredViewAsType(source, R.id.iv_edit_linkdin_url_right, "field 'iv_edit_linkdin_url_right'", ImageView.class);
        // The four profile picture controls follow the same pattern. A click on each calls a
        // separate handler on the target, so swapping ids here changes which action runs.
        view = Utils.findRequiredView(source, R.id.iv_profile_pic_ok_ch, "field 'iv_profile_pic_ok_ch' and method 'onClick_iv_profile_pic_ok_ch'");
        target.iv_profile_pic_ok_ch = Utils.castView(view, R.id.iv_profile_pic_ok_ch, "field 'iv_profile_pic_ok_ch'", ImageView.class);
        profilePicOkChBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick_iv_profile_pic_ok_ch();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_profile_pic_edit, "field 'iv_profile_pic_edit' and method 'onClickiv_profile_pic_edit'");
        target.iv_profile_pic_edit = Utils.castView(view, R.id.iv_profile_pic_edit, "field 'iv_profile_pic_edit'", ImageView.class);
        profilePicEditBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickiv_profile_pic_edit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_profile_pic_edit_ch, "field 'iv_profile_pic_edit_ch' and method 'onClickiv_profile_pic_edit_ch'");
        target.iv_profile_pic_edit_ch = Utils.castView(view, R.id.iv_profile_pic_edit_ch, "field 'iv_profile_pic_edit_ch'", ImageView.class);
        profilePicEditChBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickiv_profile_pic_edit_ch();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_profile_pic_ok, "field 'iv_profile_pic_ok' and method 'onClick_iv_profile_pic_ok'");
        target.iv_profile_pic_ok = Utils.castView(view, R.id.iv_profile_pic_ok, "field 'iv_profile_pic_ok'", ImageView.class);
        profilePicOkBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick_iv_profile_pic_ok();
            }
        });
        // The cast requires the view in the layout to be a CustomTextView; any other class makes
        // the binding fail at construction.
        target.ctv_change_password = Utils.findRequiredViewAsType(source, R.id.ctv_change_password, "field 'ctv_change_password'", CustomTextView.class);
        target.tv_profile_status = Utils.findRequiredViewAsType(source, R.id.tv_profile_status, "field 'tv_profile_status'", TextView.class);
        target.tv_profile_status_ch = Utils.findRequiredViewAsType(source, R.id.tv_profile_status_ch, "field 'tv_profile_status_ch'", TextView.class);
    }

    @Override
    public void unbind() {
        EditProfile target = this.target;
        // Makes unbind single-use: a second call throws instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before the steps below means this binding counts as cleared
        // even if a later step does not finish.
        this.target = null;

        // Nulling each field drops the activity's references to its views, so code in EditProfile
        // that reads these fields after unbind sees null.
        target.cover_pic = null;
        target.cover_pic_ok = null;
        target.et_fb_url = null;
        target.et_tw_url = null;
        target.et_linkdin_url = null;
        target.iv_edit_fb_url = null;
        target.iv_edit_fb_url_cross = null;
        target.iv_edit_fb_url_right = null;
        target.iv_edit_tw_url = null;
        target.iv_edit_tw_url_cross = null;
        target.iv_edit_tw_url_right = null;
        target.iv_edit_linkdin_url = null;
        target.iv_edit_linkdin_url_cross = null;
        target.iv_edit_linkdin_url_right = null;
        target.iv_profile_pic_ok_ch = null;
        target.iv_profile_pic_edit = null;
        target.iv_profile_pic_edit_ch = null;
        target.iv_profile_pic_ok = null;
        target.ctv_change_password = null;
        target.tv_profile_status = null;
        target.tv_profile_status_ch = null;

        // Removing each listener breaks the path from the view back to the activity that the
        // anonymous listener holds; the stored reference is then dropped.
        coverPicBoundView.setOnClickListener(null);
        coverPicBoundView = null;
        coverPicOkBoundView.setOnClickListener(null);
        coverPicOkBoundView = null;
        fbEditBoundView.setOnClickListener(null);
        fbEditBoundView = null;
        twEditBoundView.setOnClickListener(null);
        twEditBoundView = null;
        linkdinEditBoundView.setOnClickListener(null);
        linkdinEditBoundView = null;
        profilePicOkChBoundView.setOnClickListener(null);
        profilePicOkChBoundView = null;
        profilePicEditBoundView.setOnClickListener(null);
        profilePicEditBoundView = null;
        profilePicEditChBoundView.setOnClickListener(null);
        profilePicEditChBoundView = null;
        profilePicOkBoundView.setOnClickListener(null);
        profilePicOkBoundView = null;
    }
}
