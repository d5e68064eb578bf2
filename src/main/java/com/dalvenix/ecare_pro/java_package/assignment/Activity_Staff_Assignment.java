/*
 * Fetches one list of assignments, shows it, and deletes single assignments on request.
 * bindDataWithUi builds the request from the intent: a class id, when present, selects the class
 * list; otherwise a teacher id is used, defaulting to the signed-in user. deleteAssignment reports
 * to its caller through InfoCallBack. An edit screen started for result can trigger a full reload.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.ecare_pro.listener.InfoCallBack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Staff assignment list: the assignments a teacher posted (the signed-in teacher, or the one picked by
 * the principal: extra "teacherID"), or those of the class the principal picked (extra "classID"),
 * shown through Assignment_dapter, with delete.
 */
public class Activity_Staff_Assignment extends BaseActivity {
    private RecyclerView rvAssignment;
    private TextView tvNoRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assignment_list;
    }

    @Override
    public String setToolbarName() {
        // The title follows the same choice as the request: class name when classID is present,
        // else teacher name, else Assignment.
        String name = getIntent().hasExtra("classID") ? getIntent().getStringExtra("className") : getIntent().getStringExtra("teacherName");
        return name != null ? name : "Assignment";
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        rvAssignment = findViewById(R.id.rv_assignment);
        tvNoRecord = findViewById(R.id.tv_no_record);
        rvAssignment.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void bindDataWithUi() {
        showLoadingDialog();
        // The default is computed on every call, so USER_ID_APP_USER must be numeric even when
        // teacherID is given; otherwise parseInt throws.
        int teacherID = getIntent().getIntExtra("teacherID", Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER));
        // classID wins over teacherID: with classID 12 the query ends in ClassID=12 and no teacher
        // id is sent.
        String url = "https://api.school-app.example/api/Academic/StaffAssignments?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + (getIntent().hasExtra("classID") ? "&ClassID=" + getIntent().getIntExtra("classID", 0) : "&TeacherID=" + teacherID);
        RetrofitAdapter.createService(ApiInterface.class).getStaffAssignmentDetails(url).enqueue(new Callback<Staff_Assign_Main_Model>() {
            @Override
            public void onResponse(Call<Staff_Assign_Main_Model> call, Response<Staff_Assign_Main_Model> response) {
                hideLoadingDialog();
                Staff_Assign_Main_Model body = response.body();
                // A non-zero code, a null list and an empty list all show the no-record text.
                boolean any = body != null && body.getErrorCode() == 0 && body.getAssignments() != null && !body.getAssignments().isEmpty();
                tvNoRecord.setVisibility(any ? View.GONE : View.VISIBLE);
                // The adapter is rebuilt on each load rather than updated, and setting null clears
                // rows left from an earlier load.
                rvAssignment.setAdapter(any ? new Assignment_dapter(Activity_Staff_Assignment.this, body.getAssignments(), 0,
                        Activity_Staff_Assignment.this, body.getAWS_Path()) : null);
            }

            @Override
            public void onFailure(Call<Staff_Assign_Main_Model> call, Throwable t) {
                hideLoadingDialog();
                tvNoRecord.setVisibility(View.VISIBLE);
                showSnackBar(Activity_Staff_Assignment.this, Constant.server_error);
            }
        });
    }

    /** Deletes one assignment on the server; the callback hears whether it went. */
    public void deleteAssignment(int asgID, InfoCallBack<CreateWeeklyPlanResponse> callBack) {
        // Unlike ActivityAssignmentStudent.deleteAssignment, nothing is reloaded here; the caller
        // decides from the callback what happens to the row.
        showLoadingDialog();
        Assignments request = new Assignments(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, asgID,
                Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER));
        RetrofitAdapter.createService(ApiInterface.class).deleteAssignment(request).enqueue(new Callback<CreateWeeklyPlanResponse>() {
            @Override
            public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                hideLoadingDialog();
                if (response.body() != null && response.body().getErrorCode() == 0) {
                    showSnackBar(Activity_Staff_Assignment.this, response.body().getMessage());
                    // Success fires only for a body with error code 0.
                    callBack.Success(response.body());
                } else {
                    String msg = response.body() != null ? response.body().getMessage() : Constant.server_error;
                    showSnackBar(Activity_Staff_Assignment.this, msg);
                    // Failed receives the same text the snack bar shows.
                    callBack.Failed(msg);
                }
            }

            @Override
            public void onFailure(Call<CreateWeeklyPlanResponse> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(Activity_Staff_Assignment.this, Constant.server_error);
                // A transport failure also ends in Failed, so each call gives the callback exactly
                // one outcome.
                callBack.Failed(Constant.server_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ActivityAssignmentView (edit) answers "result" = "hitApi" after an update: reload the list.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && "hitApi".equals(data.getStringExtra("result"))) {
            bindDataWithUi();
        }
    }
}
