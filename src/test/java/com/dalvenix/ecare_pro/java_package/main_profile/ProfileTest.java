/*
 * Tests the parent and staff profile screens and the add-account flow, and provides helpers that
 * EditProfileTest also uses. profile() opens a profile from the home footer and waits until it is
 * loaded. addAccount() walks the two add-account screens while driving the profile's lifecycle the
 * way Android would when those screens cover it. held() and rows() let tests poll server state and
 * list sizes. Results are checked in three places: on screen, in the server's records, and in the
 * app's local user table or global user id.
 */
package com.dalvenix.ecare_pro.java_package.main_profile;

import static com.dalvenix.ecare_pro.TestSupport.dialogWith;
import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.server;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static com.dalvenix.ecare_pro.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.add_account.ActivityAddedSchoolListPassword;
import com.dalvenix.ecare_pro.java_package.add_account.ActivityAddedSchoolListUserName;
import com.dalvenix.ecare_pro.java_package.school_code.Activity_School_Code;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A parent's profile and added accounts, a staff member's profile, adding an account. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void seed() {
        TestSupport.resetServer();
    }

    /** What the stand-in's profile module now holds (devices, settings, uploads, SMS sent). */
    public static JsonObject held() {
        // The server's profile record is parsed as one JSON object; tests read its Devices, Outbox
        // and Uploads arrays.
        return JsonParser.parseString(server("GET", "/stub/profile", null)).getAsJsonObject();
    }

    /**
     * rows() returns 0 while the list has no adapter yet, so conditions such as rows(...) == 2 can
     * be polled from the moment the screen opens without a null dereference.
     */
    public static int rows(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The profile the home footer opens, loaded. */
    public static <T extends Activity> ActivityController<T> profile(MainActivity home, Class<T> type) {
        // The footer click starts the profile chosen for the signed-in user, and the assertion
        // checks which kind was chosen, parent or staff.
        home.findViewById(R.id.footer_profile).performClick();
        Intent intent = started(home);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> profile = Robolectric.buildActivity(type, intent).setup();
        // The done button showing marks the profile as loaded. The controller is returned rather
        // than the activity so that callers can drive pause, stop, restart and resume.
        idleUntil(() -> profile.get().findViewById(R.id.done).isShown());
        return profile;
    }

    /** Add account from the profile: the username step, then the password step with PASSWORD
     * (none: the step is left open). */
    static ActivityAddedSchoolListPassword addAccount(ActivityController<?> controller, String username, String password) {
        Activity profile = controller.get();
        profile.findViewById(R.id.tv_add_account).performClick();
        // The profile is paused and stopped because the add-account screen now covers it, as it
        // would be on a device.
        controller.pause().stop();
        ActivityAddedSchoolListUserName step1 = Robolectric.buildActivity(ActivityAddedSchoolListUserName.class, started(profile)).setup().get();
        ((EditText) step1.findViewById(R.id.enter_username)).setText(username);
        step1.findViewById(R.id.tv_next).performClick();
        // The one-element array lets the lambda store the intent it polls for; the wait ends once
        // the username step has started the password step.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = started(step1)) != null);
        ActivityAddedSchoolListPassword step2 = Robolectric.buildActivity(ActivityAddedSchoolListPassword.class, next[0]).setup().get();
        // A null password leaves the password step open so a caller can use its other controls,
        // such as forgot password.
        if (password == null) {
            return step2;
        }
        ((EditText) step2.findViewById(R.id.enter_password)).setText(password);
        step2.findViewById(R.id.tv_next).performClick();
        // Either outcome ends the wait: the step finishing means the account was added, and the
        // message means it was refused.
        idleUntil(() -> step2.isFinishing() || shows(step2, "Incorrect Password"));
        if (step2.isFinishing()) {
            // The profile is brought back to the foreground only on success. After a refusal it
            // stays stopped, just as it would while the password step is still on top.
            controller.restart().resume();
        }
        return step2;
    }

    @Test
    public void aParentAddsASecondAccountAndSwitchesToIt() {
        ActivityController<Activity_MainProfile> controller = profile(signIn("parent1", "parent1@123"), Activity_MainProfile.class);
        Activity_MainProfile profile = controller.get();
        assertTrue(shows(profile, "Sunil Kumar"));
        assertEquals("Aarav Kumar", ((TextView) profile.findViewById(R.id.tvChildName)).getText().toString());
        // The parent starts with one account row.
        assertEquals(1, rows(profile, R.id.recycler_view));

        ActivityAddedSchoolListPassword step2 = addAccount(controller, "parent2", "parent2@123");
        // After a successful add, the greeting on the password step names the added account's
        // holder.
        assertTrue(shows(step2, "Hi, Rajesh Mehta"));
        idleUntil(() -> rows(profile, R.id.recycler_view) == 2);
        // The new account's user id 202 is registered in the server's device list.
        assertTrue(held().getAsJsonArray("Devices").toString().contains("\"UserID\":202"));

        // Tapping the second row switches to the added account. The switch restarts the home
        // screen and sets the global user id to "202".
        TestSupport.tapRow(profile.findViewById(R.id.recycler_view), 1);
        Intent[] home = new Intent[1];
        idleUntil(() -> (home[0] = started(profile)) != null);
        assertEquals(MainActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals("202", ConstantsResUserVar.USER_ID_APP_USER);
    }

    @Test
    public void aWrongPasswordAddsNoAccount() {
        ActivityAddedSchoolListPassword step2 = addAccount(profile(signIn("parent1", "parent1@123"), Activity_MainProfile.class), "parent2", "wrong");
        assertFalse(step2.isFinishing());
        // A refused password leaves the local user table at the single signed-in account.
        assertEquals(1, (int) ((AppController) RuntimeEnvironment.getApplication()).getAdapter().getUser_info_db_table().getRowCount());
    }

    @Test
    public void forgotPasswordSendsItByMobile() {
        ActivityAddedSchoolListPassword step2 = addAccount(profile(signIn("parent1", "parent1@123"), Activity_MainProfile.class), "parent2", null);
        step2.findViewById(R.id.forgot_password).performClick();
        // Within the forgot-password dialog, the text option is clicked and then rel_right, which
        // leads to the SMS-sent confirmation dialog.
        dialogWith(R.id.text2).findViewById(R.id.text).performClick();
        dialogWith(R.id.text2).findViewById(R.id.rel_right).performClick();
        idleUntil(() -> dialogWith(R.id.thanks_message22) != null);
        assertTrue(shows(dialogWith(R.id.thanks_message22).getWindow().getDecorView(), step2.getString(R.string.SMS_Sent_Successfully)));
        // The outbox entry pairs the account's registered mobile with the password message.
        assertTrue(held().getAsJsonArray("Outbox").toString().contains("\"Mobile\":\"9811000202\",\"Msg\":\"Your password is parent2@123\""));
    }

    @Test
    public void aParentRemovesAnAccountThenLogsOut() {
        ActivityController<Activity_MainProfile> controller = profile(signIn("parent1", "parent1@123"), Activity_MainProfile.class);
        Activity_MainProfile profile = controller.get();
        addAccount(controller, "parent2", "parent2@123");
        idleUntil(() -> rows(profile, R.id.recycler_view) == 2);
        RecyclerView list = profile.findViewById(R.id.recycler_view);
        // The second row's view holder exists because the list is attached and laid out; its
        // remove icon asks for confirmation.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_remove).performClick();
        // android.R.id.button1 is the positive button of the confirmation dialog.
        dialogWith(android.R.id.button1).findViewById(android.R.id.button1).performClick();
        idleUntil(() -> rows(profile, R.id.recycler_view) == 1);
        // Removing the account also deletes its entry from the server's device list, which happens
        // after the row disappears, so it is polled separately.
        idleUntil(() -> !held().getAsJsonArray("Devices").toString().contains("\"UserID\":202"));

        profile.findViewById(R.id.tv_logout).performClick();
        dialogWith(android.R.id.button1).findViewById(android.R.id.button1).performClick();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = started(profile)) != null);
        assertEquals(Activity_School_Code.class.getName(), next[0].getComponent().getClassName());
        // Logging out leads to the school-code screen and leaves the local user table empty.
        assertEquals(0, (int) ((AppController) RuntimeEnvironment.getApplication()).getAdapter().getUser_info_db_table().getRowCount());
    }

    @Test
    public void aTeacherSeesTheStaffProfile() {
        // A teacher's footer opens StaffProfile. The checks cover the staff-only fields (role,
        // qualification and the father/husband name label) and the single account row.
        StaffProfile profile = profile(signIn("teacher1", "teacher1@123"), StaffProfile.class).get();
        assertTrue(shows(profile, "Ravi"));
        assertEquals("@TEACHER1", ((TextView) profile.findViewById(R.id.username)).getText().toString());
        assertEquals("TGT Mathematics", ((TextView) profile.findViewById(R.id.tv_role_name)).getText().toString());
        assertEquals("M.Sc., B.Ed.", ((TextView) profile.findViewById(R.id.tvQualification)).getText().toString());
        assertEquals("Father Name", ((TextView) profile.findViewById(R.id.f_h_name)).getText().toString());
        assertEquals(1, rows(profile, R.id.recycler_view));
    }
}
