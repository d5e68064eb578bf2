/*
 * Exercises the lesson-plan screens for a teacher, the principal and a student against the stub
 * server, which is reset before each test. The helpers open whatever screen the previous one
 * started after checking its class, count recycler rows, lay rows out so they can be read, and
 * read text views. The teacher adds a slippage reason in a dialog, then views and copies an
 * approved plan. The principal is refused a reject without a remark, then approves a plan and
 * opens it to students. The student sees only the plan opened to the class.
 */
package com.dalvenix.ecare_pro.java_package.lessonPlan;

import static com.dalvenix.ecare_pro.TestSupport.dialog;
import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.server;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.IntentCalling;
import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.dalvenix.ecare_pro.java_package.student_lessonPlan.StudentLessonPlanActivity;
import com.dalvenix.ecare_pro.java_package.student_lessonPlan.ViewStudentLessonPlanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A teacher's lesson plans (view, copy, slippage reason), the principal's approve / reject; a student's view. */
@RunWith(RobolectricTestRunner.class)
public class LessonPlanTest {
    /**
     * The plan id is appended to this prefix, so DTL + 3 fetches plan 3's details from the stub
     * server.
     */
    private static final String DTL = "/api/Teacher/LessonPlanDTL?SchCode=DEMO01&key=ecare-stub-key&LPlnID=";

    @Before
    public void seed() {
        TestSupport.resetServer();
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // TestSupport.started returns the intent last started from the given screen. Checking its
        // class first catches wrong navigation before the activity is built.
        Intent next = TestSupport.started(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static int rows(RecyclerView list) {
        // No adapter means the data has not arrived yet, counted as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int pos) {
        // findViewHolderForAdapterPosition only finds rows that have been laid out, so the list is
        // measured 1000 wide and up to 5000 tall, enough for these short lists, before the lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void teacherGivesASlippageReasonThenViewsAndCopiesAnApprovedPlan() {
        MainActivity home = signIn("teacher1", "teacher1@123");
        IntentCalling.getInstanceIntentCalling().callLessonPlan(home, "Lesson Plan");
        LessonPlanActivity list = open(home, LessonPlanActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_lesson_plan);
        // teacher1 has two plans in the seed, a pending one first.
        idleUntil(() -> rows(rv) == 2);
        assertTrue(shows(row(rv, 0), "Nouns") && shows(row(rv, 0), "Pending"));

        // The reason link on the pending plan opens a dialog that lists earlier slippage reasons
        // and takes a new one.
        row(rv, 0).findViewById(R.id.tvReason).performClick();
        Dialog reason = dialog();
        RecyclerView earlier = reason.findViewById(R.id.recycler);
        idleUntil(() -> rows(earlier) == 1);
        // The seeded earlier reason shows with its serial number 1.
        assertTrue(shows(row(earlier, 0), "1") && shows(row(earlier, 0), "Sports week"));
        reason.findViewById(R.id.btnSumbit).performClick();                   // nothing typed: nothing sent
        ((EditText) reason.findViewById(R.id.evReason)).setText("Annual exams");
        reason.findViewById(R.id.btnSumbit).performClick();
        // After a successful submit the dialog reloads its list, so the new reason appears as a
        // second row.
        idleUntil(() -> rows(earlier) == 2);
        assertTrue(shows(row(earlier, 1), "Annual exams"));
        String saved = server("GET", "/api/Teacher/LessonPlanSlippageRecord?SchCode=DEMO01&key=ecare-stub-key&LPlnID=1", null);
        // The server must hold both reasons and no empty one, proving the first blank submit sent
        // nothing.
        assertTrue(saved, saved.contains("Sports week") && saved.contains("Annual exams") && !saved.contains("\"Reason\":\"\""));
        reason.findViewById(R.id.ivClose).performClick();
        assertTrue(!reason.isShowing());

        row(rv, 1).performClick();
        ViewLessonPlanActivity view = open(list, ViewLessonPlanActivity.class);
        idleUntil(() -> text(view, R.id.tvTopic).equals("Kavita path"));
        // The subject is followed by the plan's date range. The stub dates are relative to today,
        // from three days back to four days ahead, in LocalDate's yyyy-MM-dd form.
        assertEquals("Hindi (" + java.time.LocalDate.now().minusDays(3) + " to " + java.time.LocalDate.now().plusDays(4) + ")", text(view, R.id.tvSubjectDate));
        // Each item in a section is rendered as a bullet line ending in a newline.
        assertEquals("• Recitation\n", text(view, R.id.tvAuditory));
        // The approve and reject row stays hidden on the teacher's view.
        assertEquals(View.GONE, view.findViewById(R.id.llAction).getVisibility());
        view.findViewById(R.id.btnCopy).performClick();
        // The copy button puts the plan text on the clipboard, and the first clip item is read
        // back.
        String clip = ((ClipboardManager) view.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(clip, clip.contains("Topic : Kavita path\nObjectives : Read a poem aloud"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.btnPrint).getVisibility());   // (PdfDocument has no Robolectric shadow)
    }

    @Test
    public void principalRejectsOnlyWithARemarkAndApprovesAPlan() {
        MainActivity home = signIn("principal", "principal@123");
        IntentCalling.getInstanceIntentCalling().callTeacherListForLessonPlan(home, "Lesson Plan");
        LessonPlanTeacherListActivity list = open(home, LessonPlanTeacherListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_lesson_plan);
        // The principal's list shows three plans, and the third is already rejected.
        idleUntil(() -> rows(rv) == 3);
        assertTrue(shows(row(rv, 2), "Meena Iyer") && shows(row(rv, 2), "Rejected"));
        row(rv, 2).performClick();
        ViewLessonPlanPrincipalActivity view = open(list, ViewLessonPlanPrincipalActivity.class);
        idleUntil(() -> text(view, R.id.tvTopic).equals("Fractions"));
        // The principal's view shows the approve and reject row for this plan.
        assertEquals(View.VISIBLE, view.findViewById(R.id.llAction).getVisibility());

        view.findViewById(R.id.tvReject).performClick();
        // Confirming a reject with no remark shows a message instead of rejecting, and that dialog
        // is then dismissed so approve can be tried.
        dialog().findViewById(R.id.tvOk).performClick();
        idleUntil(() -> shows(view, "Please enter remark"));
        dialog().dismiss();
        ((CheckBox) view.findViewById(R.id.cb_open_student)).setChecked(true);   // and open it to the students
        view.findViewById(R.id.tvApprove).performClick();
        dialog().findViewById(R.id.tvOk).performClick();
        // After approval the action row hides, and a confirmation message is shown.
        idleUntil(() -> view.findViewById(R.id.llAction).getVisibility() == View.GONE);
        idleUntil(() -> shows(view, "Lesson plan approved"));
        String plan = server("GET", DTL + 3, null);
        // The server records status 1 with the approver's name, and the checkbox set
        // ShowToStudent.
        assertTrue(plan, plan.contains("\"Status\":1,\"ActionTakenBy\":\"Anita Sharma\"") && plan.contains("\"ShowToStudent\":true"));
    }

    @Test
    public void studentViewsAPlanOpenedToTheClass() {
        MainActivity home = signIn("parent1", "parent1@123");
        IntentCalling.getInstanceIntentCalling().callStdLessonPlan(home, "Lesson Plan");
        StudentLessonPlanActivity list = open(home, StudentLessonPlanActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_lesson_plan);
        idleUntil(() -> rows(rv) == 1);                                        // only the approved plan opened to V-A
        row(rv, 0).performClick();
        ViewStudentLessonPlanActivity view = open(list, ViewStudentLessonPlanActivity.class);
        idleUntil(() -> text(view, R.id.tvTopic).equals("Kavita path"));
        assertEquals("Act the poem", text(view, R.id.tvActivity));
        assertEquals(View.GONE, view.findViewById(R.id.youtube).getVisibility()); // empty sections are hidden
        // The student's view has no approve or reject row but keeps the copy button.
        assertEquals(View.GONE, view.findViewById(R.id.llAction).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.btnCopy).getVisibility());
    }
}
