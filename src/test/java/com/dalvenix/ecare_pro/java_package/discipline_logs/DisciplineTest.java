/*
 * Robolectric tests for the discipline and appreciation modules: recording an infraction or an
 * appreciation against a student, the tabbed student pickers, and viewing a student's records. The
 * add screens are built directly with a studentID extra after signing in. Their category,
 * subcategory and consequence boxes are filled through pick(), which retries until each popup's
 * list has loaded. The pickers are reached through home, a module menu and a menu entry, and their
 * first student card is found through the current tab's fragment. Saved records are checked by
 * querying the server for the same student.
 */
package com.dalvenix.ecare_pro.java_package.discipline_logs;

import static com.dalvenix.ecare_pro.TestSupport.dialog;
import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.server;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvenix.ecare_pro.IntentCalling;
import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.dalvenix.ecare_pro.java_package.appreciation.AppreciationAllStudentActivity;
import com.dalvenix.ecare_pro.java_package.appreciation.ApprectionLogsSelection;
import com.dalvenix.ecare_pro.java_package.discipline_logs.stud_lidt.ActivityStudentDesciplineList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recording infractions and appreciations, the two student pickers, a student's records. */
@RunWith(RobolectricTestRunner.class)
public class DisciplineTest {
    /**
     * StID is part of the prefix, so every log query reads the student the tests record against.
     */
    private static final String Q = "SchCode=DEMO01&key=ecare-stub-key&StID=501";

    @Before
    public void seed() {
        // Reset so saved infractions and appreciations do not leak between tests.
        TestSupport.resetServer();
    }

    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Lays the list out and returns the row at POSITION. */
    private static View row(RecyclerView list, int position) {
        // Measure and layout bind the row holders before the lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens a picker popup, taps its row POSITION (once it has rows) and confirms. */
    private static void pick(Activity screen, int box, int position) {
        // Options load asynchronously, so each attempt opens the popup and stops once its list has
        // more than POSITION rows.
        idleUntil(() -> {
            screen.findViewById(box).performClick();
            Dialog d = dialog();
            RecyclerView rows = d == null ? null : d.findViewById(R.id.rv_class);
            if (rows != null && rows.getAdapter().getItemCount() > position) return true;
            // An early popup is dismissed so the next attempt opens a fresh one built with the
            // loaded data.
            if (d != null) d.dismiss();
            return false;
        });
        // The last popup from the loop is still open; its row is tapped and then confirmed with
        // OK.
        row(dialog().findViewById(R.id.rv_class), position).findViewById(R.id.tv_class_name).performClick();
        dialog().findViewById(R.id.tv_ok).performClick();
    }

    /** The home menu's module, its sub-menu entry SUB, and the student picker it opens. */
    private static Activity picker(MainActivity home, boolean discipline, int sub) {
        if (discipline) IntentCalling.getInstanceIntentCalling().callDisiplineLogs(home);
        else IntentCalling.getInstanceIntentCalling().callApprecicationLogs(home);
        Intent intent = TestSupport.started(home);
        // Both modules have the same structure but their own classes, chosen by DISCIPLINE.
        Class<? extends Activity> menuClass = discipline ? ActivityDisciplineLogsSelection.class : ApprectionLogsSelection.class;
        Class<? extends Activity> pickerClass = discipline ? ActivityStudentDesciplineList.class
                : com.dalvenix.ecare_pro.java_package.appreciation.stud_lidt.ActivityStudentDesciplineList.class;
        assertEquals(menuClass.getName(), intent.getComponent().getClassName());
        Activity menu = Robolectric.buildActivity(menuClass, intent).setup().get();
        ((ListView) menu.findViewById(R.id.lv_records)).performItemClick(null, sub, 0);
        Activity screen = Robolectric.buildActivity(pickerClass, TestSupport.started(menu)).setup().get();
        // The picker is ready once the ViewPager has at least one class tab.
        idleUntil(() -> ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter() != null
                && ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter().getCount() > 0);
        return screen;
    }

    /** The first student card of the picker's current tab. */
    private static View firstCard(Activity screen) {
        // Idling first lets the pager attach the current tab's fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int tab = ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem();
        RecyclerView students = ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).getView().findViewById(R.id.recycler_view);
        idleUntil(() -> students.getAdapter() != null && students.getAdapter().getItemCount() > 0);
        return row(students, 0);
    }

    @Test
    public void teacherRecordsAnInfractionOnlyOnceAllIsPicked() {
        signIn("teacher1", "teacher1@123");
        InfractionAddStudentActivity add = Robolectric.buildActivity(InfractionAddStudentActivity.class,
                new Intent().putExtra("studentID", 501)).setup().get();
        idleUntil(() -> shows(add, "Aarav Kumar"));
        add.findViewById(R.id.tv_continue).performClick();
        // Category is the first field checked.
        assertEquals("Please Select Infraction Category", toast());

        pick(add, R.id.ctv_select_class, 1);                 // Uniform
        pick(add, R.id.ctv_select_subject, 0);               // No tie
        // Once a subcategory is chosen, the instance box shows a count of 2.
        idleUntil(() -> ((TextView) add.findViewById(R.id.ctv_instance)).getText().toString().equals("2"));
        add.findViewById(R.id.tv_continue).performClick();
        // With category and subcategory set, the consequence is checked next.
        assertEquals("Please Select Infraction Consequences", toast());
        pick(add, R.id.ctv_select_consequences, 1);          // Note to parents
        ((EditText) add.findViewById(R.id.et_plan_name)).setText("Talked to the class teacher");
        add.findViewById(R.id.tv_continue).performClick();
        idleUntil(() -> toast().equals("Infraction saved"));
        // After a save the screen goes on to the student discipline list.
        assertEquals(ActivityStudentDesciplineList.class.getName(), TestSupport.started(add).getComponent().getClassName());
        String log = server("GET", "/api/DisciplineLog/Infraction?" + Q, null);
        // ErrorCode 0 at the start shows the read succeeded; the record keeps the subcategory,
        // consequence and corrective action in that order.
        assertTrue(log, log.startsWith("{\"ErrorCode\":0") && log.contains("\"SubInfraction\":\"No tie\",\"Consequence\":\"Note to parents\","
                + "\"CorrectiveAction\":\"Talked to the class teacher\"") && log.contains("\"Instance\":2"));
    }

    @Test
    public void disciplinePickerShowsClassTabsSearchesAndOpensAStudentsLog() {
        Activity screen = picker(signIn("teacher1", "teacher1@123"), true, 1);     // View Infractions
        // Class names appear as the picker's tabs.
        assertTrue(shows(screen, "V-A"));
        screen.findViewById(R.id.toprightIcon).performClick();
        ((EditText) screen.findViewById(R.id.et_search_ctb)).setText("zzz");
        // A search matching no one shows the not-found view inside the pager.
        idleUntil(() -> screen.findViewById(R.id.viewpager).findViewById(R.id.tv_student_not_found).isShown());
        ((EditText) screen.findViewById(R.id.et_search_ctb)).setText("aarav");
        View card = firstCard(screen);
        // The card's action is labelled after the menu entry that opened the picker.
        assertTrue(shows(card, "Aarav Kumar") && shows(card, "View Infractions"));
        card.findViewById(R.id.image2).performClick();
        Intent open = TestSupport.started(screen);
        assertEquals(InfractionAllStudentActivity.class.getName(), open.getComponent().getClassName());
        Activity log = Robolectric.buildActivity(InfractionAllStudentActivity.class, open).setup().get();
        idleUntil(() -> shows(log, "No tie"));
    }

    @Test
    public void teacherRecordsAnAppreciationAndNotifiesTheParent() {
        signIn("teacher1", "teacher1@123");
        com.dalvenix.ecare_pro.java_package.appreciation.InfractionAddStudentActivity add = Robolectric.buildActivity(
                com.dalvenix.ecare_pro.java_package.appreciation.InfractionAddStudentActivity.class, new Intent().putExtra("studentID", 501)).setup().get();
        idleUntil(() -> shows(add, "Aarav Kumar"));
        // The add screen shows the student's contact number.
        assertTrue(shows(add, "Contact Number: 9811000201"));
        pick(add, R.id.ctv_select_class, 0);                 // Academics
        // Appreciations are saved through the notify button, whose first check is the subcategory.
        add.findViewById(R.id.tv_continue_noti).performClick();
        assertEquals("Please Select Appreciation Sub Category", toast());
        pick(add, R.id.ctv_select_subject, 1);               // Science fair project
        idleUntil(() -> ((TextView) add.findViewById(R.id.ctv_instance)).getText().toString().equals("1"));
        // Changing the category clears the chosen subcategory, so the next continue is refused
        // again.
        pick(add, R.id.ctv_select_class, 1);                 // Sports: the Academics subcategory is dropped
        add.findViewById(R.id.tv_continue_noti).performClick();
        assertEquals("Please Select Appreciation Sub Category", toast());
        // Lets the new category's subcategories arrive before picking again.
        TestSupport.settle();                                // Sports' subcategories come in
        pick(add, R.id.ctv_select_class, 0);
        pick(add, R.id.ctv_select_subject, 1);
        idleUntil(() -> ((TextView) add.findViewById(R.id.ctv_instance)).getText().toString().equals("1"));
        pick(add, R.id.ctv_select_consequences, 0);          // Certificate
        ((EditText) add.findViewById(R.id.et_plan_name)).setText("Best model");
        add.findViewById(R.id.tv_continue_noti).performClick();
        idleUntil(() -> toast().equals("Appreciation saved"));
        String log = server("GET", "/api/DisciplineLog/Appreciation?" + Q, null);
        // The saved record includes the name of the signed-in teacher.
        assertTrue(log, log.contains("\"SubAppreciation\":\"Science fair project\",\"Reward\":\"Certificate\",\"Remark\":\"Best model\",\"StaffName\":\"Ravi Verma\""));
        String feed = server("GET", "/api/School/CurrentUpdates?SchCode=DEMO01&key=ecare-stub-key&UserID=201&UserType=2&pg=1", null);
        // Saving also posts to the parent's current-updates feed, which is how the parent is
        // notified.
        assertTrue(feed, feed.contains("Appreciation: Science fair project"));
    }

    @Test
    public void appreciationPickerOpensAStudentsAppreciations() {
        // The second teacher's picker, opened on View Appreciations.
        Activity screen = picker(signIn("teacher2", "teacher2@123"), false, 1);    // View Appreciations
        ViewPager tabs = screen.findViewById(R.id.viewpager);
        // Switches to the tab titled V-B, whose first student has the appreciation.
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) if ("V-B".equals(tabs.getAdapter().getPageTitle(i))) tabs.setCurrentItem(i);
        View card = firstCard(screen);
        assertTrue(shows(card, "Diya Mehta") && shows(card, "View Appreciations"));
        card.findViewById(R.id.image2).performClick();
        Intent open = TestSupport.started(screen);
        assertEquals(AppreciationAllStudentActivity.class.getName(), open.getComponent().getClassName());
        Activity log = Robolectric.buildActivity(AppreciationAllStudentActivity.class, open).setup().get();
        // The log shows the achievement, the reward and the recording teacher.
        idleUntil(() -> shows(log, "Won a race") && shows(log, "Star badge") && shows(log, "Meena Iyer"));
    }

    @Test
    public void parentOpensTheChildsLogFromAPushWithoutAStudent() {
        signIn("parent1", "parent1@123");
        // Built with no intent at all: the student comes from the signed-in parent's session.
        Activity log = Robolectric.buildActivity(InfractionAllStudentActivity.class).setup().get();
        idleUntil(() -> shows(log, "Infractions: Aarav Kumar") && shows(log, "Reminded of the dress code"));
        Activity none = Robolectric.buildActivity(AppreciationAllStudentActivity.class).setup().get();
        idleUntil(() -> none.findViewById(R.id.tv_no_record).isShown());
        // The appreciation log for this child shows the empty-state view and none of the other
        // class's records.
        assertFalse(shows(none, "Won a race"));
    }
}
