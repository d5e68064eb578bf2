/*
 * Drives the report screens under Robolectric. Each test signs in as principal or parent and
 * follows every started intent into the next screen. The helpers build on one another: classTabs
 * checks and launches the screen that an earlier activity started and waits for a three-page
 * pager; students forces the current page's list through measure and layout; row then fetches a
 * bound view holder by adapter position. The assertions cover sub-report grids, intent extras,
 * bound text fields, in-list search, the boarding filter, a pie chart's numbers and the staff
 * grid's search.
 */
package com.dalvenix.ecare_pro.java_package.reports;

import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.server;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static com.dalvenix.ecare_pro.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvenix.ecare_pro.IntentCalling;
import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.medicalReport.StudentMedicalActivity;
import com.dalvenix.ecare_pro.java_package.medicalReport.StudentMedicalReportDowanloadActivity;
import com.dalvenix.ecare_pro.java_package.portfolio.StudentPortfolioActivity;
import com.dalvenix.ecare_pro.java_package.portfolio.staffPortfolio.StaffPortfolioActivity;
import com.dalvenix.ecare_pro.java_package.tryReportCard.reportCard.TryActivity_ReportCard;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Class tabs, medical card, report cards, app-user chart, portfolios and the staff list. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Runs before every test, so each test starts from the server state that resetServer sets up.
     */
    @Before
    public void seed() {
        TestSupport.resetServer();
    }

    /** Starts the screen that FROM started, and waits for its class tabs. */
    private static Activity classTabs(Activity from, Class<? extends Activity> screen) {
        // Comparing the started intent's component first makes a wrong navigation fail here with a
        // clear message, not later in a lookup.
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built with that very intent so its extras, such as page title and mode
        // flags, reach it; setup() takes it through create, start and resume.
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        // The pager's adapter is filled later, so the wait needs a non-null adapter before calling
        // getCount, and exactly three tabs before any test reads a page.
        idleUntil(() -> pager(a).getAdapter() != null && pager(a).getAdapter().getCount() == 3);
        return a;
    }

    /**
     * The lambdas call this on every poll, so they always read the current adapter rather than a
     * stale one.
     */
    private static ViewPager pager(Activity a) {
        return a.findViewById(R.id.viewpager);
    }

    /** The students list of the shown class tab, laid out. */
    private static RecyclerView students(Activity a) {
        // Drains pending main-looper work first, so a tab switch or a reload shows before the
        // current page's fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager vp = pager(a);
        // Asks the adapter for the fragment at the current position; requireView then throws if
        // that fragment has no view yet.
        Fragment page = (Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        // Robolectric does no real layout pass, so the list is measured at 1000px wide and up to
        // 3000px tall and laid out by hand; only then are view holders created and bound for the
        // rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list;
    }

    private static View row(Activity a, int position) {
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, which
        // surfaces here as a NullPointerException.
        return students(a).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aReportOnTheStripListsItsSubReportsAndEachOpensItsReport() {
        MainActivity home = signIn("principal", "principal@123");
        // subReport opens the strip entry and picks the sub-report; the grid must list five
        // sub-reports, with index 2 being staff attendance.
        Activity screen = TestSupport.subReport(home, "Teacher Report", "Teacher List");
        assertTrue(shows(screen, "Teacher Report"));
        GridView grid = screen.findViewById(R.id.grid_view);
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("Staff Attendance", grid.getAdapter().getItem(2));
        // Picking the sub-report starts TeacherListReport, with the sub-report's name as page
        // title and isValue false, and the selection screen finishes itself.
        Intent report = started(screen);
        assertEquals(TeacherListReport.class.getName(), report.getComponent().getClassName());
        assertEquals("Teacher List", report.getStringExtra("pagetitle"));
        assertFalse(report.getBooleanExtra("isValue", true));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void classTabsSearchBoardingFilterAndAStudentOpens() {
        MainActivity home = signIn("principal", "principal@123");
        // The school details are stored in preferences as a JSON string; setting BoardingSchool to
        // true before the class list opens is what the boarding radio group's visibility relies
        // on.
        String school = PreferenceUtils.getString("schoolDetails", RuntimeEnvironment.getApplication());
        PreferenceUtils.setString("schoolDetails", school.replace("\"BoardingSchool\":false", "\"BoardingSchool\":true"), RuntimeEnvironment.getApplication());
        Activity list = classTabs(TestSupport.subReport(home, "Student Report", "Class List"),
                com.dalvenix.ecare_pro.java_package.class_list_report.ActivityClassListReport.class);
        // The first tab is V-A with two students; row index 1 is checked, so this assertion
        // depends on the order of the rows.
        assertEquals("V-A", pager(list).getAdapter().getPageTitle(0));
        assertEquals(2, students(list).getAdapter().getItemCount());
        assertTrue(shows(row(list, 1), "Kabir Singh"));

        // The first tap opens the search bar and the second closes it; the filtered count is read
        // right away without waiting, so typing filters synchronously, and lower-case "kab" still
        // matches.
        list.findViewById(R.id.toprightIcon).performClick();
        ((EditText) list.findViewById(R.id.et_search_ctb)).setText("kab");
        assertEquals(1, students(list).getAdapter().getItemCount());
        assertTrue(shows(row(list, 0), "Kabir Singh"));
        list.findViewById(R.id.toprightIcon).performClick();

        assertEquals(View.VISIBLE, list.findViewById(R.id.rgBoardingType).getVisibility());
        // Choosing boarding reloads the tabs. The wait needs three tabs and a single student,
        // because the old two-student list stays until the reload lands.
        list.findViewById(R.id.rbBoarding).performClick();
        idleUntil(() -> pager(list).getAdapter().getCount() == 3 && students(list).getAdapter().getItemCount() == 1);
        assertTrue(shows(row(list, 0), "Aarav Kumar"));

        // In this list the row's image, not the whole row, is the tap target; it opens the student
        // profile with the student's id 501 as user_id.
        row(list, 0).findViewById(R.id.image).performClick();
        Intent profile = started(list);
        assertEquals("com.dalvenix.ecare_pro.java_package.askForSearch.activity.StudentDetailsActivity", profile.getComponent().getClassName());
        assertEquals(501, profile.getIntExtra("user_id", 0));
    }

    @Test
    public void medicalClassListAndAStudentsCard() {
        MainActivity home = signIn("principal", "principal@123");
        Activity list = classTabs(TestSupport.subReport(home, "Student Report", "Medical Card"),
                com.dalvenix.ecare_pro.java_package.medicalReport.ActivityMedicalClassListReport.class);
        assertTrue(shows(list, "Medical Card"));
        // Here the whole row is the tap target, unlike the class list, where it is the image.
        row(list, 0).performClick();
        Intent intent = started(list);
        assertEquals(501, intent.getIntExtra("user_id", 0));
        StudentMedicalActivity card = Robolectric.buildActivity(StudentMedicalActivity.class, intent).setup().get();
        // The card loads later, so the test waits for one known bound value before reading the
        // other fields.
        idleUntil(() -> shows(card, "Peanuts"));
        assertEquals("B+", ((TextView) card.findViewById(R.id.tv_roll_no)).getText().toString());
        assertEquals("2020-06-12", ((TextView) card.findViewById(R.id.tv_dpt_booster)).getText().toString());
        assertEquals("None", ((TextView) card.findViewById(R.id.tv_other)).getText().toString());

        // Print starts the download screen; its student name is read at once after setup, with no
        // wait.
        card.findViewById(R.id.btnPrint).performClick();
        Activity print = Robolectric.buildActivity(StudentMedicalReportDowanloadActivity.class, started(card)).setup().get();
        assertEquals("Aarav Kumar", ((TextView) print.findViewById(R.id.text_studentName)).getText().toString());

        // Diya Mehta has no card filled in: the server's message is shown, nothing is bound.
        StudentMedicalActivity none = Robolectric.buildActivity(StudentMedicalActivity.class,
                new Intent().putExtra("user_id", 502).putExtra("user_type", 1)).setup().get();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("", ((TextView) none.findViewById(R.id.tv_student_name)).getText().toString());
    }

    @Test
    public void reportCardTabsAndAStudentsCard() {
        MainActivity home = signIn("principal", "principal@123");
        // Report cards reuse the class-tab wait, and the first row's image opens
        // TryActivity_ReportCard.
        Activity tabs = classTabs(TestSupport.subReport(home, "Student Report", "Report Card"), ReportCardReport.class);
        row(tabs, 0).findViewById(R.id.image).performClick();
        Intent intent = started(tabs);
        assertEquals(TryActivity_ReportCard.class.getName(), intent.getComponent().getClassName());
        Activity card = Robolectric.buildActivity(TryActivity_ReportCard.class, intent).setup().get();
        // Each subject line reads as subject, marks over maximum, then the grade in brackets after
        // two spaces, so the expected strings must keep that exact spacing.
        idleUntil(() -> shows(card, "Mathematics: 92 / 100  (A1)"));
        assertTrue(shows(card, "Passed with 84.0% (A2)"));
    }

    @Test
    public void parentPicksReportCardFromTheSelection() {
        // A parent gets no class tabs: callReportCard starts a selection menu, and its report card
        // option opens the child's card directly.
        MainActivity home = signIn("parent2", "parent2@123");
        IntentCalling.getInstanceIntentCalling().callReportCard(home);
        Activity menu = Robolectric.buildActivity(ActivityReportCardSelection.class, started(home)).setup().get();
        TextView option = menu.findViewById(R.id.ctv_subject_att);
        assertEquals("Report Card", option.getText().toString());
        option.performClick();
        Activity card = Robolectric.buildActivity(TryActivity_ReportCard.class, started(menu)).setup().get();
        idleUntil(() -> shows(card, "Mathematics: 55 / 100  (C1)"));
        assertTrue(shows(card, "Diya Mehta"));
        // Another family's child is refused.
        assertTrue(server("GET", "/api/Report/ReportCard?SchCode=DEMO01&key=ecare-stub-key&UserID=202&StudentID=501", null)
                .contains("\"ErrorCode\":5"));
    }

    @Test
    public void appUserPieWithCountsAndPercentages() {
        MainActivity home = signIn("principal", "principal@123");
        Intent intent = started(TestSupport.subReport(home, "Statistical Report", "App Users"));
        assertEquals(AppUserReports.class.getName(), intent.getComponent().getClassName());
        AppUserReports report = Robolectric.buildActivity(AppUserReports.class, intent).setup().get();
        // A non-empty percentage field is the sign that the report has loaded before the counts
        // are read.
        idleUntil(() -> ((TextView) report.findViewById(R.id.percentage_a)).getText().length() > 0);
        assertEquals("3", ((TextView) report.findViewById(R.id.total_android)).getText().toString());
        assertEquals("1", ((TextView) report.findViewById(R.id.total_android2)).getText().toString());
        // With 3 and 1 of 4 logins, 3/4 gives 75% and 1/4 gives 25%; the expected 270 degrees is
        // 0.75 × 360, and the centre text puts the total 4 above "Logins".
        assertEquals("75%", ((TextView) report.findViewById(R.id.percentage_a)).getText().toString());
        assertEquals("25%", ((TextView) report.findViewById(R.id.percentage_a2)).getText().toString());
        PieChart chart = report.findViewById(R.id.chart);
        assertEquals(2, chart.getData().getDataSet().getEntryCount());
        assertEquals(270f, chart.sliceAngles()[1], 0.01f);
        assertEquals("4\nLogins", chart.getCenterText().toString());
    }

    @Test
    public void studentPortfolioProfileTab() {
        MainActivity home = signIn("principal", "principal@123");
        // The student portfolio reuses the class list screen; the page title tells the mode apart,
        // and the row image opens StudentPortfolioActivity instead of the profile.
        Activity list = classTabs(TestSupport.subReport(home, "Student Report", "Student Portfolio"),
                com.dalvenix.ecare_pro.java_package.class_list_report.ActivityClassListReport.class);
        assertTrue(shows(list, "Student Portfolio"));
        row(list, 0).findViewById(R.id.image).performClick();
        Intent intent = started(list);
        assertEquals(StudentPortfolioActivity.class.getName(), intent.getComponent().getClassName());
        Activity portfolio = Robolectric.buildActivity(StudentPortfolioActivity.class, intent).setup().get();
        // Waits for one profile value, then checks several bound fields; tvCast is expected to
        // read N/A.
        idleUntil(() -> shows(portfolio, "Bus route 3"));
        assertTrue(shows(portfolio, "A-1001") && shows(portfolio, "Hindu") && shows(portfolio, "Aarav Kumar"));
        assertEquals("N/A", ((TextView) portfolio.findViewById(R.id.tvCast)).getText().toString());
    }

    @Test
    public void staffListSearchAndTimetableTab() {
        MainActivity home = signIn("principal", "principal@123");
        // The staff portfolio sub-report also starts TeacherListReport, here showing a grid of
        // three staff.
        Activity staff = Robolectric.buildActivity(TeacherListReport.class,
                started(TestSupport.subReport(home, "Teacher Report", "Staff Portfolio"))).setup().get();
        GridView grid = staff.findViewById(R.id.gv_teacher);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        EditText search = staff.findViewById(R.id.et_search_ctb);
        // Search filters the grid as the text changes: a term matching no one empties the grid and
        // shows the no-record label, and a match brings back one item and hides the label. isShown
        // is false whether the label itself or a parent is hidden.
        search.setText("zzz");
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, staff.findViewById(R.id.tv_no_record).getVisibility());
        search.setText("ravi");
        assertEquals(1, grid.getAdapter().getCount());
        assertFalse(staff.findViewById(R.id.tv_no_record).isShown());
        // The click lands on a view fresh from getView, not attached to the grid, so it opens the
        // portfolio only because the item view carries its own click listener.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent intent = started(staff);
        assertEquals(StaffPortfolioActivity.class.getName(), intent.getComponent().getClassName());
        Activity portfolio = Robolectric.buildActivity(StaffPortfolioActivity.class, intent).setup().get();
        // The lecture counts load later. The wait checks for a non-null view and a total of 6,
        // then expects 4 taken and 2 free, which fits 6 − 4 = 2.
        idleUntil(() -> ((TextView) portfolio.findViewById(R.id.tvTotalLecture)) != null
                && "6".equals(((TextView) portfolio.findViewById(R.id.tvTotalLecture)).getText().toString()));
        assertEquals("4", ((TextView) portfolio.findViewById(R.id.tvTotalTaken)).getText().toString());
        assertEquals("2", ((TextView) portfolio.findViewById(R.id.tvTotalFreePeriod)).getText().toString());
        assertTrue(shows(portfolio, "Ravi Verma"));
    }
}
