/*
 * Drives sign-in and the home screen under Robolectric against the test server, which is reset to
 * its seed data before each test. Most tests sign in through TestSupport.signIn, which verifies
 * the school and logs in through the login screen. They then wait with idleUntil for the server's
 * answers to reach the main looper before checking list rows, visibility, dialogs or started
 * intents. Static fields on MainActivity and ConstantsResUserVar carry state that the tests read
 * after loading, such as the module list, the session months and the global user id.
 */
package com.dalvenix.ecare_pro;

import static com.dalvenix.ecare_pro.TestSupport.dialogWith;
import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.server;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static com.dalvenix.ecare_pro.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.java_package.login.Activity_Login;
import com.dalvenix.ecare_pro.java_package.notice.Activity_Notice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in behind the school gate, then the home screen and its module routing. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs before every test, so a change one test makes on the server, such as an accepted
     * undertaking, is gone before the next test starts.
     */
    @Before
    public void seed() {
        TestSupport.resetServer();
    }

    /**
     * Counts the rows of the RecyclerView with that id. A list whose adapter is not set yet counts
     * as 0, so idleUntil can poll it before any data arrives.
     */
    private static int rows(MainActivity home, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() {
        TestSupport.verifiedSchool();
        // Only the school is verified here, not a full sign-in, so the login screen itself is what
        // the test drives.
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("teacher1");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.tv_login).performClick();
        idleUntil(() -> shows(login, "Invalid username or password"));
        // No started activity means the refused login never moved on to the home screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void eachUserReachesTheirOwnHome() {
        MainActivity principal = signIn("principal", "principal@123");
        // Kept so the parent's module count can be compared against it below.
        int principalModules = rows(principal, R.id.menu_recyclerview);
        assertEquals(View.VISIBLE, principal.findViewById(R.id.reports_menu).getVisibility());
        assertTrue(rows(principal, R.id.reports_menu) > 0);

        MainActivity parent = signIn("parent1", "parent1@123");
        assertTrue(rows(parent, R.id.menu_recyclerview) > 0);
        // A parent sees some modules but fewer than the principal, and the principal report
        // section is hidden.
        assertTrue(rows(parent, R.id.menu_recyclerview) < principalModules);
        assertEquals(View.GONE, parent.findViewById(R.id.principal_report).getVisibility());
        // Signing in as parent1 leaves the global user id set to that user's id as the server
        // returned it.
        assertEquals("201", com.dalvenix.ecare_pro.global.ConstantsResUserVar.USER_ID_APP_USER);
    }

    @Test
    public void recentUpdatesComePageByPage() {
        MainActivity home = signIn("principal", "principal@123");
        // The first page holds 10 rows. Scrolling to the last of them and dragging up from y 400
        // to 100 asks for the next page, which adds 2 rows for 12 in all.
        idleUntil(() -> rows(home, R.id.rv_recent_update) == 10);
        ((RecyclerView) home.findViewById(R.id.rv_recent_update)).scrollToPosition(9);
        TestSupport.settle();
        View feed = home.findViewById(R.id.swipyrefreshlayout);
        TestSupport.touch(feed, 10, 400, 100);
        idleUntil(() -> rows(home, R.id.rv_recent_update) == 12);
        TestSupport.touch(feed, 10, 100, 400);                 // a pull from the top signs in again and reloads page 1
        idleUntil(() -> rows(home, R.id.rv_recent_update) == 10);
        // The session month list loaded at sign-in holds 12 entries after the feed reloads.
        assertEquals(12, MainActivity.session_month_list.size());
    }

    @Test
    public void theUndertakingMustBeAcceptedAndIsThenAcknowledged() {
        MainActivity home = signIn("teacher1", "teacher1@123");
        idleUntil(() -> dialogWith(R.id.tv_tml) != null);
        Dialog terms = dialogWith(R.id.tv_tml);
        // Pressing OK before ticking the box leaves the dialog open. Only after the tick does OK
        // go on and send the acceptance.
        terms.findViewById(R.id.tv_ok).performClick();
        assertTrue(terms.isShowing());
        ((CheckBox) terms.findViewById(R.id.cb_dont_show_again)).setChecked(true);
        terms.findViewById(R.id.tv_ok).performClick();
        // Asks the server directly for the undertaking flag of UserType 3 and UserID 102. The JSON
        // arrives inside a string, hence the escaped quotes, and the wait ends once the flag reads
        // false.
        idleUntil(() -> server("GET", "/api/User/UserUndertaking?SchCode=DEMO01&key=" + Constant.key + "&UserType=3&UserID=102", null)
                .contains("\\\"showUserUndertaking\\\":false"));
        assertNotNull(home);
    }

    @Test
    public void todaysActivitiesPopUp() {
        signIn("parent1", "parent1@123");
        idleUntil(() -> dialogWith(R.id.rv_class) != null);
        RecyclerView activities = dialogWith(R.id.rv_class).findViewById(R.id.rv_class);
        // The parent's activities dialog lists the 2 entries from the seed data.
        assertEquals(2, activities.getAdapter().getItemCount());
    }

    @Test
    public void aChangedPasswordAsksToLogInAgain() {
        signIn("teacher2", "teacher2@123");
        ((AppController) RuntimeEnvironment.getApplication()).getAdapter().getUser_info_db_table()
                .update_UsernamePassword("DEMO01", "teacher2", "old-password", "103", "3", Constant.getDateTime());
        // Builds a new home screen without the login's intent after the stored password for
        // teacher2 was overwritten. The wait below expects this screen to open the password
        // dialog.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> dialogWith(R.id.et_enter_password) != null);
        assertNotNull(home);
        // The dialog's message names the user whose stored credentials no longer match.
        assertTrue(shows(dialogWith(R.id.et_enter_password).getWindow().getDecorView(), "The username or password of Meena Iyer"));
    }

    @Test
    public void aModuleTapOpensItsScreenOrSaysThereIsNoNetwork() {
        MainActivity home = signIn("principal", "principal@123");
        RecyclerView modules = home.findViewById(R.id.menu_recyclerview);
        // Finds the row of the module whose MdlID is 1. get() fails the test if no such module was
        // loaded.
        int notice = MainActivity.menuArrayList.indexOf(MainActivity.menuArrayList.stream().filter(m -> m.getMdlID() == 1).findFirst().get());
        tapRow(modules, notice);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Notice.class.getName(), opened.getComponent().getClassName());

        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same tap starts nothing and shows the no-connection message
        // instead.
        shadowOf(network).setActiveNetworkInfo(null);
        tapRow(modules, notice);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(shows(home, Constant.INTERNET_CONNECTION));
    }
}
