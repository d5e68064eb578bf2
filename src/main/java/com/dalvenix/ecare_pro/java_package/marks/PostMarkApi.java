/*
 * Builds one JSON body from the class test id given at construction, three numeric parameters and
 * every student in ActivitySetMarks.studentListArrayList. It posts the body to a full URL built at
 * call time, through a Retrofit service declared here. Results come back through ApiListener:
 * onSuccess with the server's message when the error code is 0, onFailure otherwise. The inner
 * hitMarkAttApi must be created from a PostMarkApi instance, because it reads that instance's test
 * id and listener.
 */
package com.dalvenix.ecare_pro.java_package.marks;

import android.content.Context;

import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.marks.model.StudentList;
import com.dalvenix.ecare_pro.model_class.LoginModel.BaseCommonResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Saves the marks typed on ActivitySetMarks (its student list) for one class test:
 * POST {FEE_RECEIPT_BASE_URL}/api/Teacher/SaveClassTestMarks?SchCode&key&UserID with
 * {ClassTestID, ClassID, SubID, TripType, Marks:[{ID, StID, GainMarks}]}.
 */
public class PostMarkApi {

    /**
     * Callback for the caller; each execute ends in one call to one of these methods.
     */
    public interface ApiListener {
        void onSuccess(String msg);

        void onFailure(String error);
    }

    interface MarksService {
        @POST
        Call<BaseCommonResponse> saveMarks(@Url String url, @Body JsonObject body);
    }

    private final int classTestId;
    private final Context context;
    private final ApiListener listener;

    public PostMarkApi(int classTestId, Context context, ApiListener listener) {
        this.classTestId = classTestId;
        this.context = context;
        this.listener = listener;
    }

    /** execute(classID, subID, tripType) sends the marks; the listener hears the server's message. */
    public class hitMarkAttApi {

        /**
         * params must hold at least three numeric strings, in the order class id, subject id, trip
         * type. A non-number throws NumberFormatException and fewer than three throws
         * ArrayIndexOutOfBoundsException, both before any request is made.
         */
        public void execute(String... params) {
            JsonObject body = new JsonObject();
            body.addProperty("ClassTestID", classTestId);
            body.addProperty("ClassID", Integer.parseInt(params[0]));
            body.addProperty("SubID", Integer.parseInt(params[1]));
            body.addProperty("TripType", Integer.parseInt(params[2]));
            JsonArray marks = new JsonArray();
            // Reads the static list shared with ActivitySetMarks at call time, so whatever marks
            // it holds then are sent; each GainMarks is the text as stored, possibly empty.
            for (StudentList student : ActivitySetMarks.studentListArrayList) {
                JsonObject mark = new JsonObject();
                mark.addProperty("ID", student.getID());
                mark.addProperty("StID", student.getStID());
                mark.addProperty("GainMarks", student.getGainMarks());
                marks.add(mark);
            }
            body.add("Marks", marks);
            // For example, school code ABC and user 12 give
            // ".../api/Teacher/SaveClassTestMarks?SchCode=ABC&key=...&UserID=12".
            String url = Constant.FEE_RECEIPT_BASE_URL + "/api/Teacher/SaveClassTestMarks?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                    + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;
            RetrofitAdapter.createService(MarksService.class).saveMarks(url, body).enqueue(new Callback<BaseCommonResponse>() {
                @Override
                public void onResponse(Call<BaseCommonResponse> call, Response<BaseCommonResponse> response) {
                    // A missing body and a non-zero error code both count as failure.
                    if (response.body() != null && response.body().getErrorCode() == 0) {
                        listener.onSuccess(response.body().getMessage());
                    } else {
                        listener.onFailure(response.body() != null ? response.body().getMessage() : Constant.server_error);
                    }
                }

                @Override
                public void onFailure(Call<BaseCommonResponse> call, Throwable t) {
                    // Transport failures report only the generic server error text, not the
                    // exception.
                    listener.onFailure(Constant.server_error);
                }
            });
        }
    }
}
