/*
 * Owns one WebSocket connection and runs connect, send, close and heartbeat work on a
 * single-thread executor, so changes to the socket and config happen in order. open stores the
 * config and connects. HeartBeatScheduler ticks arrive on RxBus as EmptyHolder and become pings.
 * scheduleHeartBeatTimeout reopens the socket when no heartbeat answer is recorded in time. reopen
 * tears everything down, reports connection_breaked and connects again. Results reach React Native
 * as MessageResponse and ConnectionStatus events.
 */
package com.jallanex.websocket.ws;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.facebook.react.bridge.ReactContext;
import com.google.gson.Gson;
import com.jallanex.websocket.retry.JitteredBackoff;
import com.jallanex.websocket.retry.RetryConfig;
import com.jallanex.websocket.retry.RetryTimer;
import com.jallanex.websocket.event.EmptyHolder;
import com.jallanex.websocket.event.EventEmitter;
import com.jallanex.websocket.util.NetworkChecker;
import com.jallanex.websocket.util.RxBus;
import com.jallanex.websocket.data.ChatMessage;
import com.jallanex.websocket.data.ClientConfig;
import com.jallanex.websocket.data.Envelope;
import com.jallanex.websocket.data.LocationReport;
import com.jallanex.websocket.data.ReceiptMessage;
import com.jallanex.websocket.data.MessageResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.Instant;
import pb.Msgs;
import timber.log.Timber;

public class WebSocketManager implements MessageCallback {

  volatile WebSocketClient socket;
  /**
   * Cleared when a timeout is armed; only a non-null value set within the next 3 seconds stops
   * that timeout from reopening the socket.
   */
  volatile Instant pendingHeartBeat;

  ExecutorService executor;
  NetworkChecker  networkChecker;
  EventEmitter    eventEmitter;
  RetryTimer      reconnector;
  Disposable networkDisposable;
  private ReactContext      context;
  private ClientConfig      config;
  private RxBus             eventBus;
  private BroadcastReceiver networkReceiver;
  private RequestManager requestManager;
  private HeartBeatScheduler heartBeatScheduler;
  private Disposable heartBeatTimeout;

  @SuppressLint("CheckResult")
  public WebSocketManager(ReactContext context) {
    this.context = context;
    this.networkChecker = new NetworkChecker(context);
    this.executor = Executors.newSingleThreadExecutor();
    this.eventEmitter = new EventEmitter(context);
    this.eventBus = RxBus.getInstance();
    // Each heartbeat tick, from either scheduler mode, is moved onto the executor so the ping is
    // ordered with other socket work.
    eventBus.toObservable(EmptyHolder.class).subscribe((holder) -> {
      executor.execute(() -> this.sendHeartBeat());
    });
    var retryConfig = new RetryConfig();
    retryConfig.setMaxDelay(30 * 1000);
    var backoff = new JitteredBackoff(retryConfig);
    this.reconnector = new RetryTimer(backoff);
    this.requestManager = new RequestManager();
    this.requestManager.setListener(this);
  }

  final void startHeartBeat() {
    if (this.heartBeatScheduler == null) {
      Timber.i("start heart beat scheduler");
      // Reads config, so it can only run after open has set one; the null check makes later calls
      // no-ops until disconnect clears the scheduler.
      this.heartBeatScheduler = new HeartBeatScheduler(this.config.getMode());
      this.heartBeatScheduler.start(this.context.getApplicationContext());
    }

  }

  private void registerNetworkReceiver() {
    if (this.networkReceiver != null) {
      return;
    }
    Timber.i("add network receiver!");

    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    this.networkReceiver = new NetworkReceiver(this);
    this.context.registerReceiver(networkReceiver, filter);
  }

  final void disconnect() {
    // Tears down in a fixed order: the network receiver and its subscription, the pending
    // heartbeat timeout, the scheduler (which in mode 1 also stops the service and cancels the
    // alarm), then the socket. Each field is nulled so connectSocket and startHeartBeat can
    // rebuild it.
    this.unregisterNetworkReceiver();

    if (this.heartBeatTimeout != null) {
      Timber.i("dispose heart beat timeout");
      this.heartBeatTimeout.dispose();
      this.heartBeatTimeout = null;
    }

    if (this.heartBeatScheduler != null) {
      Timber.i("clear heart beat scheduler");
      this.heartBeatScheduler.stop(this.context.getApplicationContext());
      this.heartBeatScheduler = null;
    }

    if (this.socket != null) {
      Timber.i("close socket");
      this.socket.close();
      this.socket = null;
    }
  }

  private void sendHeartBeat() {
    if (this.socket == null) {
      return;
    }
    Timber.i("heart beat!");
    this.socket.sendPing();
  }

  final void connectSocket() {
    // A socket that exists but is not closed counts as connecting or connected, so a second
    // connect is refused rather than opening a parallel connection.
    if (socket != null && !socket.isClosed()) {
      Timber.e("socket is connecting or connected!");
      return;
    }

    if (this.config == null) {
      Timber.e("you must set config when open socket!");
      return;
    }

    // The receiver is registered before the connectivity check, so it stays registered when the
    // method returns early for lack of network.
    this.registerNetworkReceiver();
    if (!this.networkChecker.isConnected()) {
      Timber.e("network not available");
      this.postConnectedState("network_disable");
      return;
    }
    Timber.i("connect socket");
    // Each connect builds a new client that shares this executor, config and request manager.
    this.socket = new WebSocketClient(this.context, this.executor, this.config, this.requestManager);
    this.socket.connect(new ClientSocketListener(this));
  }

  private void unregisterNetworkReceiver() {
    if (this.networkReceiver == null) {
      return;
    }
    Timber.i("remove network receiver");
    if (this.networkDisposable != null && !this.networkDisposable.isDisposed()) {
      this.networkDisposable.dispose();
      this.networkDisposable = null;
    }

    this.context.unregisterReceiver(networkReceiver);
    this.networkReceiver = null;
  }

  final void scheduleHeartBeatTimeout() {
    // Resetting first means only an answer recorded after this call counts; an earlier live timer
    // is disposed so just one check is pending.
    this.pendingHeartBeat = null;
    if (this.heartBeatTimeout != null && !this.heartBeatTimeout.isDisposed()) {
      this.heartBeatTimeout.dispose();
    }
    // Example: armed at time t, the check runs on the executor at about t+3 s; if pendingHeartBeat
    // is still null and the socket reports connected, reopen(false) reconnects at once with no
    // backoff.
    this.heartBeatTimeout = Observable.timer(3, TimeUnit.SECONDS).subscribe((e) -> executor.execute(() -> {
      boolean connected = this.socket != null && socket.isConnected();
      if (pendingHeartBeat == null && connected) {
        Timber.e("heart beat time out, reopen socket!");
        this.reopen(false);
      }
    }));
  }

  public void open(ClientConfig config) {
    executor.execute(() -> {
      Timber.i("open called, open socket");
      // Config is set on the executor, so tasks queued later see it.
      this.config = config;
      this.connectSocket();
    });
  }

  public void reportLocation(LocationReport report) {
    executor.execute(() -> {
      if (socket == null) {
        return;
      }
      Timber.i("reportLocation called");
      socket.reportLocation(report);
    });
  }

  /**
   * Builds the payload reported when a chat message cannot be sent: a response of type chat with
   * status 4 and an info map that echoes the message fields.
   */
  private HashMap buildMessageResponse(ChatMessage msg) {
    // build sender resp event
    HashMap info = new HashMap();
    info.put("message_id", msg.getMessageId());
    info.put("timestamp", msg.getTimeStamp());
    info.put("ride_id", msg.getRideId());
    info.put("message_id", msg.getMessageId());
    info.put("from_app_id", msg.getFromAppId());
    info.put("text", msg.getMessage());
    info.put("from_user_id", msg.getFromUserId());
    info.put("to_user_id", msg.getToUserId());
    info.put("type", msg.getChatType());
    info.put("image_url", msg.getImageUrl());
    info.put("voice_url", msg.getVoiceUrl());

    HashMap chatResp = new HashMap();
    chatResp.put("type", "chat");
    chatResp.put("status", 4);
    chatResp.put("info", info);

    HashMap response = new HashMap();
    response.put("response", chatResp);
    return response;
  }

  public void sendMessage(ChatMessage msg) {
    executor.execute(() -> {
      if (socket == null) {
        // With no socket, the caller still gets a MessageResponse, built from the message and
        // carrying status 4 instead of a server reply.
        String resp = new Gson().toJson(buildMessageResponse(msg));
        this.eventEmitter.emitEvent("MessageResponse", resp);
        return;
      }

      Timber.i("send message");
      if (msg == null) {
        return;
      }
      socket.sendChatMessage(msg);
    });
  }

  public void receiveMessage(ReceiptMessage msg) {
    executor.execute(() -> {
      if (socket == null) {
        String resp = new Gson().toJson(this.buildReceiptResponse(msg));
        this.eventEmitter.emitEvent("MessageResponse", resp);
        return;
      }

      Timber.i("receive message");
      if (msg == null) {
        return;
      }
      socket.sendChatReceipt(msg);
    });
  }

  @Override
  public void onRetry(Envelope envelope) {
    // Runs on the calling thread rather than the executor. Only SendMessageRequest envelopes are
    // sent again, as serialized protobuf under SEND_MESSAGE_REQUEST; other requests are ignored.
    int requestId = envelope.getRequestId();
    Object request = envelope.getRequest();
    Timber.e("onRetry sendMessage id = " + requestId);
    if (request instanceof Msgs.SendMessageRequest) {
      Timber.e("onRetry message id = " + requestId);
      com.google.protobuf.b_2 msg = (Msgs.SendMessageRequest) request;
      if (socket == null) {
        return;
      }
      socket.sendMessage(Msgs.MessageId.SEND_MESSAGE_REQUEST.getNumber(), msg.toByteArray());
    }
  }

  public void close() {
    this.executor.execute(() -> {
      Timber.i("close called!");
      this.disconnect();
    });
  }

  void reopen(boolean reconn) {
    Timber.i("reopen called!");
    // Checked before disconnect because disconnect nulls the socket and would lose the auth-failed
    // state; an auth-failed socket is left in place and is not retried.
    if (socket != null && socket.isAuthFailed()) {
      Timber.e("reopen fail, socket is auth failed!");
      return;
    }

    this.disconnect();
    this.postConnectedState("connection_breaked");
    if (reconn) {
      // Only callers passing true wait on the jittered backoff; the heartbeat timeout passes false
      // and reconnects at once.
      this.reconnector.waitBeforeRetry();
    }
    this.connectSocket();
  }

  private HashMap buildReceiptResponse(ReceiptMessage msg) {
    HashMap info = new HashMap();
    info.put("timestamp", msg.getTimestamp());

    HashMap chatResp = new HashMap();
    chatResp.put("type", "receipt");
    chatResp.put("status", 4);
    chatResp.put("info", info);

    HashMap response = new HashMap();
    response.put("response", chatResp);
    return response;
  }

  void postConnectedState(String state) {
    Timber.i("post connected state: " + state);
    this.eventEmitter.emitEvent("ConnectionStatus", state);
  }

  @Override
  public void onTimeout(Envelope envelope) {
    Timber.d("onTimeOut= " + envelope.getRequestId());
    Object request = envelope.getRequest();
    if (request instanceof Msgs.SendMessageRequest) {
      // A timed-out send is reported with the same status 4 used for the no-socket fallback.
      String resp = new Gson().toJson(MessageResponse.genResponse(envelope.getRequestId(), 4, envelope));
      this.eventEmitter.emitEvent("MessageResponse", resp);
    }
  }
}
