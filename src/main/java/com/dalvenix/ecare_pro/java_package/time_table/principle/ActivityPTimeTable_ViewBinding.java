/*
 * ButterKnife binding for ActivityPTimeTable. The constructor finds each bound view by id in the
 * given source and assigns it to the activity's package-private fields. It throws if a required
 * view is missing or has the wrong type. For the two tab layouts it also attaches debounced click
 * listeners that call onClickClass and onClickTeacher. unbind undoes all of this, and calling it a
 * second time throws.
 */
package com.dalvenix.ecare_pro.java_package.time_table.principle;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityPTimeTable_ViewBinding implements Unbinder {
    private ActivityPTimeTable target;

    /**
     * Keeps the two clickable views so that unbind can detach their listeners.
     */
    private View view2131363389;
    private View view2131363434;

    public ActivityPTimeTable_ViewBinding(ActivityPTimeTable target) {
        // Uses the window's decor view as the source, so views anywhere in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityPTimeTable_ViewBinding(final ActivityPTimeTable target, View source) {
        this.target = target;

        View view;
        target.rv_classes = Utils.findRequiredViewAsType(source, R.id.rv_classes, "field 'rv_classes'", RecyclerView.class);
        // Finds the view first and casts it second, so the same View object is kept for the
        // listener and for the field.
        view = Utils.findRequiredView(source, R.id.rl_class, "field 'rl_class' and method 'onClickClass'");
        target.rl_class = Utils.castView(view, R.id.rl_class, "field 'rl_class'", RelativeLayout.class);
        view2131363389 = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is
        // still pending, so a double tap does not start two fetches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClass();
            }
        });
        target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_teacher, "field 'rl_teacher' and method 'onClickTeacher'");
        target.rl_teacher = Utils.castView(view, R.id.rl_teacher, "field 'rl_teacher'", RelativeLayout.class);
        view2131363434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTeacher();
            }
        });
        target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
        target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
        target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
        target.ctv_no_class = Utils.findRequiredViewAsType(source, R.id.ctv_no_class, "field 'ctv_no_class'", CustomTextView.class);
        target.ctv_no_teacher = Utils.findRequiredViewAsType(source, R.id.ctv_no_teacher, "field 'ctv_no_teacher'", CustomTextView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    }

    @Override
    public void unbind() {
        // target is set to null before the fields are cleared, so a second unbind hits the
        // IllegalStateException.
        ActivityPTimeTable target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_classes = null;
        target.rl_class = null;
        target.tv_class = null;
        target.rl_teacher = null;
        target.tv_teacher = null;
        target.main_toolbar_title2 = null;
        target.name_user = null;
        target.profile_image = null;
        target.ctv_no_class = null;
        target.ctv_no_teacher = null;
        target.logo = null;

        // Removing the listeners lets the views stop referring to the activity through the
        // anonymous callbacks.
        view2131363389.setOnClickListener(null);
        view2131363389 = null;
        view2131363434.setOnClickListener(null);
        view2131363434 = null;

    }
}
