/*
 * Receives Geetest SDK callbacks for one verification and routes them into the shared
 * GeetestManager. A button click starts the captcha request, and the first API result is stored on
 * the manager. The dialog result is merged with the request params and that stored result to build
 * the body of the validation request. A close, a failure or a parse error rejects the manager's
 * pending promise.
 */
package com.jallanex.geetest;

import android.util.Log;

import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;

import org.json.JSONObject;

class GeetestListener extends GT3Listener {
  final GeetestManager manager;
  final GeetestParams params;
  GeetestListener(GeetestManager manager, GeetestParams params) {
    this.manager = manager;
    this.params = params;
  }

  @Override
  public void onApi1Result(String result) {
    Log.e(TAG, "GT3BaseListener-->onApi1Result-->" + result);
    // Stored so that onDialogResult can later read success and captcha_session_id from it.
    manager.result = result;
  }

  @Override
  public void onApi2Result(String result) {
    Log.e(TAG, "GT3BaseListener-->onApi2Result-->" + result);
  }

  @Override
  public void onButtonClick() {
    // This is an inner-class task of the manager, and its background request fetches the data the
    // SDK needs to continue.
    manager.new CaptchaTask().execute();
  }

  @Override
  public void onClosed(int arg0) {
    Log.e(TAG, "GT3BaseListener-->onClosed-->" + arg0);
    this.manager.promise.reject("GeetestError", "用户取消验证");
  }

  @Override
  public void onDialogReady(String arg0) {
    Log.e(TAG, "GT3BaseListener-->onDialogReady-->" + arg0);
  }

  @Override
  public void onDialogResult(String result) {
    Log.e(TAG, "GT3BaseListener-->onDialogResult-->" + result);
    Log.e(TAG, "GT3BaseListener-->onDialogResult-->" + this.manager.result);
    try {
      JSONObject params = new JSONObject(result);

      params.put("phone_number", this.params.phoneNumber);
      params.put("verification_action", this.params.action);

      // This throws if onApi1Result has not stored a JSON result, which leads to the catch and a
      // rejection.
      JSONObject ret = new JSONObject(this.manager.result);

      params.put("status", ret.getInt("success"));
      params.put("captcha_session_id", ret.getString("captcha_session_id"));
      this.manager.new ValidateTask(params).execute();
    } catch (Exception e) {
      this.manager.geetestUtils.dismissGeetestDialog();
      Log.e(TAG, "GT3BaseListener-->onDialogResult-->Exception");
      this.manager.promise.reject("GeetestError", "参数解析出错");
    }
  }

  @Override
  public void onFailed(GT3ErrorBean errorBean) {
    Log.e(TAG, "GT3BaseListener-->onFailed-->" + errorBean.toString());
    this.manager.promise.reject("GeetestError", "网络错误，请稍后再试");
  }

  @Override
  public void onStatistics(String arg0) {
    Log.e(TAG, "GT3BaseListener-->onStatistics-->" + arg0);
  }

  @Override
  public void onSuccess(String arg0) {
    Log.e(TAG, "GT3BaseListener-->onSuccess-->" + arg0);
  }

  private static final String TAG = "GeetestModule";
}
