/*
 * Drives the compose screen end to end under Robolectric. compose opens the messages home as
 * teacher 1, taps a speed dial option and builds ActivityComposeMessageSms from the intent that
 * tap started. pickFirstClassParents then fills the recipient chips through the class popup. Each
 * test starts from a server reset in seed and checks the result by querying the server directly.
 * The popup's adapter and select-all checkbox are read from ComposePopup statics, so the helper
 * clears the adapter before each opening.
 */
package com.dalvenix.ecare_pro.java_package.message;

import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.server;
import static com.dalvenix.ecare_pro.TestSupport.settle;
import static com.dalvenix.ecare_pro.TestSupport.shows;
import static com.dalvenix.ecare_pro.TestSupport.started;
import static com.dalvenix.ecare_pro.java_package.message.MessageTest.openMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.dalvenix.ecare_pro.java_package.message.compose.ActivityComposeMessageSms;
import com.dalvenix.ecare_pro.java_package.message.compose.ComposePopup;
import com.dalvenix.ecare_pro.java_package.message.compose.ComposePopupAdapter;
import com.leinardi.android.speeddial.SpeedDialView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Compose an app message or a template SMS to the parents of a picked class. */
@RunWith(RobolectricTestRunner.class)
public class ComposeTest {
    /**
     * Query prefix for the direct server calls; each assertion appends its sender and user
     * parameters after it.
     */
    static final String K = "SchCode=DEMO01&key=ecare-stub-key";

    /**
     * Runs before each test: the server goes back to its seed data, and both location permissions
     * are granted before any activity is set up, so setup finds them already held.
     */
    @Before
    public void seed() {
        TestSupport.resetServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Teacher 1 opens messages and picks a compose option of the speed dial. */
    static ActivityComposeMessageSms compose(int option) {
        // The option is the id of a speed dial action item; the intent its button starts is taken
        // from the messages screen and used to build and set up the compose screen.
        MessageActivity messages = openMessages("teacher1", "teacher1@123");
        SpeedDialView dial = messages.findViewById(R.id.speedDial);
        dial.open();
        clickFab(dial.findViewById(option));
        Intent next = started(messages);
        return Robolectric.buildActivity(ActivityComposeMessageSms.class, next).setup().get();
    }

    /** The action item is a label and a small button; the button's tap selects it. */
    static void clickFab(View item) {
        // Casts the item to a ViewGroup and clicks each FloatingActionButton child, skipping the
        // label, so the selection goes through the button's own click listener; a non-group item
        // makes the cast throw.
        android.view.ViewGroup group = (android.view.ViewGroup) item;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof com.google.android.material.floatingactionbutton.FloatingActionButton) {
                group.getChildAt(i).performClick();
            }
        }
    }

    /** In the recipient popup: ticks the first class, then OK (which takes its parents). */
    static void pickFirstClassParents(ActivityComposeMessageSms screen) {
        ComposePopup.adapter = null;   // a static: drop the last popup's
        // With the adapter cleared, the wait below can only be satisfied by the adapter of the
        // popup this click opens.
        screen.findViewById(R.id.ctv_add_recipients).performClick();
        // Two is the number of classes the seed gives teacher 1; the helper blocks until both have
        // loaded.
        idleUntil(() -> ComposePopup.adapter != null && ComposePopup.adapter.getItemCount() == 2);
        // The popup lies outside the activity's view tree, so its root is reached through the
        // static checkbox it holds.
        View popup = ComposePopup.cb_all.getRootView();
        RecyclerView classes = popup.findViewById(R.id.recycler_view);
        // A RecyclerView binds no view holders until it is measured and laid out; without these
        // two calls findViewHolderForAdapterPosition(0) returns null and the cast below fails.
        classes.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        classes.layout(0, 0, classes.getMeasuredWidth(), classes.getMeasuredHeight());
        ((ComposePopupAdapter.ViewHolder) classes.findViewHolderForAdapterPosition(0)).cb_class.performClick();
        popup.findViewById(R.id.tv_ok).performClick();
        RecyclerView chips = screen.findViewById(R.id.c_rv_main);
        // Two chips are expected once OK hands the ticked class's parents back to the compose
        // screen.
        idleUntil(() -> chips.getAdapter() != null && chips.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aTeacherWritesToTheParentsOfAPickedClass() {
        // The speed dial option for an app message; the SMS test uses the other option.
        ActivityComposeMessageSms screen = compose(R.id.fab_msg_label);
        pickFirstClassParents(screen);
        assertTrue(shows(screen, "V-A"));
        assertTrue(shows(screen, "Sunil Kumar"));
        ((EditText) screen.findViewById(R.id.et_subject)).setText("Field trip");
        ((EditText) screen.findViewById(R.id.et_reply)).setText("The *field trip* is on Monday.");
        screen.findViewById(R.id.iv_post_reply2).performClick();
        idleUntil(screen::isFinishing);
        // The sent list for UserID 201 holds the new subject and the one for UserID 202 does not,
        // so the message reached only the parents of the picked class.
        assertTrue(server("GET", "/api/Message/SenderMessages?" + K + "&SenderID=102&SenderType=3&UserID=201&UserType=2", null)
                .contains("Field trip"));
        assertFalse(server("GET", "/api/Message/SenderMessages?" + K + "&SenderID=102&SenderType=3&UserID=202&UserType=2", null)
                .contains("Field trip"));
    }

    @Test
    public void aMessageWithoutSubjectOrRecipientIsNotSent() {
        ActivityComposeMessageSms screen = compose(R.id.fab_msg_label);
        ((EditText) screen.findViewById(R.id.et_reply)).setText("Hello");
        // With no recipient yet, the recipient check fires before the subject is looked at.
        screen.findViewById(R.id.iv_post_reply2).performClick();
        idleUntil(() -> shows(screen, "Please select at least one recipient."));
        pickFirstClassParents(screen);
        screen.findViewById(R.id.iv_post_reply2).performClick();
        // Recipients now pass, so the missing subject is the next check to fail.
        idleUntil(() -> shows(screen, "Message subject is missing.."));
        settle();
        // Neither refused attempt may close the screen; settle lets pending work run before the
        // check.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anSmsTemplateIsFilledInForEachPickedParent() {
        ActivityComposeMessageSms screen = compose(R.id.fab_sms_label);
        Spinner types = screen.findViewById(R.id.spin_smstype);
        // The SMS type spinner fills asynchronously; five is the number of types the seed returns.
        idleUntil(() -> types.getAdapter() != null && types.getAdapter().getCount() == 5);
        types.setSelection(1);
        EditText text = screen.findViewById(R.id.et_reply);
        // Choosing type 1 loads its template into the text box with placeholders still in it; the
        // fill-in happens per recipient on sending.
        idleUntil(() -> text.getText().toString().startsWith("Dear R____"));
        pickFirstClassParents(screen);
        screen.findViewById(R.id.iv_post_reply2).performClick();
        idleUntil(screen::isFinishing);
        // The stored SMS shows the template filled for one parent: parent Sunil Kumar, child Aarav
        // Kumar, class V-A and admission number A-1001 all take their places in the text.
        assertTrue(server("GET", "/api/Message/SMSDTL?" + K + "&SenderID=0&SenderType=0&SMSType=1&UserID=201&UserType=2&FromDate=&TillDate=", null)
                .contains("Dear Sunil Kumar, Aarav Kumar of class V-A (Adm. No. A-1001) was absent today."));
    }
}
