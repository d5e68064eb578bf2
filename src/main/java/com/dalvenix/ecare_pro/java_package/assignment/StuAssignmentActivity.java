/*
 * Lists the signed-in student's assignments. bindDataWithUi asks for them by user id alone, with
 * no intent extras, and swaps the list adapter on each reply. The base class's deleteAssignment
 * calls bindDataWithUi after a successful delete, so this same fetch runs again then.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Student / parent assignment list: the class's assignments from the server, shown through AssignmentAdapter. */
public class StuAssignmentActivity extends ActivityAssignmentStudent {
    private RecyclerView rvAssignment;
    private TextView tvNoRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assignment_list;
    }

    @Override
    public String setToolbarName() {
        return "Assignment";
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
        // USER_ID_APP_USER goes into the query as text, unparsed, while the base class's delete
        // parses it as a number.
        String url = "https://api.school-app.example/api/Academic/StudentAssignments?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;
        RetrofitAdapter.createService(ApiInterface.class).getAssignmentDetails(url).enqueue(new Callback<AssingnmentMainModel>() {
            @Override
            public void onResponse(Call<AssingnmentMainModel> call, Response<AssingnmentMainModel> response) {
                // The dialog is hidden before the body is inspected, so it closes whatever the
                // reply holds.
                hideLoadingDialog();
                AssingnmentMainModel body = response.body();
                // A non-zero error code, a null list and an empty list all lead to the no-record
                // text.
                boolean any = body != null && body.getErrorCode() == 0 && body.getAssignments() != null && !body.getAssignments().isEmpty();
                tvNoRecord.setVisibility(any ? View.GONE : View.VISIBLE);
                // A null adapter clears rows from an earlier load, such as the last assignment
                // just deleted.
                rvAssignment.setAdapter(any ? new AssignmentAdapter(StuAssignmentActivity.this, body.getAssignments(), body.getAWS_Path()) : null);
            }

            @Override
            public void onFailure(Call<AssingnmentMainModel> call, Throwable t) {
                hideLoadingDialog();
                tvNoRecord.setVisibility(View.VISIBLE);
                showSnackBar(StuAssignmentActivity.this, Constant.server_error);
            }
        });
    }
}
