/*
 * Drives one Geetest verification at a time from a process-wide singleton. init must run first
 * with an Activity, because startVerify, changeLayout and destroy all use the SDK utility it
 * creates. startVerify stores the promise and params, then configures and starts the SDK flow. The
 * listener then runs CaptchaTask, whose JSON is handed to the SDK, and after the dialog result it
 * runs ValidateTask, whose reply settles the promise. The promise, params, config and stored
 * first-API result are fields shared by the listener and both tasks, and each startVerify replaces
 * them.
 */
package com.jallanex.geetest;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeetestManager {
  private static final String TAG = "GeetestModule";
  private static final GeetestManager instance = new GeetestManager();
  /**
   * Package-visible so that the listener can dismiss the dialog from its error path.
   */
  GT3GeetestUtils geetestUtils;
  /**
   * Holds the raw reply of the first API; the listener writes it and parses it again when the
   * dialog result arrives.
   */
  String result;
  /**
   * Settled by the listener or by a task, and replaced on every startVerify.
   */
  Promise promise;
  private GT3ConfigBean config;
  private GeetestParams params;

  public void destroy() {
    this.geetestUtils.destory();
  }

  public static GeetestManager getInstance() {
    return instance;
  }

  public void init(Activity activity) {
    geetestUtils = new GT3GeetestUtils(activity);
  }

  public void changeLayout(Configuration newConfig) {
    this.geetestUtils.changeDialogLayout();

  }

  public void startVerify(final GeetestParams params, final Promise promise) {
    this.promise = promise;
    this.params = params;
    // CaptchaTask later calls setApi1Json on this same config object, so the field must keep
    // pointing to it.
    this.config = new GT3ConfigBean();
    config.setPattern(1);        //设置验证码UI模式
    config.setCanceledOnTouchOutside(false);   //设置点击灰色区域是否消失
    config.setLang(null);            //设置语言
    config.setTimeout(10000);          //设置加载超时
    config.setWebviewTimeout(10000);    //设置webview加载超时
    //设置回调监听
    config.setListener(new GeetestListener(this, params));


    this.geetestUtils.init(this.config);

    this.geetestUtils.startCustomFlow();
  }

  class ValidateTask extends AsyncTask<Void, Void, String> {

    private final JSONObject body;

    public ValidateTask(JSONObject params) {
      body = params;
    }

    @Override
    protected String doInBackground(Void... voids) {
      try {
        String url = GeetestManager.this.params.validateUrl;

        Log.e(TAG, "RequestAPI2-->doInBackground-->" + body);
        // Runs on the background thread because HttpUtils.post blocks until the response arrives.
        String str = HttpUtils.post(url, body.toString());

        // 请求失败时返回非空内容，使onPostExecute走出错分支
        return str == null ? "not empty string" : str;
      } catch (Exception e) {
        Log.e(TAG, "RequestAPI2-->doInBackground-->Exception-->");
        e.printStackTrace();
        // 返回非空内容，使onPostExecute走出错分支
        return "not empty string";
      }
    }

    @Override
    protected void onPostExecute(String str) {
      Log.e(TAG, "RequestAPI2-->onPostExecute-->" + str);
      // An empty reply counts as success and resolves with the empty string.
      if (TextUtils.isEmpty(str)) {
        GeetestManager.this.geetestUtils.showSuccessDialog();
        Log.e(TAG, "RequestAPI2-->onPostExecute-->empty result");
        GeetestManager.this.promise.resolve(str);
      } else {
        try {
          JSONObject obj = new JSONObject(str);
          // A missing or null key gives null, so a reply with neither errors nor error is a
          // success. Only a reply that is not a JSON object goes to the catch and is rejected.
          JSONArray errors = obj.optJSONArray("errors");
          String error = obj.isNull("error") ? null : obj.optString("error");
          if (errors != null || error != null) {
            GeetestManager.this.geetestUtils.dismissGeetestDialog();
            // The first array entry wins: {"errors":["code expired"]} rejects with that text, and
            // {"error":"bad"} rejects with bad.
            if (errors != null && errors.length() > 0) {
              GeetestManager.this.promise.reject("GeetestError", errors.getString(0));
            } else {
              GeetestManager.this.promise.reject("GeetestError", error);
            }
          } else {
            GeetestManager.this.geetestUtils.showSuccessDialog();
            Log.e(TAG, "RequestAPI2-->onPostExecute-->noError-->");
            GeetestManager.this.promise.resolve(str);
          }
        } catch (Exception e) {
          GeetestManager.this.geetestUtils.dismissGeetestDialog();
          Log.e(TAG, "RequestAPI2-->onPostExecute-->Exception");
          GeetestManager.this.promise.reject("GeetestError", "网络异常，请稍后再试");
        }
      }
    }
  }

  class CaptchaTask extends AsyncTask<Void, Void, JSONObject> {

    @Override
    protected JSONObject doInBackground(Void... voids) {
      // Stays null when posting or parsing throws, and onPostExecute treats null as a failure.
      JSONObject params = null;
      try {
        GeetestParams geetestParams = GeetestManager.this.params;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone_number", geetestParams.phoneNumber);
        // The same phone number is sent again later in the validation body.
        jsonObject.put("client_type", "native");
        String jsonRet = HttpUtils.post(geetestParams.captchaUrl, jsonObject.toString());
        Log.e(TAG, "RequestAPI1-->doInBackground-->" + jsonRet);
        params = new JSONObject(jsonRet);
      } catch (Exception e) {
        Log.e(TAG, "RequestAPI1-->doInBackground-->Exception");
        e.printStackTrace();
      }
      return params;
    }

    /**
     * api1请求结果：成功时把json数据交给Geetest SDK继续验证，
     * 失败时关闭验证窗口并返回错误
     *
     * @param jsonObject 成功时是api1返回的json数据，失败时是null
     */
    @Override
    protected void onPostExecute(JSONObject jsonObject) {
      Log.e(TAG, "RequestAPI1-->onPostExecute --> " + jsonObject);

      if (jsonObject != null) {
        // Writes to the config of the most recent startVerify, which the SDK received in init.
        config.setApi1Json(jsonObject);//把服务器获得的数据给SDK
        GeetestManager.this.geetestUtils.getGeetest();//由SDK继续验证流程
      } else {
        GeetestManager.this.geetestUtils.dismissGeetestDialog();
        Log.e(TAG, "RequestAPI1-->onPostExecute -->empty params");
        GeetestManager.this.promise.reject("GeetestError", "网络错误，请稍后再试");
      }
    }
  }
}
