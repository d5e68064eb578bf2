/*
 * Abstract base for assignment lists that allow deletion. deleteAssignment sends the request and,
 * on a successful reply, calls the subclass's bindDataWithUi so the list is fetched again. Every
 * reply or failure is reported by a snack bar.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screen AssignmentAdapter's delete control calls back into: deleteAssignment asks the server to
 * delete the assignment and reloads the list once the server has; the row never goes before that.
 */
public abstract class ActivityAssignmentStudent extends BaseActivity {

    /**
     * Returns before the server answers, so the boolean never reports the outcome; the reload is
     * the only sign of success. No loading dialog is shown while the request runs.
     */
    public boolean deleteAssignment(int asgID) {
        // USER_ID_APP_USER must hold a number, or parseInt throws before any request is sent.
        Assignments request = new Assignments(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, asgID,
                Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER));
        RetrofitAdapter.createService(ApiInterface.class).deleteAssignment(request).enqueue(new Callback<CreateWeeklyPlanResponse>() {
            @Override
            public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                // The server's message is shown on success and on refusal alike.
                showSnackBar(ActivityAssignmentStudent.this, response.body() != null ? response.body().getMessage() : Constant.server_error);
                if (response.body() != null && response.body().getErrorCode() == 0) bindDataWithUi();
            }

            @Override
            public void onFailure(Call<CreateWeeklyPlanResponse> call, Throwable t) {
                showSnackBar(ActivityAssignmentStudent.this, Constant.server_error);
            }
        });
        return false;
    }
}
