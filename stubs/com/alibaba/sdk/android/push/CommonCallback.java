/*
 * Stand-in for Alibaba cloud push (not served by any registry): the registration callback.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
