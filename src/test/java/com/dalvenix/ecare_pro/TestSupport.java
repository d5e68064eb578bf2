package com.dalvenix.ecare_pro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.EditText;

import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.database.School_info_db;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.board.Principal_Teacher_Sub_Report;
import com.dalvenix.ecare_pro.java_package.login.Activity_Login;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the school server stand-in, the state a verified school leaves behind the
 * product-member gate, signing in through the login screen, and waiting for server answers.
 */
public final class TestSupport {
    public static final String SCHOOL = "DEMO01";

    private TestSupport() {
    }

    /** Calls the stand-in directly (method GET or POST, form body or null) and returns its reply. */
    public static String server(String method, String pathAndQuery, String form) {
        Request.Builder request = new Request.Builder().url("https://api.schoolapp.example" + pathAndQuery);
        if (method.equals("POST")) {
            request.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form == null ? "" : form));
        }
        try (Response reply = new OkHttpClient().newCall(request.build()).execute()) {
            return reply.body().string();
        } catch (Exception e) {
            throw new AssertionError("school server stand-in not reachable: " + e, e);
        }
    }

    /** Back to the stand-in's seed data, for a test that changes it. */
    public static void resetServer() {
        server("POST", "/stub/reset", "");
    }

    /**
     * Stores what verifying a school leaves (Activity_School_Code): the DTL reply under
     * "schoolDetails", the school row and the school-code global. The stand-in never sets the
     * product-member flag, so tests begin here, behind that gate.
     */
    public static Root verifiedSchool() {
        String json = server("GET", "/api/school/DTL?SchCode=" + SCHOOL + "&key=" + Constant.key, null);
        Root school = new Gson().fromJson(json, Root.class);
        school.setBoardingSchoolType(school.isBoardingSchool() ? "1" : "0");
        School_info_db db = ((AppController) RuntimeEnvironment.getApplication()).getAdapter().getSchool_info_db_table();
        db.insertSchoolRecord(SCHOOL.toLowerCase(), school.getLogoScName(), school.getLogo(), school.getWebSite(), school.getSchoolName(),
                school.getSupportEmail(), school.getSupportPhone(), school.getContactEmail(), school.getSchAdd_1(), school.getSchAdd_2(),
                school.getThemColor(), Constant.getDateTime(), school.getCity(), school.getCountryCode(), school.getSMS_Prvd_ID(),
                school.getAdditionalMobileURL(), school.getFeePayemtURL(), school.getFeeReportURL(), school.getMarksEntryURL(),
                school.getAssessmentMarksURL(), school.getSchUpdatedOn(), school.isBoardingSchool() ? "1" : "0");
        PreferenceUtils.setString("schoolDetails", new Gson().toJson(school), RuntimeEnvironment.getApplication());
        ConstantsResUserVar.SCHOOL_CODE_APP_USER = SCHOOL;
        return school;
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds (Retrofit answers arrive
     * there), for up to 15 s.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Lets pending answers arrive for a short while, for checks that nothing more happens. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The screen the given one started last, or null. */
    public static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Behind the gate: signs in through the login screen as a new user would, and returns the home
     * screen the login opened, started from the login's intent and loaded.
     */
    public static MainActivity signIn(String username, String password) {
        verifiedSchool();
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        idleUntil(() -> MainActivity.menuListModelArrayList != null && !MainActivity.menuListModelArrayList.isEmpty());
        return home;
    }

    /** Taps the report of that title on home's reports strip; returns the intent it started. */
    public static Intent tapReport(MainActivity home, String report) {
        int at = 0;
        while (!MainActivity.reportsArrayListArrayList.get(at).getTitle().equals(report)) {
            at++;
        }
        tapRow(home.findViewById(R.id.reports_menu), at);
        return started(home);
    }

    /**
     * Opens the sub-report screen of that report from home's reports strip and taps the sub report
     * of that title there; returns the sub-report screen, which started the report.
     */
    public static Activity subReport(MainActivity home, String report, String subReport) {
        Activity screen = Robolectric.buildActivity(Principal_Teacher_Sub_Report.class, tapReport(home, report)).setup().get();
        GridView grid = screen.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i).equals(subReport)) {
                grid.performItemClick(null, i, i);
            }
        }
        return screen;
    }

    /** True when the view tree shows a text view holding the text (a snack bar's too). */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The dialog shown last, if it is still showing. */
    public static android.app.Dialog dialog() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The showing dialog that holds the view, or null. */
    public static android.app.Dialog dialogWith(int viewId) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    /** A finger's tap, or a drag from one height to another, at x on the view. */
    public static void touch(View view, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        if (fromY != toY) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, toY, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the given row of a list, as a finger would. */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        View row = list.getLayoutManager().findViewByPosition(position);
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, row.getTop() + row.getHeight() / 2f);
    }
}
