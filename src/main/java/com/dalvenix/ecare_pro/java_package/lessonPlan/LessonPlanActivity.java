/*
 * Lists lesson plans fetched from the school server in one of two modes, chosen by isReviewer. In
 * one mode it shows the teacher's own plans; in the other, used by a reviewing subclass, it shows
 * every teacher's plans. bindDataWithUi runs the request and puts the plans into
 * LessonPlanListAdapter, whose callback goes through open to either the reason dialog or a detail
 * screen. The list is fetched again whenever the screen is restarted, so changes made on the
 * screens it opens show on return.
 */
package com.dalvenix.ecare_pro.java_package.lessonPlan;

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
import com.dalvenix.ecare_pro.java_package.lessonPlan.dialog.LessionReasonDialog;
import com.dalvenix.ecare_pro.java_package.lessonPlan.model.LessonPlanListResponse;
import com.dalvenix.ecare_pro.java_package.lessonPlan.model.LessonPlanModel;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A teacher's lesson plans (title from extra "pagetitle"): a tap opens ViewLessonPlanActivity, the
 * reason link opens the slippage-reason dialog. With extra "isRpt" (reviewer) it lists every teacher's
 * plans and opens ViewLessonPlanPrincipalActivity to approve or reject.
 */
public class LessonPlanActivity extends BaseActivity {
    protected RecyclerView rvList;
    protected TextView tvNoRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_plan_list;
    }

    @Override
    public String setToolbarName() {
        // Falls back to "Lesson Plan" when no page title extra is passed.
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

    /** True on the reviewer's list (LessonPlanTeacherListActivity). */
    protected boolean isReviewer() {
        // Subclasses override this to switch both the endpoint and the row style; the base class
        // always returns false.
        return false;
    }

    @Override
    protected void bindDataWithUi() {
        showLoadingDialog();
        // The endpoint name depends on the mode, and the school code, key and user id all go in
        // the query string.
        String url = "https://api.school-portal.example/api/Teacher/" + (isReviewer() ? "LessonPlanRPT" : "LessonPlanList")
                + "?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;
        RetrofitAdapter.createService(ApiInterface.class).getLessonPlanList(url).enqueue(new Callback<LessonPlanListResponse>() {
            @Override
            public void onResponse(Call<LessonPlanListResponse> call, Response<LessonPlanListResponse> response) {
                hideLoadingDialog();
                LessonPlanListResponse body = response.body();
                // Rows appear only when the reply is present, has ErrorCode 0 and holds at least
                // one plan. Any other result shows the no-record text, including a non-success
                // reply whose body Retrofit leaves null.
                boolean any = body != null && body.getErrorCode() == 0 && body.getLessonPlans() != null && !body.getLessonPlans().isEmpty();
                tvNoRecord.setVisibility(any ? View.GONE : View.VISIBLE);
                // Reviewer rows hide the reason link, and passing null removes rows left over from
                // an earlier load.
                rvList.setAdapter(any ? new LessonPlanListAdapter<>(body.getLessonPlans(), !isReviewer(), (plan, code) -> open(plan, code)) : null);
            }

            @Override
            public void onFailure(Call<LessonPlanListResponse> call, Throwable t) {
                hideLoadingDialog();
                // A network failure also shows the no-record text, but any adapter set by an
                // earlier load stays in place.
                tvNoRecord.setVisibility(View.VISIBLE);
                showSnackBar(LessonPlanActivity.this, Constant.server_error);
            }
        });
    }

    private void open(LessonPlanModel plan, int code) {
        // Code 1 comes only from the reason link, and that link is hidden on the reviewer's list.
        if (code == 1) {
            new LessionReasonDialog(this, plan).show();
        } else if (isReviewer()) {
            // The reviewer screen receives the plan as a JSON string together with the teacher's
            // id and name, while the teacher screen below receives it as a Parcelable.
            startActivity(new Intent(this, ViewLessonPlanPrincipalActivity.class)
                    .putExtra("Data", new Gson().toJson(plan)).putExtra("isRpt2", true)
                    .putExtra("isTeacherID", plan.getTeacherID()).putExtra("isTeacherName", plan.getTeacherName()));
        } else {
            startActivity(new Intent(this, ViewLessonPlanActivity.class).putExtra("Data", plan).putExtra("isRpt2", false));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        bindDataWithUi();
    }
}
