package com.jallanex.oss.data;

import com.google.gson.Gson;
import com.jallanex.oss.api.UploadImageService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.a.a.a_2;
import retrofit2.a.b.k;
import retrofit2.adapter.rxjava2.g_2;
import retrofit2.w;

public class OssFactory {
  /**
   * config must be non-null, and createConfig returns null when keys are missing.
   */
  public static w provideRetrofit(Gson gson, OkHttpClient okHttpClient,
      Config config) {
    w.a_2 builder = new w.a_2();
    builder.a(config.getServerUrl());
    builder.a(okHttpClient);
    builder.a(k.a());
    builder.a(a_2.a(gson));
    builder.a(g_2.a());
    return builder.a();
  }

  /**
   * Connect, read and write each get their own 10-second limit.
   */
  public static OkHttpClient getOkHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    return builder.connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build();
  }

  /**
   * The service uses the base URL and converters of the given instance.
   */
  public static UploadImageService createUploadImageService(w retrofit) {
    return retrofit.a(UploadImageService.class);
  }
}
