/*
 * Lists the signed-in user's lesson plans in a RecyclerView through BaseActivity's hooks.
 * getLayoutId supplies the layout, initView finds the list and the no-record text, and
 * bindDataWithUi fetches the plans through Retrofit. A reply that is error-free and non-empty
 * fills a LessonPlanListAdapter whose row taps open ViewStudentLessonPlanActivity with the plan.
 * Any other reply, or a failure, shows the no-record text.
 */
package com.dalvenix.ecare_pro.java_package.student_lessonPlan;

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
import com.dalvenix.ecare_pro.java_package.lessonPlan.LessonPlanListAdapter;
import com.dalvenix.ecare_pro.java_package.lessonPlan.model.StudentLessonPlanListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A student's (or parent's) lesson plans, those opened to their class; a tap opens ViewStudentLessonPlanActivity. */
public class StudentLessonPlanActivity extends BaseActivity {
    private RecyclerView rvList;
    private TextView tvNoRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_plan_list;
    }

    @Override
    public String setToolbarName() {
        // The caller's pagetitle extra wins; without it the toolbar reads "Lesson Plan".
        return getIntent().getStringExtra("pagetitle") != null ? getIntent().getStringExtra("pagetitle") : "Lesson Plan";
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        rvList = findViewById(R.id.rv_lesson_plan);
        tvNoRecord = findViewById(R.id.tv_no_record);
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void bindDataWithUi() {
        // Both callbacks hide the loading dialog, so every way out of the request closes it.
        showLoadingDialog();
        // The school code, key and user id are read from the session values when the call is made.
        String url = "https://api.school-portal.example/api/Student/LessonPlanList?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;
        RetrofitAdapter.createService(ApiInterface.class).getStudentLessonPlanList(url).enqueue(new Callback<StudentLessonPlanListResponse>() {
            @Override
            public void onResponse(Call<StudentLessonPlanListResponse> call, Response<StudentLessonPlanListResponse> response) {
                hideLoadingDialog();
                StudentLessonPlanListResponse body = response.body();
                // any is true only when the body parsed, ErrorCode is 0 and the plan list is
                // non-null and non-empty. For example, ErrorCode 1 still shows the no-record text
                // even when plans came back.
                boolean any = body != null && body.getErrorCode() == 0 && body.getLessonPlans() != null && !body.getLessonPlans().isEmpty();
                tvNoRecord.setVisibility(any ? View.GONE : View.VISIBLE);
                // The plan travels as the Data extra with isRpt false. On an empty reply the
                // adapter is set to null, which clears any rows already shown.
                rvList.setAdapter(any ? new LessonPlanListAdapter<>(body.getLessonPlans(), false, (plan, code) ->
                        startActivity(new Intent(StudentLessonPlanActivity.this, ViewStudentLessonPlanActivity.class)
                                .putExtra("Data", plan).putExtra("isRpt", false))) : null);
            }

            @Override
            public void onFailure(Call<StudentLessonPlanListResponse> call, Throwable t) {
                // A failed request shows the no-record text and the shared server-error snackbar,
                // and the list keeps whatever adapter it already had.
                hideLoadingDialog();
                tvNoRecord.setVisibility(View.VISIBLE);
                showSnackBar(StudentLessonPlanActivity.this, Constant.server_error);
            }
        });
    }
}
