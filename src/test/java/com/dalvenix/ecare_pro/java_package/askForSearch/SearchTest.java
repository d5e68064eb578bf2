/*
 * Tests two areas after signing in. The first is the short profile, opened straight from an intent
 * carrying a user type and id. The second is home search, which lists staff or students and opens
 * their details. shortProfile and search build each screen and wait until the server's answer
 * fills it in. Tapping a result row starts an intent that builds the details screen.
 */
package com.dalvenix.ecare_pro.java_package.askForSearch;

import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static com.dalvenix.ecare_pro.TestSupport.started;
import static com.dalvenix.ecare_pro.TestSupport.tapRow;
import static com.dalvenix.ecare_pro.java_package.main_profile.ProfileTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.SearchActivity;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.StudentDetailsActivity;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.TeacherDetailsActivity;
import com.dalvenix.ecare_pro.java_package.main_profile.ProfileTest;
import com.dalvenix.ecare_pro.java_package.teacherList.ShortProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user's short profile (as the Q&A and thought avatars open it), user search and details. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void seed() {
        TestSupport.resetServer();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setClassName gives the bare intent a component so Robolectric can build the screen from it.
     * The wait ends once the name field holds any text.
     */
    private static ShortProfile shortProfile(int userType, int userId) {
        Intent intent = new Intent().putExtra("userType", userType).putExtra("userID", userId);
        ShortProfile profile = Robolectric.buildActivity(ShortProfile.class, intent.setClassName("com.dalvenix.ecare_pro", ShortProfile.class.getName())).setup().get();
        idleUntil(() -> text(profile, R.id.name_profiler).length() > 0);
        return profile;
    }

    @Test
    public void theShortProfileOfAParentShowsTheChildAndLinks() {
        signIn("teacher1", "teacher1@123");
        // User type 2 with id 201 matches parent1, whose user id HomeTest reads back as "201".
        ShortProfile profile = shortProfile(2, 201);
        assertEquals("Sunil Kumar", text(profile, R.id.name_profiler));
        assertEquals("@parent1", text(profile, R.id.username));
        assertEquals("Aarav Kumar, V-A", text(profile, R.id.dob_father));
        // The first icon's tap starts an intent whose data is the stored link. The second icon has
        // no link, so a message shows instead and is waited on.
        profile.findViewById(R.id.iv_fb_icon).performClick();
        assertEquals("https://facebook.example/sunil", started(profile).getDataString());
        profile.findViewById(R.id.iv_tw_icon).performClick();
        idleUntil(() -> shows(profile, "twitter Url not uploaded"));
    }

    @Test
    public void aTeacherSeesAStudentsDetailsOnTheShortProfile() {
        signIn("teacher1", "teacher1@123");
        ShortProfile profile = shortProfile(1, 501);
        // With user type 1, the date-of-birth row is visible and the father and class fields are
        // filled.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rel_dob).getVisibility());
        assertEquals("Sunil Kumar", text(profile, R.id.tv_stu_father));
        assertEquals("V-A", text(profile, R.id.subject));
    }

    private static SearchActivity search(MainActivity home, String name, boolean staff) {
        // Waits until the search icon is shown before clicking it.
        idleUntil(() -> home.findViewById(R.id.iv_searchicon1).isShown());
        home.findViewById(R.id.iv_searchicon1).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started(home)).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText(name);
        // The radio button chooses whether staff or students are searched.
        search.findViewById(staff ? R.id.rb_staff : R.id.rb_student).performClick();
        search.findViewById(R.id.iv_search).performClick();
        // Ends on either rows or the no-data text, so a search with no match returns too.
        idleUntil(() -> rows(search, R.id.rv_user) > 0 || search.findViewById(R.id.tv_no_data).isShown());
        return search;
    }

    @Test
    public void aStaffMemberIsFoundAndTheirDetailsShown() {
        // The principal searches staff for "meena", and exactly one row matches.
        SearchActivity search = search(signIn("principal", "principal@123"), "meena", true);
        assertEquals(1, rows(search, R.id.rv_user));
        tapRow(search.findViewById(R.id.rv_user), 0);
        Intent intent = started(search);
        assertEquals(TeacherDetailsActivity.class.getName(), intent.getComponent().getClassName());
        TeacherDetailsActivity details = Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup().get();
        idleUntil(() -> text(details, R.id.tv_staff_name).equals("Meena Iyer"));
        assertEquals("PGT English", text(details, R.id.tv_designation));
        // The label field is checked along with its value.
        assertEquals("Father/Spouse Name", text(details, R.id.ct_hus_fat_name));
        assertEquals("Arjun Iyer", text(details, R.id.tv_father_husband_name));
    }

    @Test
    public void aStudentIsFoundByNameAndOpens() {
        SearchActivity search = search(signIn("teacher1", "teacher1@123"), "kumar", false);
        assertEquals(1, rows(search, R.id.rv_user));
        tapRow(search.findViewById(R.id.rv_user), 0);
        StudentDetailsActivity details = Robolectric.buildActivity(StudentDetailsActivity.class, started(search)).setup().get();
        idleUntil(() -> text(details, R.id.tv_student_name).equals("Aarav Kumar"));
        assertEquals("V-A", text(details, R.id.tv_class));
        assertEquals("Kavita Kumar", text(details, R.id.tv_mother));
    }

    @Test
    public void nobodyFoundSaysSo() {
        // A name that matches nobody leaves no rows and shows the no-data text.
        SearchActivity search = search(signIn("teacher1", "teacher1@123"), "zzz", true);
        assertEquals(0, rows(search, R.id.rv_user));
        assertEquals("No record found", text(search, R.id.tv_no_data));
    }
}
