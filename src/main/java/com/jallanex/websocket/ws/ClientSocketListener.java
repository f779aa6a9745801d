/*
 * Reacts to WebSocketClient lifecycle callbacks by driving the shared WebSocketManager. It starts
 * the heartbeat after a successful auth, reopens on error or close, disconnects on a kick or a
 * failed auth, and records liveness on pong. Every handler except onOpen first compares the
 * reporting client with manager.socket and ignores callbacks from any other client, so a replaced
 * connection cannot tear down or reopen the current one. It reads and writes manager fields
 * directly.
 */
package com.jallanex.websocket.ws;

import timber.log.Timber;

import org.threeten.bp.Instant;

class ClientSocketListener implements WebSocketClient.SocketListener {

  final WebSocketManager manager;

  ClientSocketListener(WebSocketManager manager) {
    this.manager = manager;
  }

  @Override
  public void onAuth(WebSocketClient webSocketClient, boolean result) {
    if (manager.socket != webSocketClient) {
      return;
    }

    Timber.i("socket onAuth called");

    if (result) {
      Timber.i("socket auth success");
      manager.startHeartBeat();
    } else {
      Timber.e("socket onAuth fail, close socket!");
      // Unlike error or close, a failed auth does not reopen: it disconnects, reports
      // connection_breaked and emits ClearToken to JS.
      manager.disconnect();
      manager.postConnectedState("connection_breaked");
      manager.eventEmitter.emitEvent("ClearToken");
    }
  }

  @Override
  public void onOpen(WebSocketClient webSocketClient) {
    Timber.i("socket onOpen called");
  }

  @Override
  public void onError(WebSocketClient webSocketClient) {
    if (manager.socket != webSocketClient) {
      return;
    }
    Timber.e("socket onError called!");
    manager.reopen(true);
  }

  @Override
  public void onKickOff(WebSocketClient webSocketClient) {
    if (manager.socket != webSocketClient) {
      return;
    }
    Timber.i("socket onKickOff called!");
    manager.disconnect();
  }

  @Override
  public void onPong(WebSocketClient webSocketClient, long sentPingAt) {
    if (manager.socket != webSocketClient) {
      return;
    }
    Timber.i("socket onPong called!");
    // A pong proves the link is alive, so its arrival time goes into pendingHeartBeat and the
    // reconnector's attempt count is reset.
    manager.pendingHeartBeat = Instant.now();
    manager.reconnector.resetAttempts();
  }

  @Override
  public void onClose(WebSocketClient webSocketClient) {
    if (manager.socket != webSocketClient) {
      return;
    }
    Timber.e("socket onClose called!");
    manager.reopen(true);
  }

  @Override
  public void onPing(WebSocketClient webSocketClient, long sentPingAt) {
    if (manager.socket != webSocketClient) {
      return;
    }
    Timber.i("socket onPing called!");
    // A ping arms the manager's heartbeat timeout, and onPong records the reply time in
    // pendingHeartBeat.
    manager.scheduleHeartBeatTimeout();
  }
}
