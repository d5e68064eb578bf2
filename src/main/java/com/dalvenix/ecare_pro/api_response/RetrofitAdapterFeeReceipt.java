package com.dalvenix.ecare_pro.api_response;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit service for the school's fee server: the base is Constant.FEE_RECEIPT_BASE_URL, which
 * the fee screens set from the school's payment URL before they call.
 */
public class RetrofitAdapterFeeReceipt {

    public static <S> S createServiceFeeReceipt(Class<S> serviceClass) {
        String base = Constant.FEE_RECEIPT_BASE_URL.endsWith("/") ? Constant.FEE_RECEIPT_BASE_URL : Constant.FEE_RECEIPT_BASE_URL + "/";
        return new Retrofit.Builder()
                .baseUrl(base)
                // Answers on the main thread, as Retrofit does by itself on Android (a JVM hides that).
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass);
    }
}
