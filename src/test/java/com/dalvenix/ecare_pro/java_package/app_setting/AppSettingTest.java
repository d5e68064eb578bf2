/*
 * Tests app settings reached from the home footer as teacher1. settings builds the screen from an
 * intent and waits until its list has rows. firstSwitch lays that list out and returns the notify
 * switch of row 0, after checking that row 0 is the notice board module. The Settings and Devices
 * arrays returned by held, from ProfileTest, are read to check that a toggle and a sync reached
 * the server.
 */
package com.dalvenix.ecare_pro.java_package.app_setting;

import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static com.dalvenix.ecare_pro.TestSupport.started;
import static com.dalvenix.ecare_pro.java_package.main_profile.ProfileTest.held;
import static com.dalvenix.ecare_pro.java_package.main_profile.ProfileTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.dalvenix.ecare_pro.java_package.main_profile.ProfileTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** App settings from the home footer: a module's notifications, sync. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingTest {

    @Before
    public void seed() {
        TestSupport.resetServer();
    }

    private static AppSettingActivity settings(Intent intent) {
        // Called a second time with the same intent to build a fresh screen, which shows whether
        // the switch change was kept.
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class, intent).setup().get();
        idleUntil(() -> rows(settings, R.id.rv_setting) > 0);
        return settings;
    }

    private static SwitchCompat firstSwitch(AppSettingActivity settings) {
        RecyclerView list = settings.findViewById(R.id.rv_setting);
        // Layout gives row 0 a view holder. AT_MOST 1000 lets the list size itself to its content,
        // up to 1000 pixels each way.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Notice Board", ((TextView) row.findViewById(R.id.tv_module_name)).getText().toString());
        return row.findViewById(R.id.sw_notify);
    }

    @Test
    public void aTeacherTurnsOffAModulesNotificationsAndSyncs() {
        MainActivity home = signIn("teacher1", "teacher1@123");
        home.findViewById(R.id.footer_setting).performClick();
        Intent intent = started(home);
        AppSettingActivity settings = settings(intent);
        SwitchCompat notify = firstSwitch(settings);
        assertTrue(notify.isChecked());
        notify.performClick();
        // Tapping the switch turns notifications off for module 1. The wait ends once the server's
        // settings show IsNotify false for it.
        idleUntil(() -> held().getAsJsonArray("Settings").toString().contains("\"MdlID\":1,\"IsNotify\":false"));
        assertFalse(firstSwitch(settings(intent)).isChecked());

        settings.findViewById(R.id.ll_main_sync).performClick();
        Intent[] next = new Intent[1];
        // Sync starts the home screen again. It also stamps the last-updated text with a date that
        // begins with a four-digit year, and the device list then holds user 102.
        idleUntil(() -> (next[0] = started(settings)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(((TextView) settings.findViewById(R.id.tv_app_sync)).getText().toString().matches("Last updated on : \\d{4}-.*"));
        assertTrue(held().getAsJsonArray("Devices").toString().contains("\"UserID\":102"));
    }
}
