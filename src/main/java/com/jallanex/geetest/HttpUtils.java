/*
 * Sends JSON over a synchronous HTTP POST using one shared OkHttp client.
 */
package com.jallanex.geetest;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    /**
     * Shared so that all requests reuse one client and its connection pool.
     */
    private static OkHttpClient client = new OkHttpClient();

    public static String post(String url, String json) {
        client.followRedirects();
        client.followSslRedirects();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder().post(body).url(url).build();
        try {
            // execute blocks the calling thread, so callers run it from background tasks.
            Response response = client.newCall(request).execute();
            Log.i("HttpUtils", " status:" + response.code() + response.message());
            // The body is returned for any status code; only an IOException leads to null.
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
