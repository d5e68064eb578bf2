/*
 * Runs the class attendance screen for one date, starting today. load fetches that date's register
 * into the register field. show turns it into either a locked read-only view or an editable one,
 * and submit posts the edited marks back, reloading on success. The adapter edits the StudentList
 * objects inside register directly, which is how marks reach submit. Edit and Submit become
 * visible only through show, so both need a loaded register.
 */
package com.dalvenix.ecare_pro.java_package.attendance.mark_attendance;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.IsPrExistModel;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Daily class attendance (home menu "Mark Attendance"): loads the register of the teacher's class
 * for a date, lets the teacher mark each student through adapter_mark_attendance and submits it.
 * A register already marked is shown locked until Edit is tapped.
 */
public class ActivityMarkAttendance extends AppCompatActivity {

    /**
     * The leading slash makes Retrofit resolve the path against the host of the service's base
     * URL, dropping any base path.
     */
    interface MarkApi {
        @POST("/api/Attendance/Mark")
        Call<IsPrExistModel> mark(@Body MarkRequest request);
    }

    /** The posted register: the marks of every student of the class for AttDate. */
    static class MarkRequest {
        /**
         * School, key and user are copied from the static session values when the request is
         * created, so they reflect the user signed in at submit time.
         */
        String SchoolCode = ConstantsResUserVar.SCHOOL_CODE_APP_USER;
        String key = Constant.key;
        String UserID = ConstantsResUserVar.USER_ID_APP_USER;
        int ClassID;
        String AttDate;
        ArrayList<StudentList> StudentList;
    }

    /**
     * The selected attendance date; it starts at the current day and only the date picker changes
     * it.
     */
    private final Calendar date = Calendar.getInstance();
    private TextView tvDate, tvClass, tvEdit, tvNoRecord, done;
    private RecyclerView rvStudents;
    private MarkAttModel register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_attendance);
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText("Mark Attendance");
        ImageView back = findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(v -> onBackPressed());
        tvDate = findViewById(R.id.tv_date);
        tvClass = findViewById(R.id.tv_class_name);
        tvEdit = findViewById(R.id.tv_edit);
        tvNoRecord = findViewById(R.id.tv_no_record);
        done = findViewById(R.id.done);
        rvStudents = findViewById(R.id.rv_students);
        rvStudents.setLayoutManager(new LinearLayoutManager(this));
        tvDate.setOnClickListener(v -> pickDate());
        tvEdit.setOnClickListener(v -> show(true));
        done.setOnClickListener(v -> submit());
        load();
    }

    /**
     * Gives the server's yyyy-MM-dd form; the English locale keeps the digits ASCII whatever the
     * device language. The same string feeds both the fetch URL and the posted request.
     */
    private String attDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date.getTime());
    }

    private void pickDate() {
        DatePickerDialog dialog = new DatePickerDialog(this, (view, y, m, d) -> {
            date.set(y, m, d);
            load();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // Future dates cannot be chosen, so attendance is never loaded for a day not yet reached.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void load() {
        tvDate.setText(Constant.parseDate(attDate()));
        // Hides Submit and Edit and clears the list before the fetch, so nothing of the previous
        // date can be submitted while the new one loads or if the fetch fails.
        done.setVisibility(View.GONE);
        tvEdit.setVisibility(View.GONE);
        rvStudents.setAdapter(null);
        Generic.getCreateDialog(this, true, false);
        String url = Constant.FEE_RECEIPT_BASE_URL + "/api/Attendance/StudentsToMark?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&AttDate=" + attDate();
        RetrofitAdapter.createService(ApiInterface.class).getStudentListToMark(url).enqueue(new Callback<MarkAttModel>() {
            @Override
            public void onResponse(Call<MarkAttModel> call, Response<MarkAttModel> response) {
                Generic.getCreateDialog(ActivityMarkAttendance.this, false, false);
                if (response.body() == null) {
                    Generic.setSnackBar(ActivityMarkAttendance.this, Constant.server_error);
                    return;
                }
                register = response.body();
                // The server message is shown only when ErrorCode is non-zero; with 0 the generic
                // no-record text is used, and show decides whether it is visible.
                tvNoRecord.setText(register.getErrorCode() == 0 ? Constant.no_record_found : register.getMessage());
                show(false);
            }

            @Override
            public void onFailure(Call<MarkAttModel> call, Throwable t) {
                Generic.getCreateDialog(ActivityMarkAttendance.this, false, false);
                Generic.setSnackBar(ActivityMarkAttendance.this, Constant.server_error);
            }
        });
    }

    /**
     * With HasMarked true and isEdit false, the register is locked: Edit shows, Submit hides and
     * the adapter gets isEdit false. Tapping Edit calls show(true), which unlocks it and shows
     * Submit. An empty list hides both and shows the no-record text.
     */
    private void show(boolean isEdit) {
        // getStudentList never returns null, so a missing list counts as empty.
        boolean empty = register.getStudentList().isEmpty();
        boolean locked = register.isHasMarked() && !isEdit;
        tvClass.setText(register.getClassName());
        tvNoRecord.setVisibility(empty ? View.VISIBLE : View.GONE);
        tvEdit.setVisibility(locked && !empty ? View.VISIBLE : View.GONE);
        done.setVisibility(locked || empty ? View.GONE : View.VISIBLE);
        // A new adapter is built on every call so it picks up the current edit flag.
        rvStudents.setAdapter(new adapter_mark_attendance(this, register.getStudentList(), register.isHasMarked(), register.isIsLateEnable(), isEdit));
    }

    private void submit() {
        // Status 0 means unmarked; the first such student stops the submit with a toast naming
        // them, and nothing is posted.
        for (StudentList student : register.getStudentList()) {
            if (student.getStatus() == 0) {
                Toast.makeText(this, "Please mark attendance of " + student.getStName(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        MarkRequest request = new MarkRequest();
        request.ClassID = register.getClassID();
        request.AttDate = attDate();
        // Posts the same list the adapter edited, so the marks on screen are what the server
        // receives.
        request.StudentList = register.getStudentList();
        Generic.getCreateDialog(this, true, false);
        RetrofitAdapter.createService(MarkApi.class).mark(request).enqueue(new Callback<IsPrExistModel>() {
            @Override
            public void onResponse(Call<IsPrExistModel> call, Response<IsPrExistModel> response) {
                Generic.getCreateDialog(ActivityMarkAttendance.this, false, false);
                IsPrExistModel body = response.body();
                Toast.makeText(ActivityMarkAttendance.this, body == null ? Constant.server_error : body.getMessage(), Toast.LENGTH_SHORT).show();
                // Only ErrorCode 0 counts as success. The reload then fetches the saved state,
                // which show locks if the server reports the register marked.
                if (body != null && body.getErrorCode() == 0) {
                    load();
                }
            }

            @Override
            public void onFailure(Call<IsPrExistModel> call, Throwable t) {
                Generic.getCreateDialog(ActivityMarkAttendance.this, false, false);
                Toast.makeText(ActivityMarkAttendance.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
