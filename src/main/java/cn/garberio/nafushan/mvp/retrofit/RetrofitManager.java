/*
 * Hands out one shared Apiservice built on UrlConfig.baseUrl. Callers reach it through
 * getSingleton() and then Apiservice(). Both methods are synchronized, so concurrent callers get
 * one instance and never run a rebuild twice at once.
 */
package cn.garberio.nafushan.mvp.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit Apiservice on UrlConfig.baseUrl, with the header and log interceptors. The address
 * is read on every call, so the service is rebuilt when it changes.
 */
public class RetrofitManager {

    private static RetrofitManager singleton;

    private Apiservice apiservice;
    private String apiBaseUrl;

    public static synchronized RetrofitManager getSingleton() {
        if (singleton == null) {
            singleton = new RetrofitManager();
        }
        return singleton;
    }

    public synchronized Apiservice Apiservice() {
        // Compares the address the current service was built on with UrlConfig.baseUrl. The first
        // call, or any change of that address, builds a new client and service; services returned
        // earlier keep their old address.
        if (apiservice == null || !UrlConfig.baseUrl.equals(apiBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(InterceptorUtil.HeaderInterceptor())
                    .addInterceptor(InterceptorUtil.LogInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
            // Recorded here so that the next call's comparison matches the service built below.
            apiBaseUrl = UrlConfig.baseUrl;
            apiservice = new Retrofit.Builder()
                    .baseUrl(apiBaseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Apiservice.class);
        }
        return apiservice;
    }
}
