/*
 * Bridges JavaScript calls to one WebSocketClient owned by this module. connect and reportLocation
 * turn a ReadableMap into ConnectParams or a LocationReport and pass it to the client, while close
 * forwards directly.
 */
package com.ralrera.websocket;

import android.annotation.SuppressLint;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.ralrera.websocket.data.ConnectParams;
import com.ralrera.websocket.data.LocationReport;
import com.ralrera.websocket.ws.WebSocketClient;

public class WebSocketModule extends ReactContextBaseJavaModule {
  private static final String TAG = "WebSocketModule";

  private WebSocketClient webSocketClient;

  @SuppressLint("CheckResult")
  public WebSocketModule(ReactApplicationContext reactContext) {
    super(reactContext);
    // The client is built once per module instance, so every connect, close and reportLocation
    // call from JavaScript acts on this same client.
    this.webSocketClient = new WebSocketClient(reactContext);
  }

  @ReactMethod
  public void connect(ReadableMap map) {
    ConnectParams params = ConnectParams.fromMap(map);
    // The parameters are logged through toString before connecting, so whatever toString includes
    // appears in the debug log.
    Log.d(TAG, params.toString());
    webSocketClient.connect(params);
  }

  @ReactMethod
  public void close() {
    webSocketClient.close();
  }

  @ReactMethod
  public void reportLocation(ReadableMap map) {
    LocationReport report = LocationReport.fromMap(map);
    webSocketClient.reportLocation(report);
  }

  @Override
  public String getName() {
    // JS looks this module up as "RalreraWebSocket", which is not the class name.
    return "RalreraWebSocket";
  }
}
