/*
 * Tests the class-test marks screen in its two modes, entering marks and sending results, both
 * reached through the Class Test sub-menu. open() picks the mode by menu tile, and choose() works
 * through three popups in order (class, test, subject) until the student list shows two rows.
 * Saved marks and sent messages are checked in the server's feemarks record, and messages to the
 * user are checked as toasts or dialogs.
 */
package com.dalvenix.ecare_pro.java_package.marks;

import static com.dalvenix.ecare_pro.TestSupport.dialog;
import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.server;
import static com.dalvenix.ecare_pro.TestSupport.settle;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static com.dalvenix.ecare_pro.TestSupport.started;
import static com.dalvenix.ecare_pro.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.IntentCalling;
import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Class-test marks: enter and save them, or send the results. */
@RunWith(RobolectricTestRunner.class)
public class ClassTestMarksTest {

    @Before
    public void seed() {
        TestSupport.resetServer();
    }

    /** Home -> Class Test sub-menu -> tile TILE (0 Marks Entry, 1 Send Result) -> the marks screen, its classes loaded. */
    private static ActivitySetMarks open(int tile) {
        MainActivity home = signIn("teacher1", "teacher1@123");
        // The sub-menu is started through the app's IntentCalling helper rather than a home tile,
        // and then built from the intent it fired.
        IntentCalling.getInstanceIntentCalling().ClassTest(home);
        ClassMarkSelection menu = Robolectric.buildActivity(ClassMarkSelection.class, started(home)).setup().get();
        GridView grid = menu.findViewById(R.id.grid_view);
        // getView with no view to reuse builds a fresh tile. Clicking its R.id.linear child runs
        // that tile's handler, which starts the marks screen.
        grid.getAdapter().getView(tile, null, grid).findViewById(R.id.linear).performClick();
        Intent intent = started(menu);
        // The mode travels as the isSetMarks extra, true only for tile 0 (entry) and false for
        // tile 1 (send).
        assertEquals(tile == 0, intent.getBooleanExtra("isSetMarks", false));
        // Location permissions are granted before the screen is built, so its setup already finds
        // them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivitySetMarks screen = Robolectric.buildActivity(ActivitySetMarks.class, intent).setup().get();
        settle();
        return screen;
    }

    /** Picks row ROW in the popup headed HEADING and confirms it. */
    private static void pick(String heading, int row) {
        // All three popups share one layout, so the wait also matches the heading. Without that, a
        // tap could land on the previous popup before the next one replaces it.
        idleUntil(() -> dialog() != null && dialog().findViewById(R.id.rv_class) != null
                && heading.equals(((TextView) dialog().findViewById(R.id.tv_heading)).getText().toString()));
        tapRow(dialog().findViewById(R.id.rv_class), row);
        dialog().findViewById(R.id.tv_ok).performClick();
    }

    /** Class V-A, test TEST, subject English; returns the student list once shown. */
    private static RecyclerView choose(ActivitySetMarks screen, int test) {
        screen.findViewById(R.id.ctv_select_class).performClick();
        // Row 0 of the class popup is V-A, and row 0 of the subject popup is English.
        pick("Select Class", 0);
        pick("Select Class Test", test);
        pick("Select Subject", 0);
        RecyclerView students = screen.findViewById(R.id.rv_stu_att);
        idleUntil(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 2);
        // Measuring 1000 wide and at most 3000 tall, then laying out, creates view holders for
        // both rows, so findViewHolderForAdapterPosition can return them instead of null.
        students.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        students.layout(0, 0, 1000, students.getMeasuredHeight());
        return students;
    }

    private static String feemarks() {
        // Returns the server's marks and notification record as raw JSON text for contains()
        // checks.
        return server("GET", "/stub/feemarks", null);
    }

    @Test
    public void teacherEntersAndSavesMarks() {
        ActivitySetMarks screen = open(0);
        assertEquals("Marks Entry", ((TextView) screen.findViewById(R.id.main_toolbar_title2)).getText().toString());
        screen.findViewById(R.id.ctv_select_class_test).performClick();          // nothing picked yet
        // Opening the test picker before a class is chosen shows "Select Class"; opening the
        // subject picker before a test is chosen shows "Please Select Test".
        assertEquals("Select Class", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.ctv_select_stoppage).performClick();
        assertEquals("Please Select Test", ShadowToast.getTextOfLatestToast());

        RecyclerView students = choose(screen, 0);                                // Unit Test 1
        // Unit Test 1 has a maximum of 25, shown in the header.
        assertEquals("Max Marks 25", ((TextView) screen.findViewById(R.id.ctv_max_mark)).getText().toString());
        ((EditText) students.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_marks)).setText("21");
        ((EditText) students.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_marks)).setText("19.5");
        screen.findViewById(R.id.done).performClick();
        dialog().findViewById(R.id.tv_ok).performClick();                         // confirm the save
        idleUntil(screen::isFinishing);
        assertEquals("Marks saved for 2 student(s)", ShadowToast.getTextOfLatestToast());
        String held = feemarks();
        // Marks are stored as strings exactly as typed, so "19.5" keeps its decimal. Each entry
        // pairs ClassTestID 1 with a student id, 501 and 503.
        assertTrue(held.contains("{\"ClassTestID\":1,\"StID\":501,\"GainMarks\":\"21\"}"));
        assertTrue(held.contains("{\"ClassTestID\":1,\"StID\":503,\"GainMarks\":\"19.5\"}"));
    }

    @Test
    public void teacherSendsTheResultsBySms() {
        ActivitySetMarks screen = open(1);
        choose(screen, 1);                                                        // Unit Test 2, marks already in
        TextView send = screen.findViewById(R.id.done);
        // In send mode the done button reads "Send" instead of saving.
        assertEquals("Send", send.getText().toString());
        send.performClick();
        idleUntil(() -> dialog() != null && dialog().findViewById(R.id.rb1) != null);
        dialog().findViewById(R.id.rb1).performClick();                           // SMS
        dialog().findViewById(R.id.tv_ok).performClick();
        // The wait ends when the record shows NotificationSent true; the SMS text and recipients
        // are checked after that.
        idleUntil(() -> feemarks().contains("\"NotificationSent\":true"));
        String held = feemarks();
        assertTrue(held.contains("Dear Parent, Aarav Kumar scored 42 out of 50 in the class test held on"));
        assertTrue(held.contains("\"Mobile\":\"9811000303\""));                 // Kabir's guardian too
        // After sending, a dialog reports that V-A's marks are now locked.
        idleUntil(() -> dialog() != null && TestSupport.shows(dialog().getWindow().getDecorView(), "Marks of V-A are now locked."));
    }

    @Test
    public void aCancelledClassPickKeepsTheLoadedClass() {
        ActivitySetMarks screen = open(1);
        choose(screen, 1);                                                        // V-A's students shown
        screen.findViewById(R.id.ctv_select_class).performClick();
        idleUntil(() -> dialog() != null && dialog().findViewById(R.id.rv_class) != null);
        tapRow(dialog().findViewById(R.id.rv_class), 1);                          // V-B tapped, then cancelled
        dialog().findViewById(R.id.tv_cancel).performClick();
        // Cancelling the class popup must leave V-A loaded, which the notice below proves by
        // naming V-A and not the tapped V-B.
        screen.findViewById(R.id.done).performClick();
        idleUntil(() -> dialog() != null && dialog().findViewById(R.id.rb1) != null);
        dialog().findViewById(R.id.tv_cancel).performClick();                     // the result popup names the class
        assertTrue(TestSupport.shows(dialog().getWindow().getDecorView(), "Marks of V-A are now locked."));
    }
}
