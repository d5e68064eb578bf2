/*
 * Tests the parent fee sub-menu and the fee certificate screen. openYearPicker signs in as parent
 * 1, opens the fees grid through IntentCalling, taps the fee certificate tile and keeps tapping
 * the year field until the dialog lists two sessions. Picking a session with paid fees saves a PDF
 * under Downloads and starts a viewer for it, and picking one with nothing paid starts nothing.
 */
package com.dalvenix.ecare_pro.java_package.payment;

import static com.dalvenix.ecare_pro.TestSupport.dialog;
import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.settle;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static com.dalvenix.ecare_pro.TestSupport.started;
import static com.dalvenix.ecare_pro.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.IntentCalling;
import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.dalvenix.ecare_pro.java_package.payment.fee_certificate.ActivityFeeCertificate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The fee sub-menu, and a fee certificate for a chosen session. */
@RunWith(RobolectricTestRunner.class)
public class FeeCertificateTest {

    @Before
    public void seed() {
        // Each test starts from the same seeded server data.
        TestSupport.resetServer();
    }


    /** Home -> Fees tiles -> "Fee Certificate" tile -> the year picker, opened once the sessions have come. */
    private static ActivityFeeCertificate openYearPicker() {
        MainActivity home = signIn("parent1", "parent1@123");
        // Index 0 opens the fee sub-menu; the resulting intent is taken from home below.
        IntentCalling.getInstanceIntentCalling().callPayment(home, 0);
        ParentFee_Sub_Report fees = Robolectric.buildActivity(ParentFee_Sub_Report.class, started(home)).setup().get();
        GridView grid = fees.findViewById(R.id.grid_view);
        // Four tiles; the fourth, at index 3, must be the fee certificate.
        assertEquals(4, grid.getAdapter().getCount());
        // getView builds the tile on its own, outside any layout pass, and the click goes to its
        // linear child, which holds the listener.
        android.view.View tile = grid.getAdapter().getView(3, null, grid);
        assertEquals("Fee Certificate", ((TextView) tile.findViewById(R.id.name)).getText().toString());
        tile.findViewById(R.id.linear).performClick();
        ActivityFeeCertificate screen = Robolectric.buildActivity(ActivityFeeCertificate.class, started(fees)).setup().get();
        // Sessions load asynchronously, so each poll taps the year field again until the dialog's
        // list holds both sessions; the dialog from the last poll is left open for the caller.
        idleUntil(() -> {
            screen.findViewById(R.id.ctvSelectYear).performClick();
            RecyclerView years = dialog() == null ? null : dialog().findViewById(R.id.rv_class);
            return years != null && years.getAdapter().getItemCount() == 2;
        });
        return screen;
    }

    @Test
    public void parentDownloadsTheFeeCertificateOfASession() throws Exception {
        ActivityFeeCertificate screen = openYearPicker();
        // Row 0 is the 2025-26 session, as the year field confirms below.
        tapRow(dialog().findViewById(R.id.rv_class), 0);
        Intent[] view = new Intent[1];
        idleUntil(() -> (view[0] = started(screen)) != null);
        // The certificate is handed to a viewer as a PDF ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());
        assertEquals("2025-26", ((TextView) screen.findViewById(R.id.ctvSelectYear)).getText().toString());

        // Exactly one file must be saved in the Fee Receipt folder under public Downloads.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "eCarePro Download/Fee Receipt").listFiles();
        assertEquals(1, saved.length);
        // ISO-8859-1 maps each byte to one character, so the binary PDF reads as text and its
        // header and plain strings can be searched.
        String pdf = new String(Files.readAllBytes(saved[0].toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("Aarav Kumar") && pdf.contains("Total paid: Rs. 24000"));
    }

    @Test
    public void aSessionWithoutPaidFeesGivesNoCertificate() {
        ActivityFeeCertificate screen = openYearPicker();
        tapRow(dialog().findViewById(R.id.rv_class), 1);              // 2026-27: nothing paid yet
        // settle lets any request finish; with no paid fees, no intent is started.
        settle();
        assertNull(started(screen));
    }
}
