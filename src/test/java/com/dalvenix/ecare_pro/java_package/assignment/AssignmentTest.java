/*
 * Robolectric tests that drive the assignment screens end to end. Each test signs in through
 * TestSupport and fires an IntentCalling entry on the home activity. It then builds every
 * following screen from the intent the previous one started, and checks both what is shown and
 * what the server returns through TestSupport.server. The server is reset before each test, so row
 * counts and report figures start from the same seed every time. The helpers lay out RecyclerViews
 * so their rows are bound, confirm date pickers, and read back the single queued DownloadManager
 * request.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

import static com.dalvenix.ecare_pro.TestSupport.dialog;
import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.server;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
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

import java.io.ByteArrayInputStream;

/** Post an assignment, the student and staff lists (delete), view / submit / report, download. */
@RunWith(RobolectricTestRunner.class)
public class AssignmentTest {
    /**
     * Query prefix shared by every direct server call below; each call appends its own teacher,
     * assignment or report parameters.
     */
    private static final String Q = "SchCode=DEMO01&key=ecare-stub-key";

    @Before
    public void seed() {
        // Resetting before each test keeps one test's post, delete or submission from changing the
        // counts another expects, such as the two student rows or the 1/2 submitted figure.
        TestSupport.resetServer();
    }

    /** The screen FROM started last, built from that intent. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Takes the intent most recently started from FROM; if FROM started nothing, getComponent
        // below fails.
        Intent next = TestSupport.started(from);
        // Checking the target class first makes a wrong navigation fail here, naming both classes,
        // rather than later as a missing view.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so the screen's views exist and its loads have
        // been started when it is returned.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static int rows(RecyclerView list) {
        // A list whose adapter is not attached yet counts as zero rows, so idleUntil polls can
        // compare counts before the load finishes.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Row POS of the list, laid out. */
    private static View row(RecyclerView list, int pos) {
        // RecyclerView binds no view holders until it is measured and laid out: exactly 1000 px
        // wide and up to 5000 px tall, so every row that fits is bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        // Returns the bound row's root view; a position beyond the laid-out height has no holder
        // here.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void pickToday() {
        ((DatePickerDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the date callback before the next tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String toast() {
        // String.valueOf turns "no toast yet" into the text "null", so both assertEquals and the
        // equals checks inside idleUntil can run without a null check.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static StuAssignmentActivity studentList() {
        // Signs in as a parent, whose child's class supplies the assignment list.
        MainActivity home = signIn("parent1", "parent1@123");
        IntentCalling.getInstanceIntentCalling().callAssignmentDynamic(home);
        StuAssignmentActivity list = open(home, StuAssignmentActivity.class);
        // Waiting for exactly two rows fixes the order the tests rely on: row 0 is the past-due
        // assignment and row 1 is assignment 1.
        idleUntil(() -> rows(list.findViewById(R.id.rv_assignment)) == 2);      // AsgID 2 then 1 (class V-A, active)
        return list;
    }

    /** The one download request queued, and its id. */
    private static DownloadManager.Request queued(long[] id) {
        // The query has no filter, so the first cursor row is the request only when exactly one
        // download is queued.
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor c = dm.query(new DownloadManager.Query())) {
            c.moveToFirst();
            // The id is passed out through the one-element array because the method already
            // returns the Request; the completion broadcast later needs that id.
            id[0] = c.getLong(c.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        }
        return shadowOf(dm).getRequest(id[0]);
    }

    private static ActivityAssignmentSelection staffMenu() {
        // Teacher sign-in; the staff list and reports below are queried as teacher 102.
        MainActivity home = signIn("teacher1", "teacher1@123");
        IntentCalling.getInstanceIntentCalling().callAssignmentStaff(home);
        return open(home, ActivityAssignmentSelection.class);
    }

    @Test
    public void teacherPostsAnAssignmentWithAFileToPickedClasses() {
        ActivityAssignmentSelection menu = staffMenu();
        menu.findViewById(R.id.tvPostAssignment).performClick();
        ActivityPostAssignment post = open(menu, ActivityPostAssignment.class);
        // Lets the teacher's subject list arrive before the subject popup is opened.
        TestSupport.settle();                                                   // the teacher's subjects
        post.findViewById(R.id.btnSubmit).performClick();
        // With nothing chosen, the class is the first thing checked.
        assertEquals("Please Select Class", toast());

        post.findViewById(R.id.ctvSelectSubject).performClick();
        RecyclerView subjects = dialog().findViewById(R.id.rv_class);
        // Checking row 1 shows at least two subjects are loaded before row 0 is picked.
        assertTrue(shows(row(subjects, 1), "Hindi"));
        row(subjects, 0).findViewById(R.id.tv_class_name).performClick();     // English: classes V-A and V-B
        dialog().findViewById(R.id.tv_ok).performClick();
        TestSupport.settle();
        post.findViewById(R.id.ctvSelectClass).performClick();
        row(dialog().findViewById(R.id.rv_class), 1).findViewById(R.id.tv_class_name).performClick();
        dialog().findViewById(R.id.tv_ok).performClick();
        // Picks a class (row 1) and then reselects the subject, so the submit below checks that
        // choosing a subject again cleared the earlier class.
        post.findViewById(R.id.ctvSelectSubject).performClick();               // a subject picked again drops the classes
        row(dialog().findViewById(R.id.rv_class), 0).findViewById(R.id.tv_class_name).performClick();
        dialog().findViewById(R.id.tv_ok).performClick();
        TestSupport.settle();
        post.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Class", toast());
        post.findViewById(R.id.ctvSelectClass).performClick();
        RecyclerView classes = dialog().findViewById(R.id.rv_class);
        // After reselecting, the class list again offers both classes of that subject.
        assertEquals(2, rows(classes));
        row(classes, 0).findViewById(R.id.tv_class_name).performClick();      // V-A only
        dialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("V-A", ((TextView) post.findViewById(R.id.ctvSelectClass)).getText().toString());
        post.findViewById(R.id.ctvAssignmentDt).performClick();
        pickToday();
        post.findViewById(R.id.btnSubmit).performClick();
        // Class and date are set but the title is empty, so validation has moved on to the title.
        assertEquals("Please Enter Title", toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        post.findViewById(R.id.ctvAddFile).performClick();
        dialog().findViewById(R.id.ll_pdf).performClick();
        // The last intent started by the screen is the file picker opened by the PDF option.
        Intent picker = TestSupport.started(post);
        Uri pdf = Uri.parse("content://docs/worksheet.pdf");
        // Registering a stream for the content URI means the screen reads exactly these bytes when
        // it opens the picked file.
        shadowOf(post.getContentResolver()).registerInputStream(pdf, new ByteArrayInputStream("%PDF-1.4 worksheet".getBytes()));
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(pdf));
        // The file row appears only once the picked file is accepted.
        assertEquals(View.VISIBLE, post.findViewById(R.id.llFile).getVisibility());
        ((EditText) post.findViewById(R.id.etTitle)).setText("Plant a seed");
        ((EditText) post.findViewById(R.id.etDescription)).setText("Note its growth for a week.");
        post.findViewById(R.id.btnSubmit).performClick();
        // The form emptying itself is taken as the sign that the post completed.
        idleUntil(() -> ((EditText) post.findViewById(R.id.etTitle)).getText().length() == 0);   // the form is cleared

        String mine = server("GET", "/api/Academic/StaffAssignments?" + Q + "&TeacherID=102", null);
        assertTrue(mine, mine.contains("\"Title\":\"Plant a seed\",\"AsgData\":\"Note its growth for a week.\"") && mine.contains("\"ClassID\":11"));
        // The lazy match takes the first AsgFile after the new title, so the file path is the one
        // stored for this assignment.
        String file = mine.replaceAll("(?s).*\"Title\":\"Plant a seed\".*?\"AsgFile\":\"([^\"]+)\".*", "$1");
        // Fetching that stored path must return the original bytes, which shows the upload carried
        // the file unchanged.
        assertEquals("%PDF-1.4 worksheet", server("GET", "/storage" + file, null));
    }

    @Test
    public void studentSeesTheClassListAndTeacherDeletesOneOfTheirs() {
        StuAssignmentActivity list = studentList();
        // Row 1 is assignment 1; the title and the subject in brackets are joined with a double
        // space.
        assertTrue(shows(row(list.findViewById(R.id.rv_assignment), 1), "Essay on summer  (English)"));

        ActivityAssignmentSelection menu = staffMenu();
        menu.findViewById(R.id.tvViewAssignment).performClick();
        Activity_Staff_Assignment staff = open(menu, Activity_Staff_Assignment.class);
        RecyclerView rv = staff.findViewById(R.id.rv_assignment);
        // The teacher's own list has two assignments, and row 0 is the inactive one.
        idleUntil(() -> rows(rv) == 2);
        View letter = row(rv, 0);
        assertTrue(shows(letter, "Letter writing") && shows(letter, "Inactive"));
        letter.findViewById(R.id.llDelete).performClick();
        ((androidx.appcompat.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> rows(rv) == 1);
        // The server copy is checked as well, so a row removed only on screen would fail.
        assertFalse(server("GET", "/api/Academic/StaffAssignments?" + Q + "&TeacherID=102", null).contains("Letter writing"));
    }

    @Test
    public void studentViewsAndSubmitsOnce() {
        StuAssignmentActivity list = studentList();
        // Opens assignment 1 from row 1 of the list.
        row(list.findViewById(R.id.rv_assignment), 1).findViewById(R.id.rel_all_visible).performClick();
        ActivityAssignmentView view = open(list, ActivityAssignmentView.class);
        assertEquals("Write 200 words on your summer holidays.", ((TextView) view.findViewById(R.id.tvData)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        view.findViewById(R.id.ctvDownload).performClick();                   // no awsPath from the card: the portal address
        // Only one download is queued at this point, so queued() returns this request.
        assertEquals("https://files.example:8080/portal/Assignments/DEMO01/1.pdf", shadowOf(queued(new long[1])).getUri().toString());
        // The server serves the same path as a PDF.
        assertTrue(server("GET", "/portal/Assignments/DEMO01/1.pdf", null).startsWith("%PDF"));
        view.findViewById(R.id.ctvSubmit).performClick();
        ActivityAssignmentSubmit submit = open(view, ActivityAssignmentSubmit.class);
        submit.findViewById(R.id.btnSubmit).performClick();
        // An empty answer with no file is refused on screen, and the screen stays open.
        idleUntil(() -> shows(submit, "Please write your answer or attach a file"));
        ((EditText) submit.findViewById(R.id.etAnswer)).setText("Went to the hills.");
        submit.findViewById(R.id.btnSubmit).performClick();
        // The submit screen finishing marks a successful submission.
        idleUntil(submit::isFinishing);
        // The NotSubmitted=false report lists who handed in work, with the answer text.
        String rpt = server("GET", "/api/Academic/AssignmnetSubmissionRPT?" + Q + "&AsgID=1&NotSubmitted=false", null);
        assertTrue(rpt, rpt.contains("\"Name\":\"Aarav Kumar\"") && rpt.contains("\"AsgData\":\"Went to the hills.\""));
        view.findViewById(R.id.ctvSubmit).performClick();                      // told through the broadcast
        // The view screen now refuses a second submission without reloading the assignment.
        idleUntil(() -> shows(view, "Assignment already Submitted"));
    }

    @Test
    public void teacherSeesTheSubmissionReportAndRecordsAnOfflineSubmission() {
        ActivityAssignmentSelection menu = staffMenu();
        menu.findViewById(R.id.tvViewAssignment).performClick();
        Activity_Staff_Assignment staff = open(menu, Activity_Staff_Assignment.class);
        idleUntil(() -> rows(staff.findViewById(R.id.rv_assignment)) == 2);
        // Row 1 is assignment 1, matching the AsgID=1 report queried at the end.
        row(staff.findViewById(R.id.rv_assignment), 1).findViewById(R.id.llView).performClick();
        ActivityAssignmentView report = open(staff, ActivityAssignmentView.class);
        TextView count = report.findViewById(R.id.tvSubmittedCount);
        RecyclerView rv = report.findViewById(R.id.rvData);
        idleUntil(() -> rows(rv) == 1);
        // The header counts submitters out of the class (1 of 2), split into offline 0 and online
        // 1.
        assertEquals("Submitted  (1/2): Offline (0): Online (1)", count.getText().toString());
        assertTrue(shows(row(rv, 0), "Kabir Singh") && shows(row(rv, 0), "Online"));

        report.findViewById(R.id.btnNotSubmitted).performClick();
        // Switching to the not-submitted list rewrites the header as 1 of 2.
        idleUntil(() -> count.getText().toString().equals("Not Submitted  (1/2)"));
        View aarav = row(rv, 0);
        assertTrue(shows(aarav, "Aarav Kumar"));
        aarav.findViewById(R.id.tvDownload).performClick();                    // "Submit": handed in on paper
        android.app.Dialog when = dialog();
        when.findViewById(R.id.ll_date).performClick();
        pickToday();
        // The chosen date is written into the dialog in ISO form, which equals
        // LocalDate.now().toString().
        assertEquals(java.time.LocalDate.now().toString(), ((TextView) when.findViewById(R.id.tv_date)).getText().toString());
        when.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> toast().equals("Submitted Successfully!!!"));
        String rpt = server("GET", "/api/Academic/AssignmnetSubmissionRPT?" + Q + "&AsgID=1&NotSubmitted=false", null);
        // After the paper submission both students count as submitted, none are missing, and one
        // was offline.
        assertTrue(rpt, rpt.contains("\"SubmittedBy\":2,\"NotSubmitted\":0,\"OfflineSubmitted\":1"));
    }

    @Test
    public void aPastDueAssignmentCannotBeSubmitted() {
        StuAssignmentActivity list = studentList();
        // Row 0 is the past-due assignment.
        row(list.findViewById(R.id.rv_assignment), 0).findViewById(R.id.rel_all_visible).performClick();
        ActivityAssignmentView view = open(list, ActivityAssignmentView.class);
        view.findViewById(R.id.ctvSubmit).performClick();
        idleUntil(() -> shows(view, "Sorry, the last date of submission was"));
        // A refused submission starts no screen.
        assertEquals(null, TestSupport.started(view));
    }

    @Test
    public void aFileDownloadIsQueuedAndItsCompletionNotified() {
        StuAssignmentActivity list = studentList();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The row's own download control queues the file straight from the list, without opening
        // the view screen.
        row(list.findViewById(R.id.rv_assignment), 1).findViewById(R.id.my_visible_rel).performClick();

        Context app = RuntimeEnvironment.getApplication();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        long[] id = new long[1];
        DownloadManager.Request request = queued(id);
        // This list download uses the storage address, unlike the portal address used by the view
        // screen.
        assertEquals("https://files.school-app.example:8080/storage/Assignments/DEMO01/1.pdf", shadowOf(request).getUri().toString());
        assertEquals("Assignment", shadowOf(request).getDescription().toString());

        // Marking the shadow request successful before the broadcast lets the app's completion
        // handler see a finished download when it looks up the id.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id[0]));
        TestSupport.settle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification body is read from its "android.text" extra; the expected text ends with
        // a space.
        assertEquals("Assignment downloaded ", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.text"));
    }
}
