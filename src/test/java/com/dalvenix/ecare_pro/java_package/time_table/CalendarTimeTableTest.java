/*
 * Covers the calendar's month pages, the student and teacher timetables by day, and the
 * principal's class or teacher picker, opening each screen from an intent that an earlier screen
 * started. page is the shared wait: it moves the pager to a position, finds that page's fragment
 * by the tag "android:switcher:" plus pager id plus position, and lays out its list once the list
 * has rows. tapDay lays out a month grid and taps a day by adapter position. The picker tests
 * switch between class and teacher lists that both hold three rows, so they tell them apart by
 * adapter type.
 */
package com.dalvenix.ecare_pro.java_package.time_table;

import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvenix.ecare_pro.IntentCalling;
import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.activity_calender.Activity_Calender;
import com.dalvenix.ecare_pro.java_package.activity_calender.grid_calender.FifthMonth;
import com.dalvenix.ecare_pro.java_package.activity_calender.new_activity_grid.FragmentCalenderGridView;
import com.dalvenix.ecare_pro.java_package.assignment.Activity_Staff_Assignment;
import com.dalvenix.ecare_pro.java_package.time_table.principle.ActivityPTimeTable;
import com.dalvenix.ecare_pro.java_package.time_table.principle.AdapterTeacherList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Calendar month pages, timetables by day, the principal's class / teacher picker. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTimeTableTest {

    @Before
    public void seed() {
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Shows page INDEX of the screen's pager and returns its fragment's view once the list in it has rows. */
    private static View page(AppCompatActivity screen, int index, int list) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // A one-element array lets the lambda hand the found view out, since a lambda can only
        // capture effectively final locals.
        View[] v = new View[1];
        idleUntil(() -> {
            // setCurrentItem is retried inside the wait because the adapter may not exist on the
            // first poll.
            if (pager.getAdapter() != null && pager.getCurrentItem() != index) pager.setCurrentItem(index);
            Fragment f = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index);
            // The fragment or its view may still be missing on a poll, so both count as not ready.
            v[0] = f == null ? null : f.getView();
            return v[0] != null && rows(v[0], list) > 0;
        });
        RecyclerView rv = v[0].findViewById(list);                        // laid out, so its rows are bound
        rv.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 700, rv.getMeasuredHeight());
        return v[0];
    }

    private static int rows(View root, int id) {
        RecyclerView.Adapter<?> a = ((RecyclerView) root.findViewById(id)).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    /** Taps the cell of day DAY in a month grid whose first row starts with LEAD days of the month before. */
    private static void tapDay(View page, int lead, int day) {
        RecyclerView grid = page.findViewById(R.id.calendar2);
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 700, grid.getMeasuredHeight());
        // Lead cells belong to the previous month, so day D sits at position lead + D − 1; for
        // example lead 6 and day 15 give position 20.
        grid.findViewHolderForAdapterPosition(lead + day - 1).itemView.performClick();
        TestSupport.settle();
    }

    @Test
    public void calendarPagesShowTheDaysEvent() {
        MainActivity home = signIn("parent1", "parent1@123");
        IntentCalling.getInstanceIntentCalling().callCalender(home);
        Activity_Calender calendar = open(TestSupport.started(home), Activity_Calender.class);
        // The pager is expected to hold 12 month pages.
        assertEquals(12, ((ViewPager) calendar.findViewById(R.id.view_pager)).getAdapter().getCount());

        View nov = page(calendar, 7, R.id.calendar2);                     // session month 8: the newer month page
        assertTrue(calendar.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":7") instanceof FragmentCalenderGridView);
        tapDay(nov, 0, 9);                                                  // 1 Nov 2026 is a Sunday
        assertTrue(shows(nov.findViewById(R.id.rel_events), "Diwali Break"));
        assertEquals("Nov", ((TextView) nov.findViewById(R.id.circle_month)).getText().toString());
        tapDay(nov, 0, 25);                                                 // V-B's picnic is not for V-A
        assertEquals(View.GONE, nov.findViewById(R.id.rel_events).getVisibility());

        View aug = page(calendar, 4, R.id.calendar2);                     // session month 5: FifthMonth
        assertTrue(calendar.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":4") instanceof FifthMonth);
        // The August grid holds 6 lead cells plus 31 days, 37 cells, and the test waits for all of
        // them before tapping.
        idleUntil(() -> rows(aug, R.id.calendar2) == 6 + 31);
        TestSupport.settle();
        tapDay(aug, 6, 15);                                                 // 1 Aug 2026 is a Saturday
        assertTrue(shows(aug.findViewById(R.id.rel_events), "Independence Day"));
        // Tapping a day also sets the date circle to that day's number.
        assertEquals("15", ((TextView) aug.findViewById(R.id.circle_date)).getText().toString());
    }

    @Test
    public void studentAndTeacherTimetablesByDay() {
        MainActivity home = signIn("parent1", "parent1@123");
        IntentCalling.getInstanceIntentCalling().callTimeTable(home);
        Activity_TimeTable mine = open(TestSupport.started(home), Activity_TimeTable.class);
        // Page 1 is Tuesday; page 3 is Thursday and page 2 Wednesday.
        View tuesday = page(mine, 1, R.id.recycler_view);
        assertEquals(2, rows(tuesday, R.id.recycler_view));
        assertTrue(shows(mine, "Mathematics") && shows(mine, "Meena Iyer"));
        ((ViewPager) mine.findViewById(R.id.view_pager)).setCurrentItem(3);  // Thursday: V-A has none
        TestSupport.settle();
        // page() cannot be used for Thursday because it waits for rows and this page has none, so
        // the fragment is read directly after settling.
        View thursday = mine.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":3").getView();
        assertEquals(View.VISIBLE, thursday.findViewById(R.id.tv_no_time_table).getVisibility());

        MainActivity teacher = signIn("teacher1", "teacher1@123");          // as MainMenu opens it for a teacher
        // teacherWise with receiverID 102 switches the timetable to that teacher's periods across
        // classes.
        Intent intent = new Intent(teacher, Activity_TimeTable.class).putExtra("teacherWise", true).putExtra("receiverID", 102);
        Activity_TimeTable his = open(intent, Activity_TimeTable.class);
        View tue = page(his, 1, R.id.recycler_view);
        assertEquals(2, rows(tue, R.id.recycler_view));                     // V-A period 2 and V-B period 1
        assertTrue(shows(tue, "V-B"));
    }

    @Test
    public void principalPicksAClassOrATeacher() {
        MainActivity home = signIn("principal", "principal@123");
        IntentCalling.getInstanceIntentCalling().callPTimeTable(home);
        ActivityPTimeTable picker = open(TestSupport.started(home), ActivityPTimeTable.class);
        RecyclerView list = picker.findViewById(R.id.rv_classes);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The second class row must pass classID 12 to the timetable.
        TestSupport.tapRow(list, 1);                                       // V-B
        Intent byClass = TestSupport.started(picker);
        assertEquals(12, byClass.getIntExtra("classID", 0));
        Activity_TimeTable vb = open(byClass, Activity_TimeTable.class);
        assertTrue(shows(vb, "V-B"));
        View thursday = page(vb, 3, R.id.recycler_view);
        assertTrue(shows(thursday, "Hindi") && shows(thursday, "Meena Iyer"));

        picker.findViewById(R.id.rl_teacher).performClick();
        // The teacher tab swaps the same list to an AdapterTeacherList; checking the type matters
        // because the class adapter also has three rows.
        idleUntil(() -> list.getAdapter() instanceof AdapterTeacherList && list.getAdapter().getItemCount() == 3);
        // The search bar filters the teacher list synchronously, so the count is read without
        // waiting.
        picker.findViewById(R.id.toprightIcon).performClick();
        ((EditText) picker.findViewById(R.id.et_search_ctb)).setText("meena");
        assertEquals(1, list.getAdapter().getItemCount());
        TestSupport.tapRow(list, 0);
        Intent byTeacher = TestSupport.started(picker);
        assertEquals(103, byTeacher.getIntExtra("receiverID", 0));
        Activity_TimeTable hers = open(byTeacher, Activity_TimeTable.class);
        assertTrue(shows(hers, "Meena Iyer"));
        View wednesday = page(hers, 2, R.id.recycler_view);
        assertTrue(shows(wednesday, "VI-A"));

        IntentCalling.getInstanceIntentCalling().viewAssigment(home);      // assignment mode: a teacher's assignments
        ActivityPTimeTable assignments = open(TestSupport.started(home), ActivityPTimeTable.class);
        assertTrue(shows(assignments, "View Assignment"));
        assignments.findViewById(R.id.rl_teacher).performClick();
        RecyclerView staff = assignments.findViewById(R.id.rv_classes);
        idleUntil(() -> staff.getAdapter() instanceof AdapterTeacherList && staff.getAdapter().getItemCount() == 3);
        TestSupport.tapRow(staff, 1);
        Intent next = TestSupport.started(assignments);
        assertEquals(Activity_Staff_Assignment.class.getName(), next.getComponent().getClassName());
        // Row 1 of the teacher list passes teacherID 102, and the assignment flag must be set on
        // the intent.
        assertEquals(102, next.getIntExtra("teacherID", 0));
        assertTrue(next.getBooleanExtra(ConstantsResUserVar.IS_FOR_ASSIGMENT, false));

        assignments.findViewById(R.id.rl_class).performClick();
        // Back on the class tab, the adapter must no longer be an AdapterTeacherList, since both
        // lists have three rows.
        idleUntil(() -> !(staff.getAdapter() instanceof AdapterTeacherList) && staff.getAdapter().getItemCount() == 3);
        TestSupport.tapRow(staff, 0);                                      // V-A
        Activity_Staff_Assignment va = open(TestSupport.started(assignments), Activity_Staff_Assignment.class);
        RecyclerView rv = va.findViewById(R.id.rv_assignment);
        // The first class row opens the staff assignment screen, which must show two assignments.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertTrue(shows(va, "V-A"));
    }
}
