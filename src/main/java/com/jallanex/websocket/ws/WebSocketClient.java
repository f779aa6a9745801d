/*
 * Runs one WebSocket session: it opens an OkHttp-based connection, authenticates with a protobuf
 * hello, then exchanges protobuf frames tagged with a one-byte message id and forwards the results
 * to JavaScript as events. The state becomes CONNECTING on connect, AUTH once the hello is sent,
 * CONNECTED on an OK auth reply, and CLOSED on close or on an abnormal closing. Sends and handlers
 * check the state first and drop work that arrives in the wrong state. SocketEventHandler discards
 * callbacks from other connections and moves work onto the shared executor. Chat and receipt
 * requests are registered in RequestManager so that SEND_MESSAGE_RESPONSE frames can be matched to
 * them.
 */
package com.jallanex.websocket.ws;

import android.os.Build;

import com.facebook.common.logging.FLog;

import com.facebook.react.bridge.ReactContext;
import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.b_2;
import com.jallanex.websocket.event.EventEmitter;
import com.jallanex.websocket.util.DeviceIdProvider;
import com.jallanex.websocket.util.PreferenceStore;
import com.jallanex.websocket.data.ChatMessage;
import com.jallanex.websocket.data.ClientConfig;
import com.jallanex.websocket.data.Envelope;
import com.jallanex.websocket.data.LocationReport;
import com.jallanex.websocket.data.MessageResponse;
import com.jallanex.websocket.data.ReceiptMessage;
import com.jallanex.websocket.data.WebSocketMsg;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import okio.ByteString;

import pb.Msgs;

class WebSocketClient {

  /**
   * The field is static, so the sequence continues across client instances instead of restarting
   * for each connection. Chat and receipt sends use it both as the wire request id and in the
   * RequestManager key, then increment it.
   */
  private static volatile int requestSeq;

  private final int timeoutMillis = 1000;

  private ReactContext reactContext;
  private EventEmitter eventEmitter;
  private PreferenceStore store;
  private ExecutorService executor;

  interface SocketListener {

    void onAuth(WebSocketClient webSocketClient, boolean result);

    void onOpen(WebSocketClient webSocketClient);

    void onError(WebSocketClient webSocketClient);

    void onKickOff(WebSocketClient webSocketClient);

    void onPong(WebSocketClient webSocketClient, long sentPingAt);

    void onClose(WebSocketClient webSocketClient);

    void onPing(WebSocketClient webSocketClient, long sentPingAt);
  }

  enum ConnectionState {
    CONNECTING,
    AUTH,
    CONNECTED,
    CLOSED,
  }

  private ClientConfig session;

  private RequestManager requestManager;

  /**
   * null means connect has not run yet. connect proceeds only from null and nothing resets the
   * state to null, so one instance connects at most once and a reconnect needs a new
   * WebSocketClient.
   */
  private ConnectionState state = null;

  private SocketConnection socket;

  private SocketListener listener;

  /**
   * Set only on a non-OK auth reply and never cleared.
   */
  private boolean authFailed = false;

  boolean isAuthFailed() {
    return authFailed;
  }

  boolean isClosed() {
    return state != null && state == ConnectionState.CLOSED;
  }

  boolean isConnected() {
    return state != null && state == ConnectionState.CONNECTED;
  }

  WebSocketClient(
      ReactContext context,
      ExecutorService executor,
      ClientConfig session,
      RequestManager requestManager) {
    this.reactContext = context;
    this.session = session;
    this.store = new PreferenceStore(context);
    this.executor = executor;
    this.eventEmitter = new EventEmitter(reactContext);
    this.requestManager = requestManager;
  }

  /**
   * Pings are sent by hand; the OkHttp client built in connect has pingInterval 0. Outside
   * CONNECTED the request is only logged.
   */
  void sendPing() {
    if (state != ConnectionState.CONNECTED) {
      FLog.e("SDWebSocket", "send ping fail, socket not connected!");
      return;
    }
    socket.sendPing();
  }

  /**
   * Builds a new OkHttp client on each call, with automatic pings off and a 15 s connect timeout.
   * It then starts a SocketConnection whose events go to a new SocketEventHandler and marks the
   * client CONNECTING. The hello is sent later, from onOpen.
   */
  void connect(SocketListener listener) {
    if (state != null) {
      FLog.i("SDWebSocket", String.format("socket %s already connected!", this));
      return;
    }

    this.listener = listener;

    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .pingInterval(0, TimeUnit.SECONDS)
        .connectTimeout(15, TimeUnit.SECONDS)
        .build();

    Request request = new Request.Builder().url(session.getUrl()).build();
    socket = new SocketConnection(request, new SocketEventHandler(), new SecureRandom());
    socket.start(okHttpClient);
    state = ConnectionState.CONNECTING;
  }

  /**
   * Sends a normal 1000 close and nulls socket. Later callbacks from that connection then fail the
   * socket != socketCall check in SocketEventHandler and are dropped. A second call only logs.
   */
  void close() {
    if (state == ConnectionState.CLOSED) {
      FLog.e("SDWebSocket", "socket already closed!");
      return;
    }
    socket.close(1000, "");
    state = ConnectionState.CLOSED;
    socket = null;
  }

  /**
   * Valid only while CONNECTING, which onOpen finds right after the connection opens. It builds a
   * Hello2Server with the access token, the device id, a fresh random session UUID, OS and app
   * details, and the push brand, falling back to Build.BRAND. It then moves to AUTH, so the next
   * incoming frame is parsed as the auth reply.
   */
  private void sendHello() {
    if (state != ConnectionState.CONNECTING) {
      FLog.e("SDWebSocket", "could not say hello to server when socket is not connecting");
      return;
    }

    FLog.i("SDWebSocket", "hello to server.");

    String sessId = UUID.randomUUID().toString();
    // Build.BRAND and Build.MODEL fill the two %s slots of a fixed device-description template.
    String deviceName = String.format("一台%s %s", Build.BRAND, Build.MODEL);
    String brand = session.getPushBrand() != null ? session.getPushBrand() : Build.BRAND;
    Msgs.Hello2Server.Builder builder = Msgs.Hello2Server
        .newBuilder()

        .setAccessToken(session.getAccessToken())

        .setDeviceId(new DeviceIdProvider(reactContext).getDeviceId().toString())

        .setDeviceDesc(deviceName)

        // UUID
        .setSessionId(sessId)

        // Android
        .setOS("Android")

        .setOSVersion(String.valueOf(Build.VERSION.SDK_INT))

        .setAppBundleId(session.getApplicationId())

        .setAppVersion(session.getVersionName())

        .setBrand(brand)

        .setAndroidDeviceToken("");

    // Java protobuf setters reject null, so a missing device token keeps the empty default set
    // above.
    if (session.getDeviceToken() != null) {
      builder.setAndroidDeviceToken(session.getDeviceToken());
    }

    Msgs.Hello2Server hello = builder.build();

    // The hello goes out without the one-byte id prefix and through socket.send directly, because
    // sendMessage refuses to send before CONNECTED.
    socket.send(ByteString.of(hello.toByteArray()));

    state = ConnectionState.AUTH;
  }

  /**
   * Asks for messages newer than the revision stored per user under "revision" plus the user id.
   * updateRevisions raises that stored value as messages arrive, so each query resumes after the
   * newest revision seen. It runs after a successful auth and on a new_msgs notification, and does
   * nothing without a user id.
   */
  private void queryMessages() {
    if (session.getUserId() == null) {
      return;
    }

    b_2 request =
        Msgs.QueryMsgRequest.newBuilder()
            .setRevision(store.getLong("revision" + session.getUserId()))
            .build();
    sendMessage(Msgs.MessageId.QUERY_MESSAGES.getNumber(), request.toByteArray());
  }

  /**
   * Copies the report into a Location tagged with GCJ02 coordinates and wraps it with the
   * listening flag as REPORT_LOCATION. When the client is not CONNECTED, sendMessage drops the
   * frame, but the debug line below is still written.
   */
  public void reportLocation(LocationReport report) {
    Msgs.Location location =
        Msgs.Location.newBuilder()
            .setLongitude(report.getLongitude())
            .setLatitude(report.getLatitude())
            .setAltitude(report.getAltitude())
            .setDirection(report.getDirection())
            .setSpeed(report.getSpeed())
            .setAccuracy(report.getAccuracy())
            .setCoordType(Msgs.CoordTypes.GCJ02)
            .setTimestamp(report.getTimestamp())
            .build();

    b_2 payload =
        Msgs.ReportLocation.newBuilder().setLocation(location).setIsListening(report.isListening()).build();

    sendMessage(Msgs.MessageId.REPORT_LOCATION.getNumber(), payload.toByteArray());

    FLog.d("SDWebSocket", "report location:" + report);
  }

  /**
   * Builds a ride-chat text payload and wraps it in a SendMessageRequest for the target client and
   * user. Before sending, it registers an Envelope holding the request id, the message id, the
   * request and the original ChatMessage. For example, with requestSeq 7 the request carries id 7,
   * the key is makeKey(userId, 7), and the sequence moves on to 8.
   */
  public void sendChatMessage(ChatMessage chatMessage) {
    Msgs.MessagePayloadRideChat payload =
        Msgs.MessagePayloadRideChat.newBuilder()
            .setRideId(chatMessage.getRideId())
            .setTimestamp(WebSocketMsg.toGoogleTimeStamp(chatMessage.getTimeStamp()))
            .setFromAppId(chatMessage.getFromAppId())
            .setFromName(session.getUserName())
            .setFromUserId(chatMessage.getFromUserId())
            .setMessageId(chatMessage.getMessageId())
            .setType(Msgs.MessagePayloadRideChat.Type.TYPE_TEXT)
            .setText(chatMessage.getMessage())
            .build();

    Msgs.SendMessageRequest.Builder builder = Msgs.SendMessageRequest.newBuilder();

    builder
        .setRequestId(requestSeq)
        .setMessageTypeId("/ride/chat")
        .setToClientId(chatMessage.getToClientId())
        .setToUserId(chatMessage.getToUserId())
        .setPayload(payload.toByteString());

    b_2 request = builder.build();

    Envelope envelope = new Envelope(
        requestSeq,
        Arrays.asList(chatMessage.getMessageId()),
        request,
        chatMessage,
        chatMessage.getTimeStamp());

    // The envelope is registered before sendMessage's state check, so it is tracked even when the
    // frame is dropped because the client is not CONNECTED.
    requestManager.addRequest(RequestManager.makeKey(session.getUserId(), requestSeq), envelope);

    requestSeq++;
    sendMessage(Msgs.MessageId.SEND_MESSAGE_REQUEST.getNumber(), request.toByteArray());
  }

  /**
   * Same flow as sendChatMessage, but the payload is a read receipt sent under /ride/chat/receipt.
   * Its envelope carries every acknowledged message id, where a chat envelope carries a
   * one-element list.
   */
  public void sendChatReceipt(ReceiptMessage receiptMessage) {
    Msgs.MessagePayloadRideChatReceipt.Builder builder = Msgs.MessagePayloadRideChatReceipt.newBuilder();
    builder
        .addAllMessageIds(receiptMessage.getMessageIds())
        .setType(Msgs.MessagePayloadRideChatReceipt.Type.TYPE_READ_RECEIPT)
        .setTimestamp(WebSocketMsg.toGoogleTimeStamp(receiptMessage.getTimestamp()));

    Msgs.MessagePayloadRideChatReceipt payload = builder.build();

    Msgs.SendMessageRequest.Builder requestBuilder = Msgs.SendMessageRequest.newBuilder();
    requestBuilder
        .setMessageTypeId("/ride/chat/receipt")
        .setRequestId(requestSeq)
        .setToClientId(receiptMessage.getToClientId())
        .setToUserId(receiptMessage.getToUserId())
        .setPayload(payload.toByteString());

    b_2 request = requestBuilder.build();

    Envelope envelope = new Envelope(
        requestSeq,
        receiptMessage.getMessageIds(),
        request,
        receiptMessage,
        receiptMessage.getTimestamp());
    requestManager.addRequest(RequestManager.makeKey(session.getUserId(), requestSeq), envelope);
    requestSeq++;
    sendMessage(Msgs.MessageId.SEND_MESSAGE_REQUEST.getNumber(), request.toByteArray());
  }

  /**
   * Frame layout: one id byte, then the payload. Only the low 8 bits of messageId survive; for
   * example 300 & 0xff = 44. Anything sent before CONNECTED is dropped with only a log line.
   */
  public void sendMessage(int messageId, byte[] payload) {
    if (state != ConnectionState.CONNECTED) {
      FLog.e("SDWebSocket", "can't send message since the socket is not connected.");
      return;
    }
    try {
      FLog.i("SDWebSocket", String.format("send Message %s", Msgs.MessageId.forNumber(messageId)));
      // first byte carries the message id, the rest is the payload
      ByteString bs = ByteString.of(new byte[] {(byte) (messageId & 0xff)});
      Buffer buffer = new Buffer();
      buffer.write(bs);
      buffer.write(payload);
      socket.send(ByteString.of(buffer.readByteArray()));
    } catch (IllegalStateException e) {
      FLog.e("SDWebSocket", e.getMessage(), e);
      listener.onError(this);
    }
  }

  /**
   * The parameter shadows the state field. It is the status text JS receives in ConnectionStatus:
   * connecting, success or connection_breaked.
   */
  private void postConnectionState(String state) {
    FLog.i("SDWebSocket", "post connected state: " + state);
    eventEmitter.emitEvent("ConnectionStatus", state);
  }

  /**
   * The auth reply has no id byte, so the whole frame is parsed as a Hello2Client, and a parse
   * failure is reported as an error while the state stays AUTH. On OK the client becomes CONNECTED
   * before the events and the query run, because queryMessages goes through sendMessage, which
   * requires CONNECTED. On any other AuthError it only sets authFailed. In both cases the result
   * then goes to listener.onAuth.
   */
  private void handleAuthResponse(byte[] response) {
    if (state != ConnectionState.AUTH) {
      FLog.e("SDWebSocket", "could not say hello to client when socket is not auth");
      return;
    }

    Msgs.Hello2Client resp;
    try {
      resp = Msgs.Hello2Client.parseFrom(response);
    } catch (InvalidProtocolBufferException e) {
      listener.onError(this);
      return;
    }

    if (resp == null) {
      listener.onError(this);
      return;
    }

    boolean authed = resp.getError() == Msgs.Hello2Client.AuthError.OK;

    if (authed) {
      FLog.i("SDWebSocket", "authorised OK");
      state = ConnectionState.CONNECTED;
      postConnectionState("success");
      eventEmitter.emitEvent("AuthSucceed");
      queryMessages();
    } else {
      FLog.e("SDWebSocket", "authorised fail");
      authFailed = true;
    }

    listener.onAuth(this, authed);
  }

  /**
   * Reads byte 0 as a MessageId. KICK_REQUEST and SEND_MESSAGE_RESPONSE are parsed here from the
   * bytes after it. Every other id goes through WebSocketMsg.convert, updates the stored revision
   * and is emitted as WebSocketMessage, except a new_msgs notification, which triggers a fresh
   * query instead.
   */
  private void handleReceivedMessage(ByteString message) {
    if (state != ConnectionState.CONNECTED) {
      FLog.e("SDWebSocket", "con not handle message when socket is not connected!");
      return;
    }

    // getByte is signed, so a byte 0xC8 (200) is looked up as -56. An id with no matching
    // MessageId is skipped below.
    Msgs.MessageId messageId = Msgs.MessageId.forNumber(message.getByte(0));

    if (messageId == null) {
      FLog.e("SDWebSocket", "messageId is null, skip");
      return;
    }
    FLog.i("SDWebSocket", "handleReceivedMessage messageId:" + messageId.toString());

    // A kick naming another device emits KickOut with that device's description. In every case the
    // listener gets onKickOff, so a kick carrying this device's own id disconnects without a
    // KickOut event.
    if (messageId == Msgs.MessageId.KICK_REQUEST) {
      DeviceIdProvider deviceIdProvider = new DeviceIdProvider(reactContext);
      String myDeviceId = deviceIdProvider.getDeviceId().toString();

      try {
        Msgs.KickRequest request = Msgs.KickRequest.parseFrom(message.substring(1).toByteArray());
        if (!request.getDeviceId().equals(myDeviceId)) {
          eventEmitter.emitEvent("KickOut", request.getDeviceDescription());
        }
        listener.onKickOff(this);
      } catch (InvalidProtocolBufferException e) {
        FLog.e("SDWebSocket", e.getMessage(), e);
        listener.onError(this);
      }
      return;
    }
    if (messageId == Msgs.MessageId.SEND_MESSAGE_RESPONSE) {
      try {
        Msgs.SendMessageResponse response = Msgs.SendMessageResponse.parseFrom(message.substring(1).toByteArray());
        int requestId = response.getRequestId();
        FLog.i("SDWebSocket", "SendMessageResponse requestId = " + requestId);
        // Rebuilds the user-id-plus-request-id key used at registration. An unknown id gives a
        // null envelope, which the code below tolerates.
        String key = RequestManager.makeKey(session.getUserId(), requestId);
        Envelope envelope = requestManager.getRequest(key);

        // if success then remove directly
        Msgs.SendMessageResponse.Status state = response.getStatus();
        // STATUS_OK drops the tracking entry and falls through to emit MessageResponse.
        if (state == Msgs.SendMessageResponse.Status.STATUS_OK) {
          requestManager.removeRequest(key);
        } else {
          Envelope e = requestManager.getRequest(key);
          // The retry budget lives in the envelope's own RetryController. A retry returns without
          // emitting MessageResponse, so JS sees only the final outcome. An untracked request id
          // (no envelope) cannot be retried and goes straight to the error.
          boolean shouldRetry = e != null && e.getState().shouldRetry();
          if (!shouldRetry) {
            requestManager.removeRequest(key);

            // display error message
            Map<String, String> map = new HashMap<>();
            // The list is stored as text, so ids a and b produce {"message_ids":"[a, b]"}, and a
            // missing envelope produces {"message_ids":"[]"}.
            map.put("message_ids", envelope != null ? envelope.getMessageIds().toString() : "[]");
            String json = new Gson().toJson(map);
            eventEmitter.emitEvent("MessageError", json);
          } else {
            requestManager.retryRequest(key);
            return;
          }
        }

        // Reached on OK and on a failure with no retry left, so a final failure sends JS both
        // MessageError and MessageResponse. The response carries the numeric status and an
        // envelope that is null for an unknown id.
        MessageResponse msgResponse =
            MessageResponse.genResponse(requestId, response.getStatus().getNumber(), envelope);

        String json = new Gson().toJson(msgResponse);
        eventEmitter.emitEvent("MessageResponse", json);

      } catch (InvalidProtocolBufferException e) {
        FLog.e("SDWebSocket", e.getMessage(), e);
        listener.onError(this);
      }
      return;
    }

    // convert receives the whole frame, id byte included, with the user id.
    WebSocketMsg msg = WebSocketMsg.convert(message, session.getUserId());
    if (msg == null) {
      FLog.e("SDWebSocket", "cannot parse web socket message");
      return;
    }
    updateRevisions(msg);

    // A new_msgs notification is not emitted; it only starts a new query with the current stored
    // revision.
    if (messageId == Msgs.MessageId.NOTIFICATION) {
      if (msg.notification != null && msg.notification.id.equals("new_msgs")) {
        FLog.i("SDWebSocket", "new_msgs ================>>>>>>>>>>>>>>>>>>");

        queryMessages();
        return;
      }
    }

    String json = new Gson().toJson(msg);
    eventEmitter.emitEvent("WebSocketMessage", json);
  }

  /**
   * Keeps the stored revision at the highest one seen, re-reading the store for each message. For
   * example, a batch with revisions 5, 9 and 7 over a stored 6 writes only 9. Messages with a null
   * revision are skipped.
   */
  private void updateRevisions(WebSocketMsg msg) {
    if (session.getUserId() != null && msg.messages != null) {
      for (WebSocketMsg.Msg m : msg.messages) {
        long oldRevision = store.getLong("revision" + session.getUserId());
        FLog.i("SDWebSocket", "revision = " + oldRevision + " message revision =" + m.revision);
        if (m.revision != null && oldRevision < m.revision) {
          store.putLong("revision" + session.getUserId(), m.revision);
        }
      }
    }
  }

  /**
   * Receives SocketConnection callbacks and runs each on the executor. The open, message, closing
   * and failure callbacks first check that they come from the current socket. onPing and onPong
   * carry no SocketCall and are forwarded without that check.
   */
  class SocketEventHandler extends WebSocketListener {

    /**
     * Written when a ping is reported and passed to onPong as the send time of the ping being
     * answered; it stays 0 until the first ping.
     */
    private long lastPingTime = 0;

    /**
     * Records when a ping went out and reports it through onPing.
     */
    @Override
    public void onPing() {
      executor.execute(
          () -> {
            lastPingTime = System.currentTimeMillis();
            listener.onPing(WebSocketClient.this, lastPingTime);
          });
    }

    @Override
    public void onPong() {
      executor.execute(
          () -> {
            listener.onPong(WebSocketClient.this, lastPingTime);
          });
    }

    @Override
    public void onOpen(SocketCall socketCall, Response response) {
      if (socket != socketCall) {
        return;
      }

      // JS sees connecting and the listener sees the open before the hello is sent.
      executor.execute(
          () -> {
            FLog.i("SDWebSocket", "onOpen");

            postConnectionState("connecting");

            listener.onOpen(WebSocketClient.this);

            sendHello();
          });
    }

    @Override
    public void onMessage(SocketCall socketCall, ByteString message) {
      if (socket != socketCall) {
        return;
      }

      executor.execute(
          () -> {
            // The state decides how a frame is read. In AUTH the whole frame is the auth reply. In
            // CONNECTED it must be non-empty, since handleReceivedMessage reads byte 0. In
            // CONNECTING or CLOSED it is logged and dropped.
            if (state == ConnectionState.AUTH) {
              handleAuthResponse(message.toByteArray());
            } else if (state == ConnectionState.CONNECTED) {
              int size = message.size();

              if (size > 0) {
                handleReceivedMessage(message);
              } else {
                FLog.e("SDWebSocket", "onMessage the message size is zero.");
              }
            } else {
              FLog.e(
                  "SDWebSocket",
                  String.format(
                      "onMessage cannot process message when state is: %s", state.toString()));
            }
          });
    }

    @Override
    public void onClosing(SocketCall socketCall, int code, String reason) {
      if (socket != socketCall) {
        return;
      }

      // A normal 1000 closure returns without touching the state or the listener. Any other code
      // marks the client CLOSED, reports connection_breaked and calls listener.onClose, which
      // ClientSocketListener turns into a reopen.
      executor.execute(
          () -> {
            int normalCode = 1000;
            if (code == normalCode) {
              return;
            }
            FLog.e(
                "SDWebSocket", String.format("onClosed: code: %d, reason: %s", code, reason));

            state = ConnectionState.CLOSED;

            postConnectionState("connection_breaked");

            listener.onClose(WebSocketClient.this);
          });
    }

    @Override
    public void onFailure(SocketCall socketCall, Throwable t, Response response) {
      if (socket != socketCall) {
        return;
      }

      // A transport failure leaves the state unchanged and only calls onError, which
      // ClientSocketListener turns into a reopen.
      executor.execute(
          () -> {
            FLog.e("SDWebSocket", String.format("onFailure: %s", t.getMessage()));

            listener.onError(WebSocketClient.this);
          });
    }
  }
}
