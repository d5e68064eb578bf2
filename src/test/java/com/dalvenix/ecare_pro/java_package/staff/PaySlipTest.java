/*
 * Opens the pay slip screen through IntentCalling as a signed-in staff member, resetting the
 * server before each test. Picking a year fills the month spinner. Picking a month loads the
 * slip's PDF into the WebView behind the NoticeViewActivity.GoogleDocs prefix, and the download
 * icon queues the same file URL, without the prefix, with the DownloadManager. Staff with no slips
 * see the no-data label and no year row.
 */
package com.dalvenix.ecare_pro.java_package.staff;

import static com.dalvenix.ecare_pro.TestSupport.idleUntil;
import static com.dalvenix.ecare_pro.TestSupport.signIn;
import static com.dalvenix.ecare_pro.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import com.dalvenix.ecare_pro.IntentCalling;
import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.TestSupport;
import com.dalvenix.ecare_pro.java_package.notice.NoticeViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/** A staff member picks year and month, sees the pay slip and downloads it. */
@RunWith(RobolectricTestRunner.class)
public class PaySlipTest {

    @Before
    public void seed() {
        TestSupport.resetServer();
    }


    private static ActivityPaySlip open(String user) {
        MainActivity home = signIn(user, user + "@123");
        IntentCalling.getInstanceIntentCalling().callActivityPaySlip(home);
        return Robolectric.buildActivity(ActivityPaySlip.class, started(home)).setup().get();
    }

    @Test
    public void teacherSeesAndDownloadsAMonthsPaySlip() {
        ActivityPaySlip screen = open("teacher1");
        Spinner year = screen.findViewById(R.id.spinYear), month = screen.findViewById(R.id.spinMonth);
        idleUntil(() -> year.getAdapter() != null && year.getAdapter().getCount() == 3);   // "Select Year", 2026, 2025
        // Index 1 is the first real year, past the prompt at index 0, and choosing it is what
        // fills the month spinner.
        year.setSelection(1);
        idleUntil(() -> month.getAdapter() != null && month.getAdapter().getCount() == 3); // "Select Month", April, May
        // Index 2 is the second listed month, after the prompt and one earlier month.
        month.setSelection(2);
        String may = "https://files.school-storage.example:8080/school/PaySlip/DEMO01/102/2026-05.pdf";
        // The WebView is expected to load the file URL behind the GoogleDocs prefix, while the
        // download request must use the bare URL.
        idleUntil(() -> (NoticeViewActivity.GoogleDocs + may).equals(shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl()));

        View download = screen.findViewById(R.id.ivTopRightDownload);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        ShadowDownloadManager dm = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        // getRequest(0) is the first request queued with the shadow download manager, here the one
        // the download tap made.
        assertEquals(may, shadowOf(dm.getRequest(0)).getUri().toString());
    }

    @Test
    public void staffWithoutPaySlipsSeeNoData() {
        ActivityPaySlip screen = open("teacher2");
        idleUntil(() -> screen.findViewById(R.id.ctvNoData).getVisibility() == View.VISIBLE);
        // The year row stays GONE when there is nothing to pick.
        assertEquals(View.GONE, screen.findViewById(R.id.rlYear).getVisibility());
    }
}
