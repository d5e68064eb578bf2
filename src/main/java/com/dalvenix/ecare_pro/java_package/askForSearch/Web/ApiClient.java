/*
 * Builds one shared Retrofit instance on first use, based on UrlConstant.BASE_URL with Gson
 * conversion, and returns that same instance on later calls.
 */
package com.dalvenix.ecare_pro.java_package.askForSearch.Web;

import com.dalvenix.ecare_pro.java_package.askForSearch.common.UrlConstant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the search, user-details and medical-card calls (UrlConstant.BASE_URL).
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(UrlConstant.BASE_URL + "/")
                    .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
