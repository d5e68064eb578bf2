/*
 * Runs today's transport attendance through a chain of fetches. Routes fill the route spinner, the
 * chosen route's stops fill the stop spinner, and the chosen stop together with the trip tab loads
 * the students to mark. Every reply goes through Reply, which hides the loading dialog and passes
 * on only non-null bodies. The students list is handed to adapter_trans_mark_attendance, which
 * edits it in place; submit posts that same list, and the adapter's count callbacks recount it.
 */
package com.dalvenix.ecare_pro.java_package.attendance.mark_trans_attendance;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.IsPrExistModel;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Today's bus attendance (home menu "Transport Attendance"): pick a route and stop, then mark the
 * pickup trip, the drop trip, or confirm each drop, through adapter_trans_mark_attendance.
 * Pickup and drop marks are submitted with Submit; a drop confirmation is sent by the adapter.
 */
public class ActivityTransMarkAttendance extends BaseActivity {

    /**
     * Posts one trip's marks and returns the common status reply.
     */
    interface TransApi {
        @POST("/api/Transport/MarkAttendance")
        Call<IsPrExistModel> mark(@Body MarkRequest request);
    }

    /** The marks of one trip (1 pickup, 2 drop) for the listed students. */
    static class MarkRequest {
        /**
         * Session values are read when the request is built, at submit time.
         */
        String SchoolCode = ConstantsResUserVar.SCHOOL_CODE_APP_USER;
        String key = Constant.key;
        String UserID = ConstantsResUserVar.USER_ID_APP_USER;
        int RouteID;
        int TripType;
        String AttDate;
        ArrayList<TransStudentList> StudentList;
    }

    private Spinner spRoute, spStop;
    private TextView done, tvNoRecord, tvPresent, tvAbsent, tvOp;
    /**
     * Pickup, drop and drop-confirm tabs, in that order; index i selects tripType i + 1.
     */
    private TextView[] tabs;
    private RecyclerView rvStudents;
    /**
     * Spinner positions map straight onto this list, since the names are added in the same order.
     */
    private final ArrayList<RouteLST> routes = new ArrayList<>();
    /**
     * The stop spinner has an extra All Stops entry first, so spinner position p maps to
     * stops.get(p - 1).
     */
    private final ArrayList<MyRoutesStoppesModel.Stop> stops = new ArrayList<>();
    /**
     * Replaced on each student load; the adapter, submit and showCounts all work on this same
     * list.
     */
    private ArrayList<TransStudentList> students = new ArrayList<>();
    /**
     * 1 is pickup, 2 is drop and 3 is drop confirmation; the screen starts on pickup.
     */
    private int tripType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trans_mark_attendance;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText("Transport Attendance");
        ((ImageView) findViewById(R.id.logo)).setImageResource(R.drawable.back);
        spRoute = findViewById(R.id.sp_route);
        spStop = findViewById(R.id.sp_stop);
        done = findViewById(R.id.done);
        tvNoRecord = findViewById(R.id.tv_no_record);
        tvPresent = findViewById(R.id.tv_present_count);
        tvAbsent = findViewById(R.id.tv_absent_count);
        tvOp = findViewById(R.id.tv_op_count);
        tabs = new TextView[]{findViewById(R.id.tv_pickup), findViewById(R.id.tv_drop), findViewById(R.id.tv_drop_confirm)};
        rvStudents = findViewById(R.id.rv_students);
        rvStudents.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) findViewById(R.id.tv_date)).setText(Constant.parseDate(today()));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.logo).setOnClickListener(v -> onBackPressed());
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each tab's lambda keeps its own trip number.
            final int type = i + 1;
            tabs[i].setOnClickListener(v -> {
                tripType = type;
                loadStudents();
            });
        }
        // Setting a spinner's adapter makes it report its first item as selected. New routes
        // therefore trigger loadStops, and new stops trigger loadStudents, without a tap.
        spRoute.setOnItemSelectedListener(new Picked(() -> loadStops(routes.get(spRoute.getSelectedItemPosition()).getRouteID())));
        spStop.setOnItemSelectedListener(new Picked(this::loadStudents));
        done.setOnClickListener(v -> submit());
    }

    @Override
    protected void bindDataWithUi() {
        showLoadingDialog();
        api().getTranRoutesList(Constant.FEE_RECEIPT_BASE_URL + "/api/Transport/Routes?" + who()).enqueue(new Reply<MyRoutesModel>() {
            @Override
            void onBody(MyRoutesModel body) {
                routes.clear();
                routes.addAll(body.getRoutes());
                ArrayList<String> names = new ArrayList<>();
                for (RouteLST route : routes) names.add(route.getRouteName());
                spRoute.setAdapter(new ArrayAdapter<>(ActivityTransMarkAttendance.this, android.R.layout.simple_spinner_dropdown_item, names));
                // With no routes nothing further loads, because loadStudents returns early on an
                // empty routes list.
                tvNoRecord.setVisibility(routes.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void loadStops(int routeID) {
        showLoadingDialog();
        api().getTranRoutesStoopesList(Constant.FEE_RECEIPT_BASE_URL + "/api/Transport/RouteStops?" + who() + "&RouteID=" + routeID).enqueue(new Reply<MyRoutesStoppesModel>() {
            @Override
            void onBody(MyRoutesStoppesModel body) {
                stops.clear();
                stops.addAll(body.getStoppes());
                ArrayList<String> names = new ArrayList<>();
                // Position 0 is All Stops, which loadStudents sends as StopID 0.
                names.add("All Stops");
                for (MyRoutesStoppesModel.Stop stop : stops) names.add(stop.getStopName());
                spStop.setAdapter(new ArrayAdapter<>(ActivityTransMarkAttendance.this, android.R.layout.simple_spinner_dropdown_item, names));
            }
        });
    }

    private void loadStudents() {
        // Guards against a tab tap before any route exists, which would otherwise index an empty
        // list.
        if (routes.isEmpty()) return;
        // The tabs are restyled here rather than in the click handler, so the highlight always
        // follows tripType.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i + 1 == tripType ? R.color.app_color : R.color.white));
            tabs[i].setBackgroundResource(i + 1 == tripType ? R.drawable.background_box_rectangle_white : R.drawable.background_box_rectangle_rounded);
        }
        // Stop position 0 sends StopID 0 for all stops; position 2 sends the ID of stops.get(1).
        int stop = spStop.getSelectedItemPosition();
        String url = Constant.FEE_RECEIPT_BASE_URL + "/api/Transport/StudentsToMark?" + who()
                + "&RouteID=" + routes.get(spRoute.getSelectedItemPosition()).getRouteID()
                + "&StopID=" + (stop > 0 ? stops.get(stop - 1).getStopID() : 0) + "&TripType=" + tripType + "&AttDate=" + today();
        showLoadingDialog();
        api().getTranStudentListToMark(url).enqueue(new Reply<TransMarkAttModel>() {
            @Override
            void onBody(TransMarkAttModel body) {
                students = body.getStudentList();
                tvNoRecord.setVisibility(students.isEmpty() ? View.VISIBLE : View.GONE);
                // Pickup uses the pickup freeze flag; drop and drop confirmation both use the drop
                // one.
                boolean frozen = tripType == 1 ? body.isIsFreezPickup() : body.isIsFreezDrop();
                // Submit is hidden on the confirmation tab, whose confirmations the adapter sends
                // itself. It is also hidden when the trip is frozen or has no students.
                done.setVisibility(tripType == 3 || frozen || students.isEmpty() ? View.GONE : View.VISIBLE);
                // Both freeze flags and this activity go to the adapter, which calls back the
                // count methods below.
                rvStudents.setAdapter(new adapter_trans_mark_attendance(ActivityTransMarkAttendance.this, students,
                        body.isIsFreezPickup(), body.isIsFreezDrop(), tripType, ActivityTransMarkAttendance.this));
                showCounts();
            }
        });
    }

    private void submit() {
        MarkRequest request = new MarkRequest();
        // The route comes from the spinner at submit time.
        request.RouteID = routes.get(spRoute.getSelectedItemPosition()).getRouteID();
        request.TripType = tripType;
        request.AttDate = today();
        // Sends the list the adapter has been editing, so the on-screen marks are what gets
        // posted.
        request.StudentList = students;
        showLoadingDialog();
        RetrofitAdapter.createService(TransApi.class).mark(request).enqueue(new Callback<IsPrExistModel>() {
            @Override
            public void onResponse(Call<IsPrExistModel> call, Response<IsPrExistModel> response) {
                hideLoadingDialog();
                IsPrExistModel body = response.body();
                Toast.makeText(ActivityTransMarkAttendance.this, body == null ? Constant.server_error : body.getMessage(), Toast.LENGTH_SHORT).show();
                // A successful post reloads the trip, so freeze state and marks come from the
                // server.
                if (body != null && body.getErrorCode() == 0) loadStudents();
            }

            @Override
            public void onFailure(Call<IsPrExistModel> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(ActivityTransMarkAttendance.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Present / absent / own-pickup counts of the shown trip. */
    private void showCounts() {
        int[] count = new int[3];
        for (TransStudentList s : students) {
            // Drop confirmation also reads the drop status.
            int status = tripType == 1 ? s.getPickupStatus() : s.getDropStatus();
            // Counts status 0 as absent, 1 as present and 2 as OP, and skips any other value.
            // Statuses 1, 1, 0, 2, 5 give Present 2, Absent 1, OP 1.
            if (status >= 0 && status < 3) count[status]++;
        }
        tvPresent.setText("Present: " + count[1]);
        tvAbsent.setText("Absent: " + count[0]);
        tvOp.setText("OP: " + count[2]);
    }

    // The adapter calls these around its own status change, so the counts are taken once it is done.
    public void onCountPresntClick(int count) {
        rvStudents.post(this::showCounts);
    }

    /**
     * Counts are recomputed from the students list, so the passed count does not change what is
     * shown.
     */
    public void onCountAbsentClick(int count) {
        rvStudents.post(this::showCounts);
    }

    public void onCountDropClick(int count) {
        rvStudents.post(this::showCounts);
    }

    /**
     * Device date in yyyy-MM-dd with English digits; each call reads the clock again.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    /**
     * Query prefix naming the school, key and user, shared by every fetch URL here.
     */
    private static String who() {
        return "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;
    }

    /**
     * A new service is created on each call.
     */
    private static ApiInterface api() {
        return RetrofitAdapter.createService(ApiInterface.class);
    }

    /**
     * Inner rather than static, so it can hide the dialog and show the snackbar on this activity;
     * subclasses implement only onBody.
     */
    private abstract class Reply<T> implements Callback<T> {
        abstract void onBody(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            hideLoadingDialog();
            // A missing body is reported like a network failure, so onBody never receives null.
            if (response.body() != null) onBody(response.body());
            else showSnackBar(ActivityTransMarkAttendance.this, Constant.server_error);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            hideLoadingDialog();
            showSnackBar(ActivityTransMarkAttendance.this, Constant.server_error);
        }
    }

    /**
     * Turns a spinner selection into a Runnable; the selected position is ignored because each
     * action reads the spinner itself.
     */
    private static class Picked implements AdapterView.OnItemSelectedListener {
        private final Runnable action;

        Picked(Runnable action) {
            this.action = action;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            action.run();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
