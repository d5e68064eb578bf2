/*
 * Loads the school's staff list once in onCreate and shows it in a GridView through a
 * TeacherAdapter. The search box filters that adapter on every text change. hasEmpty, reached
 * through the DataListener handed to the adapter, toggles the no-record text. Until a non-empty
 * reply arrives the adapter is null, so typing is ignored. The protected adapter(...) method
 * builds the adapter from the reply, so a subclass can override it to pass other flags.
 */
package com.dalvenix.ecare_pro.java_package.teacherList;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's staff list (IntentCalling.callTeacherList) through TeacherAdapter, with its name
 * search; a staff member opens their details.
 */
public class Activity_TeacherList extends AppCompatActivity implements TeacherAdapter.DataListener {
    private TextView tvNoRecord;
    /**
     * Null until a non-empty reply arrives; the search watcher checks it before filtering.
     */
    private TeacherAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_list);
        String title = getIntent().getStringExtra("pagetitle");
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText(TextUtils.isEmpty(title) ? "Staff List" : title);
        ImageView back = findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(v -> finish());
        tvNoRecord = findViewById(R.id.tv_no_record);
        GridView grid = findViewById(R.id.gv_teacher);
        EditText search = findViewById(R.id.et_search_ctb);
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (adapter == null) return;
                // Clearing the box hides the no-record text before the filter runs.
                if (s.length() == 0) tvNoRecord.setVisibility(View.GONE);
                adapter.filter(s.toString());
            }
        });
        // Called with 1 before the request and with 0 in both callbacks, so each way out of the
        // request makes the matching 0 call.
        Generic.getCreateDialog(1, this);
        String url = "https://api.school-portal.example/api/teacher/StaffList?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;
        RetrofitAdapter.createService(ApiInterface.class).getAllteachers(url).enqueue(new Callback<TeacherMainModel>() {
            @Override
            public void onResponse(Call<TeacherMainModel> call, Response<TeacherMainModel> response) {
                Generic.getCreateDialog(0, Activity_TeacherList.this);
                // A null body, a null list or an empty list all end in the no-record text. In
                // those cases the grid gets no adapter and the search stays inert.
                if (response.body() != null && response.body().getAllTeacher() != null && !response.body().getAllTeacher().isEmpty()) {
                    adapter = adapter(response.body());
                    grid.setAdapter(adapter);
                } else {
                    tvNoRecord.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<TeacherMainModel> call, Throwable t) {
                Generic.getCreateDialog(0, Activity_TeacherList.this);
                // On failure only the snackbar shows. The no-record text keeps its state and
                // adapter stays null, so the search does nothing.
                Generic.setSnackBar(Activity_TeacherList.this, Constant.server_error);
            }
        });
    }

    /** Rows open the staff member's details (search-enabled, not a report). */
    protected TeacherAdapter adapter(TeacherMainModel reply) {
        // This activity serves both as the context and as the DataListener. The list is the
        // reply's AllTeacher, which onResponse has already checked is non-empty.
        return new TeacherAdapter(this, reply.getAllTeacher(), this, true, false, false, false);
    }

    @Override
    public void hasEmpty(boolean result) {
        // true shows the no-record text; false hides it.
        tvNoRecord.setVisibility(result ? View.VISIBLE : View.GONE);
    }
}
