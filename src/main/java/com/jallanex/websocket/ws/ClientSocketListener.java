package com.jallanex.websocket.ws;

import h.a.b_2;

import org.threeten.bp.Instant;

/**
 * Forwards client events to the manager. Every handler except onOpen ignores clients that are not
 * the manager's current socket, so a stale client cannot reopen or disconnect the live one.
 */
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

    b_2.c("socket onAuth called");

    if (result) {
      b_2.c("socket auth success");
      manager.startHeartBeat();
    } else {
      b_2.b("socket onAuth fail, close socket!");
      // An auth failure disconnects instead of reopening. JS is then told the connection broke and
      // asked to clear its token.
      manager.disconnect();
      manager.postConnectedState("connection_breaked");
      manager.eventEmitter.emitEvent("ClearToken");
    }
  }

  @Override
  public void onOpen(WebSocketClient webSocketClient) {
    b_2.c("socket onOpen called");
  }

  @Override
  public void onError(WebSocketClient webSocketClient) {
    if (manager.socket != webSocketClient) {
      return;
    }
    b_2.b("socket onError called!");
    manager.reopen(true);
  }

  @Override
  public void onKickOff(WebSocketClient webSocketClient) {
    if (manager.socket != webSocketClient) {
      return;
    }
    b_2.c("socket onKickOff called!");
    manager.disconnect();
  }

  @Override
  public void onPong(WebSocketClient webSocketClient, long sentPingAt) {
    if (manager.socket != webSocketClient) {
      return;
    }
    b_2.c("socket onPong called!");
    // A pong records the heartbeat and resets the reconnector.
    manager.pendingHeartBeat = Instant.now();
    manager.reconnector.resetAttempts();
  }

  @Override
  public void onClose(WebSocketClient webSocketClient) {
    if (manager.socket != webSocketClient) {
      return;
    }
    b_2.b("socket onClose called!");
    manager.reopen(true);
  }

  @Override
  public void onPing(WebSocketClient webSocketClient, long sentPingAt) {
    if (manager.socket != webSocketClient) {
      return;
    }
    b_2.c("socket onPing called!");
    // Each ping sent arms the heartbeat timeout.
    manager.scheduleHeartBeatTimeout();
  }
}
