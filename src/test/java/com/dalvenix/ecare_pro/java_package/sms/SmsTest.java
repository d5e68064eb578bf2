/*
 * Covers the SMS inbox, its search screen, the paged sent-SMS report and that report's search by
 * mobile number, resetting the server before each test and following started intents. The helpers
 * work together: open checks and launches a started screen, click taps and drains the main looper,
 * pick uses click to open a date picker and then sets and confirms a date, and laidOut measures a
 * list tall enough for its rows to be bound. Every date is picked relative to LocalDate.now().
 */
package com.dalvenix.ecare_pro.java_package.sms;

import static com.dalvenix.ecare_pro.TestSupport.dialog;
import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.IntentCalling;
import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.dalvenix.ecare_pro.java_package.message.compose.Contacts;
import com.dalvenix.ecare_pro.java_package.sms.sms_report.Activity_SMS_Report;
import com.dalvenix.ecare_pro.java_package.sms.sms_report.Activity_Search_SMS_Report;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** SMS inbox, its search, the SMS report (paged), the report's search by mobile. */
@RunWith(RobolectricTestRunner.class)
public class SmsTest {

    /**
     * Runs before every test, so each test starts from the state resetServer sets up.
     */
    @Before
    public void seed() {
        TestSupport.resetServer();
    }

    private static int rows(Activity a, int id) {
        // A list with no adapter yet counts as zero rows, so waits can poll before the screen has
        // loaded anything.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Lays the list out tall enough for every row, so the rows are bound and shown. */
    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // A 20000px AT_MOST height lets every row fit, whereas in a short viewport rows off screen
        // would have no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list;
    }

    /**
     * Fails at once if the intent names a different screen from the one expected.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void pick(Activity screen, int box, LocalDate day) {
        click(screen, box);
        // The tap must have opened a DatePickerDialog, or the cast throws.
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months count from 0 and LocalDate's from 1, hence the minus one: March, month
        // 3, becomes 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();                          // the dialog's button message
    }

    /** A tap; the looper then runs, which lets ButterKnife's tap guard take the next tap. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * callSMS makes home start the inbox, and open builds the inbox from the intent home started.
     */
    private ActivitySMS inbox(MainActivity home) {
        IntentCalling.getInstanceIntentCalling().callSMS(home);
        return open(TestSupport.started(home), ActivitySMS.class);
    }

    @Test
    public void parentSeesTheSmsOfTheLast30Days() {
        ActivitySMS sms = inbox(signIn("parent1", "parent1@123"));
        idleUntil(() -> rows(sms, R.id.rv_sms) == 6);                    // SMS 1, 2, 5, 7, 9, 11; not 40 days old ones
        View first = laidOut(sms, R.id.rv_sms).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(shows(first, "Anita Sharma, Principal"));
        assertTrue(shows(first, "School stays closed on Friday"));
    }

    @Test
    public void searchBySenderTypeAndDates() {
        ActivitySMS sms = inbox(signIn("parent1", "parent1@123"));
        // The search icon starts the search screen, which is built from the intent the inbox
        // started.
        click(sms, R.id.iv_searchicon);
        ActivitySearchSMS search = open(TestSupport.started(sms), ActivitySearchSMS.class);
        Spinner from = search.findViewById(R.id.spin_sms_from), type = search.findViewById(R.id.spin_smstype);
        idleUntil(() -> from.getCount() == 4 && type.getCount() == 5);      // "All" + 3 staff, "All" + 4 types
        click(search, R.id.tv_search);                  // today only, all senders and types
        // settle is used instead of idleUntil because the expected count is zero, which a list
        // that has not loaded yet would show as well.
        TestSupport.settle();
        assertEquals(0, rows(search, R.id.rv_sms));

        // Moving the start back 29 days covers the same 30 days as the inbox, so the same six
        // messages come back.
        pick(search, R.id.ll_start, LocalDate.now().minusDays(29));
        click(search, R.id.tv_search);
        idleUntil(() -> rows(search, R.id.rv_sms) == 6);
        from.setSelection(3);                                                // Meena Iyer sent parent1 nothing lately
        assertEquals("Meena Iyer", ((Contacts) from.getSelectedItem()).getName());
        click(search, R.id.tv_search);
        TestSupport.settle();
        assertEquals(0, rows(search, R.id.rv_sms));
        from.setSelection(1);                                                // Anita Sharma, Holiday Notice
        // Type index 3 is the third of the four types after "All".
        type.setSelection(3);
        click(search, R.id.tv_search);
        idleUntil(() -> rows(search, R.id.rv_sms) == 1);
        assertTrue(shows(laidOut(search, R.id.rv_sms), "School stays closed on Friday"));
    }

    @Test
    public void reportByTypeAndDatesPagedOnScroll() {
        MainActivity home = signIn("principal", "principal@123");
        Activity_SMS_Report report = open(TestSupport.started(TestSupport.subReport(home, "SMS Report", "Sent SMS")), Activity_SMS_Report.class);
        idleUntil(() -> rows(report, R.id.rv_sms) == 1);                    // "All SMS" of today: the staff meeting

        pick(report, R.id.ll_end, LocalDate.now().minusDays(1));            // the end before the start is refused
        assertEquals(report.getString(R.string.msg_less_date), ShadowToast.getTextOfLatestToast());
        // With the start 45 days back, twelve results fall in range; only the first ten arrive at
        // first.
        pick(report, R.id.ll_start, LocalDate.now().minusDays(45));
        idleUntil(() -> rows(report, R.id.rv_sms) == 10);                   // page 1 of 12
        RecyclerView list = report.findViewById(R.id.rv_sms);
        // This time the list gets an exact 600px height so that ten rows overflow it; scrolling
        // 100000px reaches the end, which loads the next page and brings the count from 10 to 12.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 600);
        list.scrollBy(0, 100000);
        idleUntil(() -> rows(report, R.id.rv_sms) == 12);
        TestSupport.settle();                                               // no page still on its way

        ((Spinner) report.findViewById(R.id.spin_smstype)).setSelection(1);  // Absentee: two, one of them 40 days old
        idleUntil(() -> rows(report, R.id.rv_sms) == 2);
        assertTrue(shows(laidOut(report, R.id.rv_sms), "Diya Mehta was absent"));
    }

    @Test
    public void reportSearchByMobile() {
        MainActivity home = signIn("principal", "principal@123");
        Activity_SMS_Report report = open(TestSupport.started(TestSupport.subReport(home, "SMS Report", "Sent SMS")), Activity_SMS_Report.class);
        click(report, R.id.iv_search);
        Activity_Search_SMS_Report search = open(TestSupport.started(report), Activity_Search_SMS_Report.class);
        EditText box = search.findViewById(R.id.et_sg_searchbar);

        box.setText("   ");                                                  // an empty query is not sent
        // IME_ACTION_SEARCH triggers the same path as the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.settle();
        // A null adapter shows that no result list was ever set for the blank query.
        assertNull(((RecyclerView) search.findViewById(R.id.rv_sg_items)).getAdapter());

        box.setText("9811000202");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> rows(search, R.id.rv_sg_items) == 5);              // country code 91 is put before it
        assertTrue(shows(laidOut(search, R.id.rv_sg_items), "Rajesh Mehta, 9811000202"));
        box.setText("9811000999");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A number with no messages shows the no-record image and hides the list.
        idleUntil(() -> search.findViewById(R.id.iv_sg_no_record).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.rv_sg_items).getVisibility());
    }
}
