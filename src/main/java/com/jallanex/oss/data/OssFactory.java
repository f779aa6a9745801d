/*
 * Builds the networking stack for UploadImageService: an OkHttpClient with fixed timeouts, a
 * Retrofit instance rooted at the Config server URL, and the service proxy created from it. The
 * calls follow their dependencies: the client and Config come first, then Retrofit, then the
 * service.
 */
package com.jallanex.oss.data;

import com.google.gson.Gson;
import com.jallanex.oss.api.UploadImageService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class OssFactory {
  public static Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient,
      Config config) {
    Retrofit.Builder builder = new Retrofit.Builder();
    // Retrofit rejects a base URL whose path does not end in "/", and the relative paths in
    // UploadImageService are resolved against it.
    builder.baseUrl(config.getServerUrl());
    builder.client(okHttpClient);
    // Scalars is registered before Gson because Retrofit tries converters in registration order;
    // Gson accepts every type and would otherwise claim String and primitive bodies too.
    builder.addConverterFactory(ScalarsConverterFactory.create());
    builder.addConverterFactory(GsonConverterFactory.create(gson));
    // Lets the service methods return RxJava 2 Observables.
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    return builder.build();
  }

  public static OkHttpClient getOkHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Connecting, reading and writing each time out after 10 seconds.
    return builder.connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build();
  }

  public static UploadImageService createUploadImageService(Retrofit retrofit) {
    return retrofit.create(UploadImageService.class);
  }
}
