/*
 * Callbacks that a socket call reports to: open, ping, pong, binary and text messages, closing,
 * closed and failure. Text messages and onClosed do nothing by default; the rest are abstract.
 */
package com.jallanex.websocket.ws;

import okhttp3.Response;
import okio.ByteString;

public abstract class WebSocketListener {

    public abstract void onOpen(SocketCall call, Response response);

    public abstract void onPing();

    public abstract void onFailure(SocketCall call, Throwable t, Response response);

    public abstract void onMessage(SocketCall call, ByteString bytes);

    public void onMessage(SocketCall call, String text) {
    }

    public abstract void onClosing( SocketCall call, int code, String reason);

    public abstract void onPong();

    public void onClosed(SocketCall call, int code, String reason) {

    }
}
