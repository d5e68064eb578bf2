/*
 * Exercises the messages module under Robolectric: the inbox and sent lists, sent paging and the
 * date filter, a sent message with its recipients and its delete, a sender's threads and a reply,
 * and the conversation report. openMessages reaches MessageActivity the way a home update does, by
 * starting MainActivity with mdId "16" and following the intent it starts. list and rows both read
 * the rv_discussion RecyclerView, whose adapter is swapped between the inbox and SentAdapter as
 * tabs change. After each UI step the tests poll with idleUntil, then check server state through
 * direct GET calls.
 */
package com.dalvenix.ecare_pro.java_package.message;

import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.server;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static com.dalvenix.ecare_pro.TestSupport.started;
import static com.dalvenix.ecare_pro.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;

import com.dalvenix.ecare_pro.java_package.conversation.ActivityConversationReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Messages home (inbox, sent, paging, dates), a sent message and its delete, a thread and its reply. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void seed() {
        // Each test starts from the same seeded server data.
        TestSupport.resetServer();
    }

    /** Signs in and opens messages as a home update of module 16 does (MainActivity with mdId "16"). */
    static MessageActivity openMessages(String user, String password) {
        MainActivity home = signIn(user, password);
        // A second MainActivity carrying mdId "16" forwards to the messages screen; the first one
        // only supplies the signed-in context.
        MainActivity fromUpdate = Robolectric.buildActivity(MainActivity.class,
                new Intent(home, MainActivity.class).putExtra("mdId", "16")).setup().get();
        Intent[] next = new Intent[1];
        // Polls until that activity has started something; the one-element array carries the
        // intent out of the lambda, which cannot assign a local.
        idleUntil(() -> (next[0] = started(fromUpdate)) != null);
        assertEquals(MessageActivity.class.getName(), next[0].getComponent().getClassName());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, next[0]).setup().get();
        // A non-null adapter marks the end of the first inbox load, so callers can count rows at
        // once.
        idleUntil(() -> list(messages).getAdapter() != null);
        return messages;
    }

    static int rows(MessageActivity screen) {
        RecyclerView.Adapter<?> a = ((RecyclerView) screen.findViewById(R.id.rv_discussion)).getAdapter();
        // Reports 0 while no adapter is set, so polls may call it before the first load has
        // finished.
        return a == null ? 0 : a.getItemCount();
    }

    static RecyclerView list(MessageActivity screen) {
        return screen.findViewById(R.id.rv_discussion);
    }

    @Test
    public void inboxListsSendersWithUnreadCountsAndSentListsWhatTheUserSent() {
        MessageActivity screen = openMessages("teacher1", "teacher1@123");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_inbox_sent).getVisibility());
        // Teacher 1's inbox lists two senders, each row showing the sender and, for a parent,
        // whose parent they are.
        assertEquals(2, rows(screen));
        assertTrue(shows(screen, "Sunil Kumar"));
        assertTrue(shows(screen, "Parent of Aarav Kumar (V-A)"));
        assertTrue(shows(screen, "Anita Sharma"));
        screen.findViewById(R.id.rl_sent_tab).performClick();
        // The adapter type is checked as well as the count, so a count from the inbox adapter
        // still in place is not taken for the sent list.
        idleUntil(() -> list(screen).getAdapter() instanceof SentAdapter && rows(screen) == 1);
        assertTrue(shows(screen, "Parent-teacher meeting"));
    }

    @Test
    public void sentPagesLoadOnScrollAndTheDateFilterNarrowsThem() {
        MessageActivity screen = openMessages("principal", "principal@123");
        screen.findViewById(R.id.rl_sent_tab).performClick();
        // The principal's first sent page holds 10 rows.
        idleUntil(() -> list(screen).getAdapter() instanceof SentAdapter && rows(screen) == 10);
        // Scrolling far past the end asks for the next page; 13 rows means page 2 added 3 to the
        // first 10.
        list(screen).scrollBy(0, 5000);
        idleUntil(() -> rows(screen) == 13);   // page 2 of the same unfiltered list

        screen.findViewById(R.id.iv_filter).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llSelectDate).getVisibility());
        // A from-date three days back reloads the list, and it shows 10 rows again.
        pick(screen, R.id.tvFromDate, -3);
        idleUntil(() -> rows(screen) == 10);
        // Adding a to-date of yesterday narrows it to the two messages checked below.
        pick(screen, R.id.tvToDate, -1);
        idleUntil(() -> rows(screen) == 2);
        assertTrue(shows(screen, "Sports day photos"));
        assertTrue(shows(screen, "Annual day rehearsal"));
    }

    /** Picks today plus DAYS in the date picker that the view opens. */
    static void pick(MessageActivity screen, int view, int days) {
        // The click opens a DatePickerDialog, which ShadowDialog reports as the latest dialog.
        screen.findViewById(view).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Offsets today by DAYS; with -3 on the 10th the picker gets the 7th, and Calendar rolls
        // month and year when the offset crosses them. Calendar and DatePickerDialog both count
        // months from 0, so MONTH is passed through unchanged.
        day.add(Calendar.DATE, days);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        // The date only reaches the screen when the positive button is clicked.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void thePrincipalOpensASentMessageAndDeletesIt() {
        MessageActivity screen = openMessages("principal", "principal@123");
        screen.findViewById(R.id.rl_sent_tab).performClick();
        idleUntil(() -> list(screen).getAdapter() instanceof SentAdapter && rows(screen) == 10);
        tapRow(list(screen), 0);
        Intent open = started(screen);
        // The newest sent message, the first row, has id 5.
        assertEquals(5, open.getIntExtra("MsgId", 0));
        ActivitySentInner sent = Robolectric.buildActivity(ActivitySentInner.class, open).setup().get();
        idleUntil(() -> ((RecyclerView) sent.findViewById(R.id.rv_sent_msg)).getAdapter().getItemCount() == 1);
        assertTrue(shows(sent, "Staff circular 1"));
        // Opens the recipients list from the sent message; each recipient row tells whether and
        // when they read it.
        sent.findViewById(R.id.tv_rec_click).performClick();
        ActivityRecipientsList recipients = Robolectric.buildActivity(ActivityRecipientsList.class, started(sent)).setup().get();
        assertTrue(shows(recipients, "Meena Iyer (Teacher) - Read at"));

        assertEquals(View.VISIBLE, sent.findViewById(R.id.iv_discuss).getVisibility());
        sent.findViewById(R.id.iv_discuss).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(sent::isFinishing);
        // The principal's first sent page (UserID 101) no longer lists message 5.
        assertFalse(server("GET", "/api/Message/SentMessage?SchCode=DEMO01&key=ecare-stub-key&UserID=101&UserType=3&pg=1", null)
                .contains("\"MsgID\":5,"));
    }

    @Test
    public void aTeacherCannotDeleteASentMessage() {
        // Checked at the server alone: a delete of message 2 by UserID 102 is answered with
        // ErrorCode 4 rather than carried out.
        String reply = server("GET", "/api/Message/DeleteMessage?SchCode=DEMO01&key=ecare-stub-key&MsgID=2&UserID=102&UserType=3", null);
        assertTrue(reply.contains("\"ErrorCode\":4"));
    }

    @Test
    public void anInboxSenderOpensTheirThreadsAndTheParentRepliesInOne() {
        MessageActivity screen = openMessages("parent1", "parent1@123");
        tapRow(list(screen), 0);
        Intent inner = started(screen);
        // Parent 1's first inbox row is the sender with id 102.
        assertEquals(102, inner.getIntExtra("SenderID", 0));
        ActivityMessageInner threads = Robolectric.buildActivity(ActivityMessageInner.class, inner).setup().get();
        // The threads screen's content is a bare ListView, so it is taken as the first child of
        // the content frame.
        ListView items = (ListView) ((android.view.ViewGroup) threads.findViewById(android.R.id.content)).getChildAt(0);
        idleUntil(() -> shows(threads, "Parent-teacher meeting"));
        items.performItemClick(null, 0, 0);
        Intent open = started(threads);
        assertEquals(2, open.getIntExtra("MsgId", 0));

        ActivityConversation thread = Robolectric.buildActivity(ActivityConversation.class, open).setup().get();
        RecyclerView bubbles = thread.findViewById(R.id.rv_Conversation);
        // The thread opens with one bubble, the original message.
        idleUntil(() -> bubbles.getAdapter() != null && bubbles.getAdapter().getItemCount() == 1);
        assertTrue(shows(thread, "PTM for class V-A is on Saturday at 10 am."));
        ((EditText) thread.findViewById(R.id.et_reply)).setText("We will come, thank you.");
        thread.findViewById(R.id.iv_post_reply2).performClick();
        // The reply shows as a second bubble, and the server stores it under message 2.
        idleUntil(() -> bubbles.getAdapter().getItemCount() == 2);
        assertTrue(server("GET", "/api/Message/SentMsgDTL?SchCode=DEMO01&key=ecare-stub-key&MsgID=2&UserID=102&UserType=3", null)
                .contains("We will come, thank you."));
    }

    @Test
    public void theConversationReportListsMessagesAndOpensOneInReportMode() {
        MainActivity home = signIn("principal", "principal@123");
        Intent list = TestSupport.tapReport(home, "Conversation Report");
        assertEquals(ActivityConversationReport.class.getName(), list.getComponent().getClassName());
        ActivityConversationReport conversations = Robolectric.buildActivity(ActivityConversationReport.class, list).setup().get();
        ListView rows = (ListView) ((android.view.ViewGroup) conversations.findViewById(android.R.id.content)).getChildAt(0);
        idleUntil(() -> rows.getAdapter() != null);
        // The principal's conversation report lists 15 messages.
        assertEquals(15, rows.getAdapter().getCount());
        int annualDay = 0;
        // Scans the rows in order; each row's text is the subject, a newline, then the sender, and
        // ends with its read count.
        while (!rows.getAdapter().getItem(annualDay).toString().startsWith("Annual day rehearsal\nAnita Sharma")) {
            annualDay++;
        }
        assertTrue(rows.getAdapter().getItem(annualDay).toString().endsWith("Read by 1 of 3"));
        rows.performItemClick(null, annualDay, 0);
        Intent report = started(conversations);
        // Opening a row from the report marks the intent with isConversationDetailNew, which puts
        // ActivityConversation in report mode with the search icon shown.
        assertTrue(report.getBooleanExtra("isConversationDetailNew", false));
        ActivityConversation thread = Robolectric.buildActivity(ActivityConversation.class, report).setup().get();
        RecyclerView bubbles = thread.findViewById(R.id.rv_Conversation);
        idleUntil(() -> bubbles.getAdapter() != null && bubbles.getAdapter().getItemCount() > 0);
        assertTrue(shows(thread, "Annual day rehearsal"));
        assertEquals(View.VISIBLE, thread.findViewById(R.id.iv_searchicon).getVisibility());
        thread.findViewById(R.id.tv_rec_click).performClick();
        Intent next = started(thread);
        // The recipients tap passes the read count in the intent and the recipient rows through
        // the static list: 1 read out of 3.
        assertEquals(1, next.getIntExtra("readCount", 0));
        assertEquals(3, ActivityConversation._RecipientsConvRptArrayList.size());
        assertTrue(shows(Robolectric.buildActivity(com.dalvenix.ecare_pro.java_package.conversation.ActivityRecipientsListConvrReport.class, next)
                .setup().get(), "Sunil Kumar (Aarav Kumar, V-A) - Read at"));
        // The recipients list is the only activity that tap starts.
        assertTrue(shadowOf(thread).getNextStartedActivity() == null);
    }
}
