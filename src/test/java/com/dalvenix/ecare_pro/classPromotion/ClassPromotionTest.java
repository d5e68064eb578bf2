/*
 * Tests class promotion as teacher1. open signs in, starts the promotion screen through
 * IntentCalling, and waits until the screen lists 2 students and shows its done button. A
 * student's new class is picked in a dialog: first the class, then a section of it. done sends the
 * picks, and promotions reads back what the server stored so the test can check what was sent.
 */
package com.dalvenix.ecare_pro.classPromotion;

import static com.dalvenix.ecare_pro.TestSupport.dialog;
import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.server;
import static com.dalvenix.ecare_pro.TestSupport.settle;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static com.dalvenix.ecare_pro.TestSupport.started;
import static com.dalvenix.ecare_pro.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

/** A class teacher promotes students to the next session's class and section. */
@RunWith(RobolectricTestRunner.class)
public class ClassPromotionTest {

    /**
     * Resets the server so each test's promotion list starts from the seed data.
     */
    @Before
    public void seed() {
        TestSupport.resetServer();
    }

    private static StudentClassPromotionActivity open() {
        MainActivity home = signIn("teacher1", "teacher1@123");
        IntentCalling.getInstanceIntentCalling().ClassPromoationToStudent(home, "Class Promotion");
        // started(home) is the intent that IntentCalling started from home, and it is handed to
        // the screen built here.
        StudentClassPromotionActivity screen = Robolectric.buildActivity(StudentClassPromotionActivity.class, started(home)).setup().get();
        RecyclerView students = screen.findViewById(R.id.rv_stu_att);
        idleUntil(() -> students.getAdapter().getItemCount() == 2 && screen.findViewById(R.id.done).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The pick of row 0, laid out as on screen. */
    private static TextView pick(RecyclerView students) {
        // Measuring and laying out the list gives row 0 a view holder. Without layout,
        // findViewHolderForAdapterPosition has no holder to return. Because it lays out again on
        // each call, a poll reads the row's current text.
        students.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        students.layout(0, 0, 1000, students.getMeasuredHeight());
        return students.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_new_class);
    }

    /**
     * Cuts the Promotions entry out of the server's dump, from its key up to the ClassTests key.
     * The slice therefore keeps the trailing comma, as the empty case checks with
     * "\"Promotions\":[],".
     */
    private static String promotions() {
        String all = server("GET", "/stub/feemarks", null);
        return all.substring(all.indexOf("\"Promotions\""), all.indexOf("\"ClassTests\""));
    }

    @Test
    public void teacherPromotesAStudentToTheNextSessionsSection() {
        StudentClassPromotionActivity screen = open();
        assertEquals("(Next Session : 2027-28)", ((TextView) screen.findViewById(R.id.session)).getText().toString());
        RecyclerView students = screen.findViewById(R.id.rv_stu_att);
        pick(students).performClick();
        RecyclerView picker = dialog().findViewById(R.id.rv_class);
        assertEquals(2, picker.getAdapter().getItemCount());                    // V (kept back) and VI
        tapRow(picker, 1);                                                      // VI
        // The same dialog and list switch from classes to sections once a class is tapped, so row
        // 0 is now a section and the heading names the class.
        assertEquals("Select Section of VI", ((TextView) dialog().findViewById(R.id.tv_heading)).getText().toString());
        tapRow(picker, 0);                                                      // A
        dialog().findViewById(R.id.tv_ok).performClick();
        idleUntil(() -> "VI - A".equals(pick(students).getText().toString()));

        screen.findViewById(R.id.done).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("1 student(s) promoted to session 2027-28", ShadowToast.getTextOfLatestToast());
        // The stored promotion carries the student id with the new class and section ids in that
        // order.
        assertTrue(promotions().contains("\"StID\":501,\"NewClassID\":106,\"NewSectionID\":21"));
    }

    @Test
    public void nothingPickedSendsNothing() {
        StudentClassPromotionActivity screen = open();
        screen.findViewById(R.id.done).performClick();
        settle();
        // With no picks, done shows this toast and the server's promotion list stays empty.
        assertEquals("Add Message here", ShadowToast.getTextOfLatestToast());
        assertEquals("\"Promotions\":[],", promotions());
    }
}
