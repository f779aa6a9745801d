package com.lorrorix.travel.ui.test;

import com.lorrorix.travel.data.session.UserSession;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import retrofit2.Retrofit;
import timber.log.Timber;

/** The test screen's client: drops the session's token, and sends texts on a web socket to the server. */
public class TestClient {
  private final UserSession session;
  private final OkHttpClient http;
  private final Retrofit retrofit;
  private WebSocket socket;

  @Inject
  TestClient(UserSession session, OkHttpClient http, Retrofit retrofit) {
    this.session = session;
    this.http = http;
    this.retrofit = retrofit;
  }

  void crashToken() {
    session.setToken(null);
  }

  void send(String text) {
    if (socket == null) {
      socket = http.newWebSocket(new Request.Builder().url(retrofit.baseUrl()).build(), new WebSocketListener() {
        @Override public void onFailure(WebSocket webSocket, Throwable t, Response response) {
          Timber.w(t, "web socket failed");
        }
      });
    }
    socket.send(text);
  }
}
