/*
 * Exposes two promise-based React Native methods, one that starts an Alipay payment and one that
 * starts an Alipay authorization. Each call builds a fresh AsyncTask that runs the SDK call in
 * doInBackground with the module's current activity, then settles the promise once in
 * onPostExecute on the main thread. Payment resolves with the SDK's "result" string, while
 * authorization parses that string for its auth_code. A missing activity or any status other than
 * "9000" rejects.
 */
package com.jallanex.alipay;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

public class AlipayModule extends ReactContextBaseJavaModule {

    /**
     * One instance per sendAuthRequest call; it carries that call's promise through to
     * onPostExecute.
     */
    class AuthCodeTask extends AsyncTask<String, Void, Map<String, String>> {

        private final Promise promise;

        AuthCodeTask(final Promise promise) {
            super();
            this.promise = promise;
        }

        @Override
        protected Map<String, String> doInBackground(String... params) {
            // getCurrentActivity belongs to the outer module. With no activity the task returns
            // null, and onPostExecute turns that into the missing-interface rejection.
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {

                AuthTask alipay = new AuthTask(currentActivity);
                return alipay.authV2(params[0], true);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            if (result == null) {
                promise.reject(new RuntimeException("支付宝授权失败，原因：缺少界面"));
                return;
            }
            // Stays null unless the status is "9000" and the result string holds an auth_code key,
            // so any other status and a missing key both reach the generic rejection.
            String finalCode = null;
            String resultStatus = result.get("resultStatus");
            if (TextUtils.equals(resultStatus, "9000")) {
                // 判断resultStatus 为“9000”则代表授权成功，具体状态码代表含义可参考授权接口文档

                String resultData = result.get("result");
                if (resultData != null) {
                    // Splitting on "&" gives key=value pairs, each split at its first "=" only. For
                    // example, "a=1&auth_code=x" becomes [a=1, auth_code=x]; an empty value stays "".
                    String[] paraStrings = resultData.split("&");
                    Map<String, String> resultMap = new HashMap<>();
                    for (int i = 0; i < paraStrings.length; i++) {
                        String[] pair = paraStrings[i].split("=", 2);
                        // A segment without "=" maps its whole text to "", and a repeated key
                        // keeps its last value.
                        resultMap.put(pair[0], pair.length > 1 ? pair[1] : "");
                    }
                    finalCode = resultMap.get("auth_code");
                }
            }
            if (finalCode != null) {
                promise.resolve(finalCode);
            } else {
                promise.reject(new RuntimeException("支付宝授权失败"));
            }
        }
    }

    /**
     * Same flow as AuthCodeTask but with payV2, resolving with the SDK's result string instead of
     * parsing it.
     */
    class PayOrderTask extends AsyncTask<String, Void, Map<String, String>> {

        private final Promise promise;

        PayOrderTask(final Promise promise) {
            super();
            this.promise = promise;
        }

        @Override
        protected Map<String, String> doInBackground(String... params) {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {

                PayTask alipay = new PayTask(currentActivity);
                return alipay.payV2(params[0], true);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Map<String, String> payMap) {
            if (payMap == null) {
                promise.reject(new RuntimeException("支付宝支付失败，原因：缺少界面"));
                return;
            }
            String resultStatus = payMap.get("resultStatus");
            if (TextUtils.equals(resultStatus, "9000")) {
                promise.resolve(payMap.get("result"));
            } else {
                // Any other status, including a missing one, rejects with the status appended,
                // e.g. "支付宝支付失败:null".
                promise.reject(new RuntimeException("支付宝支付失败:" + resultStatus));
            }
        }
    }

    @SuppressWarnings("unused")
    public AlipayModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript finds this module under this name.
        return "Alipay";
    }

    @ReactMethod
    public void pay(final String orderInfo, final String partnerId, final Promise promise) {
        // An AsyncTask instance can execute only once, so each call creates its own task.
        PayOrderTask task = new PayOrderTask(promise);
        task.execute(orderInfo);
    }

    @ReactMethod
    public void sendAuthRequest(String orderInfo, String pid, Promise promise) {
        AuthCodeTask task = new AuthCodeTask(promise);
        task.execute(orderInfo);
    }
}
