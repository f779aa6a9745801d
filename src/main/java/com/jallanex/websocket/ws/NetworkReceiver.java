/*
 * Broadcast receiver that acts only while the manager's network checker reports a connection. It
 * then waits two seconds and runs connectSocket on the manager's executor.
 */
package com.jallanex.websocket.ws;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Observable;

import timber.log.Timber;

import java.util.concurrent.TimeUnit;

class NetworkReceiver extends BroadcastReceiver {

  final WebSocketManager manager;

  NetworkReceiver(WebSocketManager manager) {
    this.manager = manager;
  }

  @SuppressLint("CheckResult")
  @Override
  public void onReceive(Context context, Intent intent) {
    if (!manager.networkChecker.isConnected()) {
      return;
    }

    // Each broadcast overwrites networkDisposable with a new timer, so the field holds only the
    // latest one. The reconnect runs on the executor, not on the timer's thread.
    manager.networkDisposable =
        Observable.timer(2, TimeUnit.SECONDS)
            .subscribe(
                ignored -> {
                  manager.executor.execute(
                      () -> {
                        Timber.i("network available, try open socket!");
                        manager.connectSocket();
                      });
                });
  }
}
