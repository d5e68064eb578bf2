/*
 * Sets up up to three footer tabs on the given activity. Each tab is found by id and coloured as
 * selected or disabled by comparing its fixed index with the one passed in. Only unselected tabs
 * get a listener, which starts their screen with a footerIndex extra. A tab missing from the
 * layout is skipped.
 */
package com.dalvenix.ecare_pro.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.app_setting.AppSettingActivity;
import com.dalvenix.ecare_pro.java_package.main_profile.Activity_MainProfile;
import com.dalvenix.ecare_pro.java_package.main_profile.StaffProfile;

/**
 * The footer tabs of a screen whose layout has them: index 0 is home, 3 the profile (staff or
 * parent/student), 4 the settings. The tab of the given index
 * shows as selected; 6 selects none.
 */
public class FooterClickEvent {
    private final Context context;
    private final Activity activity;

    public FooterClickEvent(Context context, Activity activity, int index) {
        this.context = context;
        this.activity = activity;
        tab(R.id.footer_home, 0, index, MainActivity.class);
        // User type "3" picks the staff profile. The type is read once, when the footer is built,
        // so a later change takes effect only on the next construction.
        tab(R.id.footer_profile, 3, index, "3".equals(ConstantsResUserVar.USER_TYPE_APP_USER) ? StaffProfile.class : Activity_MainProfile.class);
        tab(R.id.footer_setting, 4, index, AppSettingActivity.class);
    }

    private void tab(int id, int tabIndex, int selected, final Class<?> screen) {
        TextView tab = activity.findViewById(id);
        if (tab == null) {
            return;
        }
        tab.setTextColor(context.getResources().getColor(tabIndex == selected ? R.color.app_color : R.color.disabled));
        if (tabIndex != selected) {
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The started screen receives the tab's own index, so it can build its footer
                    // with that tab selected.
                    context.startActivity(new Intent(context, screen).putExtra("footerIndex", tabIndex));
                }
            });
        }
    }
}
