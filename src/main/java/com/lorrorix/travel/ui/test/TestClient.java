/*
 * Opens its web socket lazily on the first send and reuses that socket for every later text;
 * socket failures are only logged through Timber.
 */
package com.lorrorix.travel.ui.test;

import com.lorrorix.travel.data.session.UserSession;
import com.lorrorix.travel.util.Config;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import timber.log.Timber;

/** The test screen's client: drops the session's token, and sends texts on a web socket to the server (the "socket_url" setting). */
public class TestClient {
  private final UserSession session;
  private final OkHttpClient http;
  private WebSocket socket;

  @Inject
  TestClient(UserSession session, OkHttpClient http) {
    this.session = session;
    this.http = http;
  }

  void crashToken() {
    session.setToken(null);
  }

  void send(String text) {
    // The check and creation are not synchronized, so lazy creation assumes sends arrive from one
    // thread.
    if (socket == null) {
      // The address is read from the socket_url config entry at first send only, so later changes
      // to it do not affect the open socket.
      socket = http.newWebSocket(new Request.Builder().url(Config.get("socket_url")).build(), new WebSocketListener() {
        @Override public void onFailure(WebSocket webSocket, Throwable t, Response response) {
          Timber.w(t, "web socket failed");
        }
      });
    }
    socket.send(text);
  }
}
