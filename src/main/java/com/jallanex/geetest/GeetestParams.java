/*
 * Holds the four string inputs of one verification, read from the JS map keys phoneNumber,
 * captchaURL, validateURL and action.
 */
package com.jallanex.geetest;

import com.facebook.react.bridge.ReadableMap;

public class GeetestParams {
  String phoneNumber;
  String captchaUrl;
  String validateUrl;
  String action;

  static GeetestParams fromMap(ReadableMap params) {
    GeetestParams ret = new GeetestParams();
    ret.phoneNumber = params.getString("phoneNumber");
    ret.captchaUrl = params.getString("captchaURL");
    ret.validateUrl = params.getString("validateURL");
    ret.action = params.getString("action");

    return ret;
  }
}
