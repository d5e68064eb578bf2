/*
 * Drives the leave screens end to end against the stub server, which is reset before each test.
 * The helpers pick dates through the date picker dialog, read the latest toast, count recycler
 * rows and open whichever leave screen the home screen starts for the signed-in role. The parent
 * test trips each validation toast, then submits a two-day request, checks it on the server and
 * deletes it. The teacher test picks a leave type, marks a half day, submits the 1.5-day total and
 * sees it listed after returning.
 */
package com.dalvenix.ecare_pro.java_package.leave;

import static com.dalvenix.ecare_pro.TestSupport.dialog;
import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.server;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.IntentCalling;
import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.dalvenix.ecare_pro.java_package.leave.teacherLeave.ActivityHalfDaySelection;
import com.dalvenix.ecare_pro.java_package.leave.teacherLeave.ActivityLeaveAppForm;
import com.dalvenix.ecare_pro.java_package.leave.teacherLeave.ActivityTeacherLeaveStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;

/** A parent's leave request, its status and delete; a teacher's leave form with a half day. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    @Before
    public void seed() {
        // Each test starts from the same seeded data, so the status list counts and the empty list
        // after deletion do not depend on requests left by another test.
        TestSupport.resetServer();
    }

    /** The next weekday from today + AHEAD whose next day is not a Sunday either. */
    private static LocalDate weekday(int ahead) {
        // Saturdays and Sundays are skipped, so the result is always Monday to Friday; if today
        // plus one is a Saturday, the loop moves two days on to Monday.
        LocalDate d = LocalDate.now().plusDays(ahead);
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) d = d.plusDays(1);
        return d;
    }

    /** Taps the date box, picks DAY in the picker that opens and confirms. */
    private static void pick(Activity screen, int box, LocalDate day) {
        // Clicking the date box opens the picker, and dialog() returns the dialog now showing.
        screen.findViewById(box).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePickerDialog months run from zero while LocalDate months run 1 to 12, so March (3)
        // is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the date-set callback and any toast it raises before the
        // caller makes its assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String toast() {
        // String.valueOf turns "no toast yet" (null) into the text "null", so equals checks inside
        // idleUntil polls never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static int rows(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        // The adapter may only be set once data arrives, so a missing adapter counts as zero rows
        // and the poll keeps waiting.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static Intent started(MainActivity home, Class<?> screen) {
        // The same "Leave" call opens a different screen by role: the parent gets
        // ActivityLeaveApplication and the teacher ActivityTeacherLeaveStatus, and the caller
        // passes the class it expects.
        IntentCalling.getInstanceIntentCalling().callLeaveApplication(home, "Leave");
        Intent intent = TestSupport.started(home);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void parentAsksLeaveWithinTheTermsSeesItPendingAndDeletesIt() {
        MainActivity home = signIn("parent1", "parent1@123");
        ActivityLeaveApplication screen = Robolectric.buildActivity(ActivityLeaveApplication.class, started(home, ActivityLeaveApplication.class)).setup().get();
        // The leave-type options must have loaded, three of them, before any dates are picked.
        idleUntil(() -> rows(screen, R.id.rv_radio) == 3);

        // getValue runs Monday=1 to Sunday=7, so 7 - value % 7 is the number of days to the next
        // Sunday: on a Wednesday 7 - 3 = 4, and on a Sunday 7 % 7 = 0 gives a full week ahead.
        LocalDate sunday = LocalDate.now().plusDays(7 - LocalDate.now().getDayOfWeek().getValue() % 7);
        pick(screen, R.id.ll_end_date, sunday);
        assertEquals("Sunday can't be selected ", toast());
        LocalDate from = weekday(1), till = from.plusDays(1);
        pick(screen, R.id.ll_start_date, from);
        assertEquals(screen.getString(R.string.msg_greater_date), toast());      // a from-date after the till-date
        // A till date from weekday(8) makes the range longer than the five days allowed. The limit
        // is checked only on Done, after the reason and terms are filled, so it is the only rule
        // that fails there.
        pick(screen, R.id.ll_end_date, weekday(8));
        pick(screen, R.id.ll_start_date, from);
        ((EditText) screen.findViewById(R.id.et_response)).setText("Fever");
        ((CheckBox) screen.findViewById(R.id.cb_leave_tc)).setChecked(true);
        screen.findViewById(R.id.done).performClick();
        assertEquals("Can't Apply Leave For More Than 5 Days", toast());
        TestSupport.settle();

        // Moving the till date to the day after the from date gives two days, shown as a decimal
        // like the 1.5 total in the half-day flow.
        pick(screen, R.id.ll_end_date, till);
        assertEquals("2.0", ((TextView) screen.findViewById(R.id.tv_number_days)).getText().toString());
        screen.findViewById(R.id.done).performClick();
        // With valid input, Done opens a confirm dialog showing the total, and its submit button
        // sends the request.
        assertTrue(shows(dialog().getWindow().getDecorView(), "Total Leave(s): 2.0"));
        dialog().findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> toast().equals("Leave request submitted"));

        screen.findViewById(R.id.rl_status).performClick();
        idleUntil(() -> rows(screen, R.id.rv_status) == 1);
        // The stub server is read directly for user 201, the parent. Dates are serialized as
        // from.toString() followed by T00:00:00.
        String status = server("GET", "/api/Leave/Status?SchCode=DEMO01&key=ecare-stub-key&UserID=201", null);
        assertTrue(status, status.contains("\"ApplicantName\":\"Aarav Kumar\"") && status.contains("\"Status\":\"Pending\"")
                && status.contains("\"FromDate\":\"" + from + "T00:00:00\""));
        RecyclerView list = screen.findViewById(R.id.rv_status);
        // View holders exist only after measure and layout, so the list is laid out 1000 wide and
        // up to 3000 tall before row 0 is fetched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(shows(card, "Pending"));
        card.findViewById(R.id.iv_remove).performClick();
        // Deleting the only request switches the screen to its empty-state view once the reload
        // finishes.
        idleUntil(() -> screen.findViewById(R.id.tvNoLeave).getVisibility() == View.VISIBLE);
        assertTrue(server("GET", "/api/Leave/Status?SchCode=DEMO01&key=ecare-stub-key&UserID=201", null).contains("\"LeaveStatus\":[]"));
    }

    @Test
    public void teacherAppliesWithTheFormTakingAHalfDayAndSeesItListed() {
        MainActivity home = signIn("teacher1", "teacher1@123");
        ActivityController<ActivityTeacherLeaveStatus> controller = Robolectric.buildActivity(ActivityTeacherLeaveStatus.class,
                started(home, ActivityTeacherLeaveStatus.class)).setup();
        ActivityTeacherLeaveStatus status = controller.get();
        // Both conditions must hold before the request button is tapped: the status list has
        // finished loading empty, and the screen's leave-application model is set.
        idleUntil(() -> status.findViewById(R.id.tvNoLeave).getVisibility() == View.VISIBLE && status.modelMainLeaveApplication != null);

        status.findViewById(R.id.rl_leave_request).performClick();
        AlertDialog types = (AlertDialog) dialog();
        shadowOf(types.getListView()).performItemClick(0);                      // Casual Leave
        // Choosing a type starts the form screen, and its intent is built into a real activity
        // below.
        Intent formIntent = shadowOf(status).getNextStartedActivity();
        ActivityLeaveAppForm form = Robolectric.buildActivity(ActivityLeaveAppForm.class, formIntent).setup().get();
        LocalDate from = weekday(1), till = from.plusDays(1);
        // The till date is picked before the from date, the same order the parent test uses for
        // its accepted range.
        pick(form, R.id.ll_to_date, till);
        pick(form, R.id.ll_from_date, from);

        form.findViewById(R.id.tv_half_day).performClick();
        // The half-day screen is started for a result. Robolectric does not deliver results by
        // itself, so receiveResult below passes that screen's result intent back to the form.
        Intent halfIntent = shadowOf(form).getNextStartedActivity();
        ActivityHalfDaySelection half = Robolectric.buildActivity(ActivityHalfDaySelection.class, halfIntent).setup().get();
        ((RadioGroup) ((android.widget.LinearLayout) half.findViewById(R.id.ll_days)).getChildAt(3)).check(2);   // 2nd day: 1st half
        half.findViewById(R.id.done).performClick();
        shadowOf(form).receiveResult(halfIntent, Activity.RESULT_OK, shadowOf(half).getResultIntent());
        // Two days with one half day gives 1.5, shown with "Days" appended and no space.
        assertEquals("1.5Days", ((TextView) form.findViewById(R.id.tv_leave_count)).getText().toString());

        ((EditText) form.findViewById(R.id.et_leave_reason)).setText("Personal work");
        ((CheckBox) form.findViewById(R.id.cb_leave_tc)).setChecked(true);
        form.findViewById(R.id.done).performClick();
        assertTrue(shows(dialog().getWindow().getDecorView(), "Total Leave(s): 1.5"));
        dialog().findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> toast().equals("Leave request submitted"));
        // A successful submit finishes the form.
        assertTrue(form.isFinishing());

        // User 102 is the teacher's id on the stub server.
        String mine = server("GET", "/api/Leave/Status?SchCode=DEMO01&key=ecare-stub-key&UserID=102", null);
        assertTrue(mine, mine.contains("\"Duration\":1.5") && mine.contains("\"LeaveType\":\"Casual Leave\""));
        controller.pause().stop().restart().start().resume();                  // back from the form
        // The listing only shows the new request after the lifecycle cycle above, so the row count
        // is awaited afterwards.
        idleUntil(() -> rows(status, R.id.rv_status) == 1);
    }
}
