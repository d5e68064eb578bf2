/*
 * Fetches one student's attendance over a date range and hands the result to the detail screen.
 * getStudentAtt shows a progress dialog, builds the query URL from the signed-in user's school
 * code and ID, and enqueues the request. The callback hides the dialog first. On success it stores
 * the reply and its day list in the static fields, then calls onSuccessStudentAtt, so the screen
 * reads the new data. Otherwise it shows a snackbar and calls onFailureStudentAtt.
 */
package com.dalvenix.ecare_pro.java_package.attendanceReport.apiAttendanceReport;

import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.attendanceReport.BaseActivityAttendanceReport;
import com.dalvenix.ecare_pro.java_package.attendanceReport.attendenceReportDetails.BaseActivityAttendenceReportDetail;
import com.dalvenix.ecare_pro.java_package.attendanceReport.model.ModelMainStudentAtt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Attendance report calls. A success is stored in BaseActivityAttendanceReport's fields before
 * the screen is told.
 */
public class APIAttendanceReport {

    public void getStudentAtt(final BaseActivityAttendenceReportDetail activity, int userID, String startDate, String endDate) {
        Generic.getCreateDialog(activity, true, false);
        // The dates and IDs are appended exactly as given, with no encoding and no format check.
        String url = Constant.FEE_RECEIPT_BASE_URL + "/api/Attendance/StudentAttendance?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&StID=" + userID
                + "&FromDate=" + startDate + "&TillDate=" + endDate;
        RetrofitAdapter.createService(ApiInterface.class).getStudentAtt(url).enqueue(new Callback<ModelMainStudentAtt>() {
            @Override
            public void onResponse(Call<ModelMainStudentAtt> call, Response<ModelMainStudentAtt> response) {
                Generic.getCreateDialog(activity, false, false);
                ModelMainStudentAtt body = response.body();
                // A reply counts as success only when its error code is 0 and a summary is
                // present. A code-0 reply without a summary takes the failure path and shows its
                // Message.
                if (body != null && body.getErrorCode() == 0 && body.getAttSummary() != null) {
                    BaseActivityAttendanceReport.modelMainStudentAtt = body;
                    BaseActivityAttendanceReport.modelAttendanceArrayList = body.getAttendanceList();
                    activity.onSuccessStudentAtt();
                } else {
                    // Retrofit gives a null body for a non-2xx status, and in that case the
                    // generic server error is shown instead of a server message.
                    Generic.setSnackBar(activity, body == null ? Constant.server_error : body.getMessage());
                    activity.onFailureStudentAtt();
                }
            }

            @Override
            public void onFailure(Call<ModelMainStudentAtt> call, Throwable t) {
                // Network and parse failures take the same path as a rejected reply: the dialog is
                // hidden, the generic error is shown and the failure callback runs.
                Generic.getCreateDialog(activity, false, false);
                Generic.setSnackBar(activity, Constant.server_error);
                activity.onFailureStudentAtt();
            }
        });
    }
}
