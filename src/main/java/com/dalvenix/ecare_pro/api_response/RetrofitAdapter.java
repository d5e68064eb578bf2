package com.dalvenix.ecare_pro.api_response;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit services for the school server, the SMS gateway and the face-match service. A String
 * reply is the raw body; other replies are read by a lenient Gson.
 */
public class RetrofitAdapter {
    private static final String BASE_URL = "https://api.schoolapp.example/";
    private static final String BASE_URL_NEW = "https://api.school-portal.example/";
    private static final String SMS_BASE_URL = "https://api.eschool.example/";
    private static final String TEAMCARE_BASE_URL = "https://api-ap-south-mum-1.openstack.acecloudhosting.com:8080/";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private static <S> S create(String baseUrl, Class<S> serviceClass) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // Answers on the main thread, as Retrofit does by itself on Android (a JVM hides that).
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build()
                .create(serviceClass);
    }

    public static <S> S createService(Class<S> serviceClass) {
        return create(BASE_URL, serviceClass);
    }

    public static <S> S createServiceNew(Class<S> serviceClass) {
        return create(BASE_URL_NEW, serviceClass);
    }

    public static <S> S createSMSService(Class<S> serviceClass) {
        return create(SMS_BASE_URL, serviceClass);
    }

    public static <S> S createTeamcareService(Class<S> serviceClass) {
        return create(TEAMCARE_BASE_URL, serviceClass);
    }
}
