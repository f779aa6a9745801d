/*
 * Serves as the error consumer of an RxJava subscription. Every throwable is logged with Timber. A
 * failure that isn't an HttpException, such as a dropped connection, reaches onFailure with a null
 * code, status 0 and the fixed default message.
 */
package com.lorrorix.travel.util.error;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrorix.travel.util.UiUtils;

import io.reactivex.functions.Consumer;
import retrofit2.HttpException;
import timber.log.Timber;

/**
 * Reads a failed call's HTTP status and the server's error code and description
 * ({"error": ..., "error_description": ...}) and hands them to onFailure, then onError, which
 * shows the description. Callers override either to act on a code or a status.
 */
public class ErrorCallback implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        Timber.w(throwable);
        String code = null;
        String description = "当前网络状况不佳";
        // A status of 0 marks a failure that had no HTTP response.
        int status = 0;
        if (throwable instanceof HttpException) {
            HttpException http = (HttpException) throwable;
            status = http.code();
            // The status line's message is kept when the body has no error_description.
            description = http.message();
            try {
                // A missing body, text that isn't JSON, or JSON that isn't an object all fall to
                // the catch, leaving the status message and a null code.
                JsonObject body = new JsonParser().parse(http.response().errorBody().string()).getAsJsonObject();
                // For example, a body of {"error":"invalid_grant"} gives code invalid_grant and
                // keeps the status message as the description.
                code = body.has("error") ? body.get("error").getAsString() : null;
                description = body.has("error_description") ? body.get("error_description").getAsString() : description;
            } catch (Exception e) {
                Timber.w(e, "unreadable error body");
            }
        }
        onFailure(code, description, status);
    }

    /**
     * Override this to act on the status too. DataLayerTest overrides onError instead, which also
     * drops the toast.
     */
    public void onFailure(String code, String description, int status) {
        onError(code, description);
    }

    public void onError(String code, String description) {
        UiUtils.showToast(description);
    }
}
