/*
 * Static helpers that assemble the upload network stack. getOkHttpClient builds a client with
 * TokenAuthenticator and 10-second timeouts. provideRetrofit binds that client to the config's
 * server URL. createUploadImageService turns the Retrofit instance into an UploadImageService, so
 * callers use the three helpers in that order.
 */
package com.ralrera.oss.data;

import com.google.gson.Gson;
import com.ralrera.oss.OssManager;
import com.ralrera.oss.api.UploadImageService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class OssFactory {
    public static Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient, Config config) {
        // Retrofit rejects a base URL whose path does not end in '/', and the service paths such
        // as "sts_pictures/token" resolve relative to it.
        return new Retrofit.Builder()
                .baseUrl(config.getServerUrl())
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static OkHttpClient getOkHttpClient(Config config,OssManager ossManager) {
        return new OkHttpClient.Builder()
                //请求重试
                .authenticator(new TokenAuthenticator(ossManager))
                //超时
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }


    public static UploadImageService createUploadImageService(Retrofit retrofit) {
        // Retrofit returns a proxy whose methods issue the annotated HTTP calls as RxJava
        // Observables.
        return retrofit.create(UploadImageService.class);
    }
}
