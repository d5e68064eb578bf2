/*
 * Tests that open the circular list for a signed-in user, wait for the row count that user's role
 * should see, and tap a row. The details screen is built from the intent the list started, and the
 * tests check the notice text, the attachment size and visibility, and the download it queues. The
 * server is reset before each test.
 */
package com.dalvenix.ecare_pro.java_package.circular;

import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static com.dalvenix.ecare_pro.TestSupport.started;
import static com.dalvenix.ecare_pro.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowDownloadManager;

/** The circular list, one circular's details and its attachment download. */
@RunWith(RobolectricTestRunner.class)
public class CircularTest {

    @Before
    public void seed() {
        // Reset so each test sees the seeded circulars.
        TestSupport.resetServer();
    }


    /** From home to the details of the circular in row ROW of the user's list (of SIZE rows). */
    private static Activity_Circular_Details open(String user, int size, int row) {
        // Each seeded password is the user name followed by "@123".
        MainActivity home = signIn(user, user + "@123");
        IntentCalling.getInstanceIntentCalling().callActivityCircular(home);
        Activity_Circular list = Robolectric.buildActivity(Activity_Circular.class, started(home)).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Waiting for an exact count checks which circulars the role sees, not just that the list
        // loaded.
        idleUntil(() -> rv.getAdapter().getItemCount() == size);
        tapRow(rv, row);
        Intent next = started(list);
        // A tap on a row must start the details screen and nothing else.
        assertEquals(Activity_Circular_Details.class.getName(), next.getComponent().getClassName());
        Activity_Circular_Details details = Robolectric.buildActivity(Activity_Circular_Details.class, next).setup().get();
        // The details load asynchronously; a non-empty notice marks them as arrived.
        idleUntil(() -> ((TextView) details.findViewById(R.id.notice)).length() > 0);
        return details;
    }

    @Test
    public void parentReadsACircularAndDownloadsItsAttachment() {
        // Parents see four circulars, staff see five.
        Activity_Circular_Details details = open("parent1", 4, 0);   // the staff-only circular is not listed
        assertEquals("Annual Day rehearsal", ((TextView) details.findViewById(R.id.notice)).getText().toString());
        // The attachment size is shown in megabytes with one decimal.
        assertEquals("1.5 MB", ((TextView) details.findViewById(R.id.pdf_size)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.notice_pdf).getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.rel_download_).performClick();
        ShadowDownloadManager dm = shadowOf((DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE));
        // One tap queues exactly one request, at the attachment's storage address.
        assertEquals(1, dm.getRequestCount());
        assertEquals("https://files.school-storage.example:8080/school/Circular/DEMO01/annual_day.pdf",
                shadowOf(dm.getRequest(0)).getUri().toString());
    }

    @Test
    public void aCircularWithoutAttachmentHidesTheDownload() {
        Activity_Circular_Details details = open("teacher1", 5, 0);  // staff see the staff meeting, newest first
        assertEquals("Staff meeting", ((TextView) details.findViewById(R.id.notice)).getText().toString());
        // With no attachment, the whole PDF block is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.notice_pdf).getVisibility());
    }
}
