/*
 * Robolectric tests for four attendance screens: marking a class, marking bus pickup and drop, one
 * student's attendance report, and the day's staff attendance. Most screens are reached by signing
 * in and passing an IntentCalling method to open(), which runs it on the home activity and builds
 * the screen from the started intent. The report screen is instead built from a hand-made intent.
 * Results are checked on screen and, for marking, by querying the server with the shared WHO
 * prefix. The server is reset before each test.
 */
package com.dalvenix.ecare_pro.java_package.attendance;

import static com.dalvenix.ecare_pro.TestSupport.dialog;
import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.server;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.IntentCalling;
import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.ActivityMarkAttendance;
import com.dalvenix.ecare_pro.java_package.attendance.mark_trans_attendance.ActivityTransMarkAttendance;
import com.dalvenix.ecare_pro.java_package.attendanceReport.attendenceReportDetails.ActivityAttendanceReportDetail;
import com.dalvenix.ecare_pro.java_package.executiveAttendance.ActivityExecutiveAttendance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Class attendance, bus attendance, one student's attendance, staff attendance. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    /**
     * Query prefix for direct server checks; each call adds user, student or route parameters.
     */
    private static final String WHO = "SchCode=DEMO01&key=ecare-stub-key";

    @Before
    public void seed() {
        // Fresh server state, so a register locked or a bus trip frozen in one test does not carry
        // into another.
        TestSupport.resetServer();
    }

    /** The screen that IntentCalling's CALL opens from home. */
    private static <T extends Activity> T open(Class<T> screen, java.util.function.Consumer<MainActivity> call, MainActivity home) {
        // CALL is an IntentCalling method reference; it starts the screen from HOME, and the
        // intent is then read back and checked against SCREEN.
        call.accept(home);
        Intent intent = TestSupport.started(home);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static int count(Activity a, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(list)).getAdapter();
        // No adapter yet counts as zero rows, which lets idleUntil poll before the load lands.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** View ID of row POS of LIST, laid out as on screen. */
    private static View row(Activity a, int list, int pos, int id) {
        RecyclerView rv = a.findViewById(list);
        // Measuring and laying out binds the row view holders; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        // Returns the child view ID inside that row, for example its mark buttons.
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    private static String toast() {
        // A missing toast becomes "null" rather than a NullPointerException inside the polls.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherMarksTheClassAndTheServerKeepsIt() {
        MainActivity home = signIn("teacher1", "teacher1@123");
        ActivityMarkAttendance screen = open(ActivityMarkAttendance.class, IntentCalling.getInstanceIntentCalling()::callMarkAttendance, home);
        // The teacher's class has two students.
        idleUntil(() -> count(screen, R.id.rv_students) == 2);
        assertEquals("V-A", ((TextView) screen.findViewById(R.id.tv_class_name)).getText().toString());

        row(screen, R.id.rv_students, 0, R.id.tv_mark_late).performClick();     // Aarav: late
        screen.findViewById(R.id.done).performClick();
        // Marking only one of two students is refused with a message naming the unmarked one.
        assertEquals("Please mark attendance of Kabir Singh", toast());          // every student must be marked
        row(screen, R.id.rv_students, 1, R.id.tv_mark_absent).performClick();   // Kabir: absent
        screen.findViewById(R.id.done).performClick();
        idleUntil(() -> toast().startsWith("Attendance saved for 2 students"));
        // After saving, the edit control appears, and done is hidden below.
        idleUntil(() -> screen.findViewById(R.id.tv_edit).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.done).getVisibility());  // a marked register is locked

        String today = LocalDate.now().toString();
        String aarav = server("GET", "/api/Attendance/StudentAttendance?" + WHO + "&UserID=102&StID=501&FromDate=" + today + "&TillDate=" + today, null);
        // Late is stored as present (Status 1) with the IsLate flag set.
        assertTrue(aarav, aarav.contains("\"Status\":1,\"IsLate\":1"));
        String kabir = server("GET", "/api/Attendance/StudentAttendance?" + WHO + "&UserID=102&StID=503&FromDate=" + today + "&TillDate=" + today, null);
        // Absent is stored as Status 2.
        assertTrue(kabir, kabir.contains("\"Status\":2"));
    }

    @Test
    public void aUserHeadingNoClassIsToldSoAndGetsNoSubmit() {
        MainActivity home = signIn("principal", "principal@123");
        ActivityMarkAttendance screen = open(ActivityMarkAttendance.class, IntentCalling.getInstanceIntentCalling()::callMarkAttendance, home);
        idleUntil(() -> shows(screen, "No class is assigned to you for attendance"));
        // With no class, the submit control stays hidden as well as the message being shown.
        assertEquals(View.GONE, screen.findViewById(R.id.done).getVisibility());
    }

    @Test
    public void busPickupDropAndDropConfirmation() {
        MainActivity home = signIn("teacher1", "teacher1@123");
        ActivityTransMarkAttendance screen = open(ActivityTransMarkAttendance.class, IntentCalling.getInstanceIntentCalling()::callMarkTransAttendance, home);
        // The comment's "all stops" means both students on the route are listed together.
        idleUntil(() -> count(screen, R.id.rv_students) == 2);                  // Route 1, all stops
        row(screen, R.id.rv_students, 0, R.id.tv_mark_present).performClick();  // Aarav picked up
        // The present tally updates on screen as soon as a student is marked.
        idleUntil(() -> shows(screen, "Present: 1"));
        screen.findViewById(R.id.done).performClick();
        idleUntil(() -> toast().equals("Pickup attendance saved for 2 students"));
        // Once pickup is saved, done disappears and pickup can no longer be changed.
        idleUntil(() -> screen.findViewById(R.id.done).getVisibility() == View.GONE);   // pickup now frozen

        screen.findViewById(R.id.tv_drop).performClick();
        // The drop tab reloads the same two students, and done becomes available again.
        idleUntil(() -> count(screen, R.id.rv_students) == 2 && screen.findViewById(R.id.done).getVisibility() == View.VISIBLE);
        row(screen, R.id.rv_students, 1, R.id.tv_mark_present).performClick();  // Kabir was not picked up
        // A student not picked up cannot be marked for the drop; the message contains a double
        // space.
        assertTrue(shows(dialog().getWindow().getDecorView(), "Absent student  status can not be change"));
        // Dismissed so the dialog does not stay open over the drop-confirm steps.
        dialog().dismiss();

        screen.findViewById(R.id.tv_drop_confirm).performClick();
        idleUntil(() -> count(screen, R.id.rv_students) == 2 && row(screen, R.id.rv_students, 0, R.id.tvDrop).isShown());
        row(screen, R.id.rv_students, 0, R.id.tvDrop).performClick();
        // Drop and then confirm on the first row; tvDropped shows once the confirmation is
        // recorded.
        row(screen, R.id.rv_students, 0, R.id.tvConfirm).performClick();
        idleUntil(() -> row(screen, R.id.rv_students, 0, R.id.tvDropped).getVisibility() == View.VISIBLE);

        String bus = server("GET", "/api/Transport/StudentsToMark?" + WHO + "&UserID=102&RouteID=1&StopID=1&TripType=3&AttDate=" + LocalDate.now(), null);
        // The server record for today keeps the pickup mark, the drop and the frozen pickup
        // together.
        assertTrue(bus, bus.contains("\"PickupStatus\":1") && bus.contains("\"Isdropped\":true") && bus.contains("\"IsFreezPickup\":true"));
    }

    @Test
    public void studentAttendanceIsCountedFromTheMarksAndABackwardRangeIsRefused() {
        signIn("parent1", "parent1@123");
        // Parent session plus an intent carrying the student's id, name and photo path.
        Intent intent = new Intent().putExtra("userID", 501).putExtra("userName", "Aarav Kumar").putExtra("userPhoto", "/SchImg/DEMO01/Student/501.jpg");
        ActivityAttendanceReportDetail screen = Robolectric.buildActivity(ActivityAttendanceReportDetail.class,
                intent.setClassName("com.dalvenix.ecare_pro", ActivityAttendanceReportDetail.class.getName())).setup().get();
        idleUntil(() -> text(screen, R.id.total_school_day).equals("3"));
        // session: present on 2 of the class's 3 marked days (one late), on leave on 1
        assertEquals("2", text(screen, R.id.total_present_day));
        assertEquals("1", text(screen, R.id.total_leave_day));
        assertEquals("1", text(screen, R.id.tv_late_month_count));
        assertEquals("66.67%", text(screen, R.id.per_present));
        assertEquals("Aarav Kumar", text(screen, R.id.tv_user_name));

        String start = text(screen, R.id.tv_start_date);
        screen.onClickStartDate(null);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        LocalDate later = LocalDate.now().plusDays(1);
        // Removing the maximum date lets the picker accept tomorrow, so the screen's own range
        // check is what is tested.
        picker.getDatePicker().setMaxDate(Long.MAX_VALUE);
        picker.updateDate(later.getYear(), later.getMonthValue() - 1, later.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shows(screen, "Can Not be less than Start"));
        // The refused date leaves the start date as it was.
        assertEquals(start, text(screen, R.id.tv_start_date));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void staffAttendanceForTheDayWithAllPresentAndAbsentTabs() {
        MainActivity home = signIn("principal", "principal@123");
        ActivityExecutiveAttendance screen = open(ActivityExecutiveAttendance.class, IntentCalling.getInstanceIntentCalling()::callExecutiveAttendance, home);
        // Three staff records on the all tab.
        idleUntil(() -> count(screen, R.id.rv_executive_list) == 3);
        screen.findViewById(R.id.rl_present).performClick();
        // The present tab filters the same data down to two.
        assertEquals(2, count(screen, R.id.rv_executive_list));
        assertEquals("00.20", ((TextView) row(screen, R.id.rv_executive_list, 1, R.id.tv_late_by_value)).getText().toString());
        // Lets pending work finish before the tab is switched again.
        TestSupport.settle();
        screen.findViewById(R.id.rl_absent).performClick();
        assertEquals(1, count(screen, R.id.rv_executive_list));
        assertEquals("Meena Iyer", ((TextView) row(screen, R.id.rv_executive_list, 0, R.id.tv_name)).getText().toString());
        // The absent row shows "A" in its status column.
        assertEquals("A", ((TextView) row(screen, R.id.rv_executive_list, 0, R.id.tv_active_user_tick)).getText().toString());
    }
}
