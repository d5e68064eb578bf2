/*
 * Wraps four leave calls that all follow the same order. Each shows a progress dialog, sends a
 * request built from the signed-in user's school, key, user id and type, and closes the dialog
 * whatever the outcome. It then shows a message where needed and calls one success or failure hook
 * on the leave screen. The settings and status calls store their results in screen fields before
 * the hook runs, so hooks can read them; some of those fields are static and shared by every leave
 * screen instance. The status call has a third outcome for an empty list, and the request and
 * delete calls show the server's message on success as well as on failure.
 */
package com.dalvenix.ecare_pro.java_package.leave.APILeaveApplication;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.IsPrExistModel;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.leave.BaseActivityLeaveApplication;
import com.dalvenix.ecare_pro.java_package.leave.model.leaveApplication.ModelMainLeaveApplication;
import com.dalvenix.ecare_pro.java_package.leave.model.leaveStatus.ModelMainStatus;
import com.dalvenix.ecare_pro.java_package.leave.model.postLeave.ModelPostRequestLeave;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The leave calls of the signed-in user: settings (terms and leave types), status list, request,
 * delete. Each stores its result on the screen and then calls the screen's matching hook.
 */
public class APILeaveApplication {

    /**
     * Every GET here starts with this query part, and delete adds LvID after it.
     */
    private static String who() {
        return "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key
                + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER;
    }

    /**
     * A new service is created for each call instead of being kept in a field.
     */
    private static ApiInterface api() {
        return RetrofitAdapter.createService(ApiInterface.class);
    }

    /**
     * A snackbar needs a view to anchor to; without one, a short toast is shown instead.
     */
    private static void say(BaseActivityLeaveApplication activity, View view, String text) {
        if (view != null) Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
        else Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public void getAPILeaveApplication(final BaseActivityLeaveApplication activity, final View view) {
        // Called with true here and with false first thing in every callback, so the dialog wraps
        // the whole call.
        Generic.getCreateDialog(activity, true, false);
        api().getLeaveApplication(Constant.FEE_RECEIPT_BASE_URL + "/api/Leave/Setting?" + who()).enqueue(new Callback<ModelMainLeaveApplication>() {
            @Override
            public void onResponse(Call<ModelMainLeaveApplication> call, Response<ModelMainLeaveApplication> response) {
                Generic.getCreateDialog(activity, false, false);
                ModelMainLeaveApplication body = response.body();
                // Settings count as successful when Status is "ok" in any letter case, while the
                // other three calls check for ErrorCode 0.
                if (body != null && "ok".equalsIgnoreCase(body.getStatus())) {
                    activity.modelMainLeaveApplication = body;
                    // Stored statically, so the list outlives this screen instance.
                    BaseActivityLeaveApplication.leaveTypes = body.getLeaveTypes();
                    // The first leave type is preselected; an empty list leaves no selection.
                    activity.selectedLeaveType = body.getLeaveTypes().isEmpty() ? null : body.getLeaveTypes().get(0);
                    activity.onGetSuccessLeaveApplication();
                } else {
                    // A missing body, as with an HTTP error status, shows the generic server error
                    // instead of a server message.
                    say(activity, view, body == null ? Constant.server_error : body.getMessage());
                    activity.onGetFailureLeaveApplication();
                }
            }

            @Override
            public void onFailure(Call<ModelMainLeaveApplication> call, Throwable t) {
                Generic.getCreateDialog(activity, false, false);
                say(activity, view, Constant.server_error);
                // A network failure reaches the same failure hook as a bad reply, so the screen
                // handles both the same way.
                activity.onGetFailureLeaveApplication();
            }
        });
    }

    public void getAPILeaveApplicationStatus(final BaseActivityLeaveApplication activity, final View view) {
        Generic.getCreateDialog(activity, true, false);
        api().getLeaveApplicationStatus(Constant.FEE_RECEIPT_BASE_URL + "/api/Leave/Status?" + who()).enqueue(new Callback<ModelMainStatus>() {
            @Override
            public void onResponse(Call<ModelMainStatus> call, Response<ModelMainStatus> response) {
                Generic.getCreateDialog(activity, false, false);
                ModelMainStatus body = response.body();
                if (body != null && body.getErrorCode() == 0) {
                    // Stored before the empty check, so an empty reply still replaces any earlier
                    // list.
                    BaseActivityLeaveApplication.modelStatusDTLArrayList = body.getLeaveStatus();
                    // An empty list goes to onNoLeaveStatus instead of the success hook.
                    if (body.getLeaveStatus().isEmpty()) {
                        activity.onNoLeaveStatus();
                    } else {
                        activity.onGetSuccessStatus();
                    }
                } else {
                    say(activity, view, body == null ? Constant.server_error : body.getMessage());
                    activity.onGetFailureStatus();
                }
            }

            @Override
            public void onFailure(Call<ModelMainStatus> call, Throwable t) {
                Generic.getCreateDialog(activity, false, false);
                say(activity, view, Constant.server_error);
                activity.onGetFailureStatus();
            }
        });
    }

    /**
     * Posts the request object as it is given; the dialog is only passed on to whichever hook
     * runs.
     */
    public void postAPIRequestLeave(final BaseActivityLeaveApplication activity, ModelPostRequestLeave request, final Dialog dialog) {
        Generic.getCreateDialog(activity, true, false);
        api().postAPIRequestLeave(request).enqueue(new Callback<IsPrExistModel>() {
            @Override
            public void onResponse(Call<IsPrExistModel> call, Response<IsPrExistModel> response) {
                Generic.getCreateDialog(activity, false, false);
                IsPrExistModel body = response.body();
                // The toast appears on both outcomes, so the server's success message also reaches
                // the user.
                Toast.makeText(activity, body == null ? Constant.server_error : body.getMessage(), Toast.LENGTH_SHORT).show();
                if (body != null && body.getErrorCode() == 0) {
                    activity.onPostSuccessRequestLeave(dialog);
                } else {
                    activity.onPostFailureRequestLeave(dialog);
                }
            }

            @Override
            public void onFailure(Call<IsPrExistModel> call, Throwable t) {
                Generic.getCreateDialog(activity, false, false);
                Toast.makeText(activity, Constant.server_error, Toast.LENGTH_SHORT).show();
                // On a network failure the generic error is toasted, and the failure hook gets the
                // same dialog as on a rejected reply.
                activity.onPostFailureRequestLeave(dialog);
            }
        });
    }

    /**
     * lvID selects the leave to delete and is added after the user query part.
     */
    public void getAPILeaveApplicationDelete(final BaseActivityLeaveApplication activity, final View view, int lvID) {
        Generic.getCreateDialog(activity, true, false);
        api().getLeaveApplicationDelete(Constant.FEE_RECEIPT_BASE_URL + "/api/Leave/Delete?" + who() + "&LvID=" + lvID).enqueue(new Callback<IsPrExistModel>() {
            @Override
            public void onResponse(Call<IsPrExistModel> call, Response<IsPrExistModel> response) {
                Generic.getCreateDialog(activity, false, false);
                IsPrExistModel body = response.body();
                // The message is shown before branching, so the user also sees the server's text
                // when the delete succeeds.
                say(activity, view, body == null ? Constant.server_error : body.getMessage());
                if (body != null && body.getErrorCode() == 0) {
                    activity.onGetSuccessDelete();
                } else {
                    activity.onGetFailureDelete();
                }
            }

            @Override
            public void onFailure(Call<IsPrExistModel> call, Throwable t) {
                Generic.getCreateDialog(activity, false, false);
                say(activity, view, Constant.server_error);
                activity.onGetFailureDelete();
            }
        });
    }
}
