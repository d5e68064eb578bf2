/*
 * Declares the Retrofit calls of the user search: a search by full URL, one user's details typed
 * as staff or as student, and a student's medical card. Each returns a Call that the caller
 * enqueues.
 */
package com.dalvenix.ecare_pro.java_package.askForSearch.Web;

import com.dalvenix.ecare_pro.java_package.askForSearch.common.UrlConstant;
import com.dalvenix.ecare_pro.java_package.askForSearch.model.StaffDetailsInfo;
import com.dalvenix.ecare_pro.java_package.askForSearch.model.StudentDetailsInfo;
import com.dalvenix.ecare_pro.java_package.askForSearch.model.UserSearchResponse;
import com.dalvenix.ecare_pro.java_package.medicalReport.NewMedicalPojo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The calls of the user search: the search itself (URL from UrlConstant.getUserFilterUrl), one
 * user's details (staff and student answers differ in shape) and a student's medical card.
 */
public interface ApiInterface {

    @GET
    Call<UserSearchResponse> getUserSearch(@Url String url);

    /**
     * Staff and student details share one endpoint, and the caller picks the method whose reply
     * type matches the UserType it sends.
     */
    @GET(UrlConstant.USER_DETAILS)
    Call<StaffDetailsInfo> getStaffDetails(@Query("SchCode") String schoolCode, @Query("key") String key,
                                           @Query("UserID") int userId, @Query("UserType") int userType);

    @GET(UrlConstant.USER_DETAILS)
    Call<StudentDetailsInfo> getStudentDetails(@Query("SchCode") String schoolCode, @Query("key") String key,
                                               @Query("UserID") int userId, @Query("UserType") int userType);

    /**
     * Only the school code, key and user ID are sent here, with no user type.
     */
    @GET(UrlConstant.MEDICAL_CARD)
    Call<NewMedicalPojo> getStudentMedicalCard(@Query("SchCode") String schoolCode, @Query("key") String key,
                                               @Query("UserID") int userId);
}
