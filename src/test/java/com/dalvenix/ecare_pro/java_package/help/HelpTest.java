/*
 * Types a six-character school code into the code screen, taps the verify button and waits for the
 * next screen to start. It then builds the contacts screen from that intent and checks the
 * school's name, phone and email. Tapping FAQ starts a web screen, whose loaded URL must be the
 * school site's FAQ anchor.
 */
package com.dalvenix.ecare_pro.java_package.help;

import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.ecare_pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help before login shows a verified school's support contacts and the FAQ page. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void aVerifiedCodeShowsTheSchoolsSupportContactsAndFaq() {
        ActivityHelpSchoolCode help = Robolectric.buildActivity(ActivityHelpSchoolCode.class).setup().get();
        // Each box takes one character, so the loop writes "DEMO01" one letter at a time: box 0
        // gets "D" and box 5 gets "1".
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        for (int i = 0; i < 6; i++) {
            ((EditText) help.findViewById(boxes[i])).setText("DEMO01".substring(i, i + 1));
        }
        help.findViewById(R.id.relwew).performClick();
        // A one-element array lets the lambda store the intent it finds, since verification
        // finishes asynchronously and idleUntil keeps polling until an activity has been started.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(help).getNextStartedActivity()) != null);

        Activity_Help contacts = Robolectric.buildActivity(Activity_Help.class, next[0]).setup().get();
        assertEquals("Demo Public School", ((TextView) contacts.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("+91-9876500001", ((TextView) contacts.findViewById(R.id.tv_contact_no)).getText().toString());
        assertEquals("support@school.example", ((TextView) contacts.findViewById(R.id.tv_email_id)).getText().toString());

        contacts.findViewById(R.id.tv_faq).performClick();
        ActivityWeb faq = Robolectric.buildActivity(ActivityWeb.class, shadowOf(contacts).getNextStartedActivity()).setup().get();
        // The web screen's content root is expected to hold the WebView as its first child, and
        // its shadow records the last URL loaded.
        WebView page = (WebView) ((android.view.ViewGroup) faq.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.schoolcare.example/Default.aspx#faqBox", shadowOf(page).getLastLoadedUrl());
    }
}
