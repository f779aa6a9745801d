/*
 * Exposes a WebSocket connection to React Native JavaScript as a native module. Each bridge method
 * turns a ReadableMap from JavaScript into a data object and hands it to a single
 * WebSocketManager, which the module creates once and keeps for its whole life. connect must
 * supply a usable configuration before anything else makes sense. close and bridge teardown both
 * go through the same manager.
 */
package com.jallanex.websocket;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.jallanex.websocket.data.ChatMessage;
import com.jallanex.websocket.data.ClientConfig;
import com.jallanex.websocket.data.LocationReport;
import com.jallanex.websocket.data.ReceiptMessage;
import com.jallanex.websocket.ws.WebSocketManager;

import timber.log.Timber;

public class WebsocketModule extends ReactContextBaseJavaModule {

    private static final String TAG = "WebSocketModule";
    /**
     * Created in the constructor and shared by every bridge call, so all JavaScript calls act on
     * the same manager.
     */
    private WebSocketManager webSocketManager;

    public WebsocketModule(ReactApplicationContext reactContext) {
        super(reactContext);
        webSocketManager = new WebSocketManager(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name, for example as
        // NativeModules.SDWebsocket. Changing it breaks every caller on the JavaScript side.
        return "SDWebsocket";
    }

    @ReactMethod
    public void connect(ReadableMap readableMap) {
        ClientConfig clientConfig = ClientConfig.fromReadableMap(readableMap);
        // fromReadableMap returns null when url or accessToken is missing. In that case the call
        // is dropped with only a log line and open is never reached.
        if (clientConfig == null) {
            Timber.e(" config is wrong,please check");
            return;
        }
        Log.i(TAG, clientConfig.toString());
        webSocketManager.open(clientConfig);
    }

    @ReactMethod
    public void close() {
        webSocketManager.close();
    }

    @ReactMethod
    public void receiveMessage(ReadableMap readableMap) {
        // fromReadableMap yields null when message_ids is absent, and that null is passed on
        // unchanged.
        ReceiptMessage receiptMessage = ReceiptMessage.fromReadableMap(readableMap);
        webSocketManager.receiveMessage(receiptMessage);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Asks the manager to close when the React instance is destroyed, as on a reload, so the
        // connection is not left for a context that is gone.
        webSocketManager.close();
    }

    @ReactMethod
    public void sendMessage(ReadableMap readableMap) {
        // Null when message_id is missing; the null is forwarded as is.
        ChatMessage chatMessage = ChatMessage.fromReadableMap(readableMap);
        webSocketManager.sendMessage(chatMessage);
    }

    @ReactMethod
    public void reportLocation(ReadableMap readableMap) {
        LocationReport reportLocation = LocationReport.fromReadableMap(readableMap);
        webSocketManager.reportLocation(reportLocation);
    }

}
