/*
 * Drives the school-code launcher screen without signing in. launch waits until the screen's
 * static customers list has entries. enterCode types one character into each of the six boxes and
 * submits. A known code and an unknown code both end on the not-registered view without starting
 * another screen, and a partly filled code leaves that view hidden. The find-school dialog filters
 * schools by name, and help opens its own screen.
 */
package com.dalvenix.ecare_pro.java_package.school_code;

import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.help.ActivityHelpSchoolCode;
import com.dalvenix.ecare_pro.model_class.Find_school.SchoolInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher screen verifies a school code and finds schools; the member gate holds. */
@RunWith(RobolectricTestRunner.class)
public class SchoolCodeTest {

    private Activity_School_Code launch() {
        Activity_School_Code screen = Robolectric.buildActivity(Activity_School_Code.class).setup().get();
        // customers is a static field of the screen, read here as the sign that the school list
        // has loaded.
        idleUntil(() -> !Activity_School_Code.customers.isEmpty());
        return screen;
    }

    private void enterCode(Activity_School_Code screen, String code) {
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        // The code needs at least six characters: substring(i, i + 1) takes character i, so a
        // shorter code throws StringIndexOutOfBoundsException.
        for (int i = 0; i < 6; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        screen.findViewById(R.id.btAddSchoolCode).performClick();
    }

    @Test
    public void aKnownSchoolIsNotRegisteredForThisProduct() {
        Activity_School_Code screen = launch();
        enterCode(screen, "DEMO01");
        idleUntil(() -> screen.findViewById(R.id.not_registered).getVisibility() == View.VISIBLE);
        // Settling before the check means a screen started after the not-registered view appears
        // would still be caught.
        settle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anUnknownCodeShowsNotRegisteredToo() {
        Activity_School_Code screen = launch();
        enterCode(screen, "ZZZZZZ");
        idleUntil(() -> screen.findViewById(R.id.not_registered).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aShortCodeIsNotSent() {
        Activity_School_Code screen = launch();
        ((EditText) screen.findViewById(R.id.et1)).setText("D");
        screen.findViewById(R.id.btAddSchoolCode).performClick();
        settle();
        assertEquals(View.GONE, screen.findViewById(R.id.not_registered).getVisibility());
    }

    @Test
    public void findSchoolListsTheServersSchoolsByName() {
        Activity_School_Code screen = launch();
        screen.findViewById(R.id.find_school).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoCompleteTextView search = dialog.findViewById(R.id.auto_complete_textview);
        // "green" must match exactly one school by name; the adapter's items are SchoolInfo
        // objects, whose school code is compared.
        search.setText("green");
        settle();
        ListAdapter found = search.getAdapter();
        assertEquals(1, found.getCount());
        assertEquals("GRNV02", ((SchoolInfo) found.getItem(0)).getSchoolCode());
        assertFalse(found.isEmpty());
    }

    @Test
    public void helpOpensTheHelpScreen() {
        Activity_School_Code screen = launch();
        screen.findViewById(R.id.text_help).performClick();
        assertEquals(ActivityHelpSchoolCode.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
