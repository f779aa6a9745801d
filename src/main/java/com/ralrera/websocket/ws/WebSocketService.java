/*
 * Service that holds a partial wake lock for its whole lifetime and moves itself to the foreground
 * whenever a ForegroundEvent arrives on the shared EventBus. onCreate acquires the lock and
 * subscribes, and onDestroy releases the lock and disposes the subscription. Each start command
 * broadcasts the WebSocketServiceStart action and posts a StartCommandEvent.Builder to the bus, so
 * listeners on either channel learn that the service was started again.
 */
package com.ralrera.websocket.ws;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.ralrera.websocket.event.ForegroundEvent;
import com.ralrera.websocket.event.StartCommandEvent;
import com.ralrera.websocket.bus.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;

import timber.log.Timber;

public class WebSocketService extends Service implements Serializable {

  public static String startAction = "WebSocketServiceStart";
  private EventBus eventBus = EventBus.getInstance();

  private PowerManager.WakeLock wakeLock;

  private Disposable foregroundSubscription;

  @Override
  public IBinder onBind(Intent intent) {
    // TODO: Return the communication channel to the service.
    throw new UnsupportedOperationException("Not yet implemented");
  }

  @Override
  public void onCreate() {
    super.onCreate();
    PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
    // The lock is acquired without a timeout, so it stays held until onDestroy releases it.
    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "notification");
    wakeLock.acquire();
    subscribeForeground();
  }

  private void subscribeForeground() {
    this.foregroundSubscription = eventBus.toObservable(ForegroundEvent.class)
        .a(
            (Consumer<ForegroundEvent>) event -> {
              Timber.i("received foreground event!");
              // Every event uses notification id 1, so a later event replaces the notification
              // shown for an earlier one.
              startForeground(1, event.getNotification());
            });
  }

  private void unsubscribeForeground() {
    // Passing true also removes the foreground notification before the subscription is disposed.
    stopForeground(true);
    foregroundSubscription.dispose();
  }

  @Override
  public void onDestroy() {
    wakeLock.release();
    unsubscribeForeground();
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Intent startIntent = new Intent();
    startIntent.setAction(startAction);

    sendBroadcast(startIntent);
    eventBus.post(new StartCommandEvent.Builder());
    // The base Service result is returned unchanged, so restart behaviour after the process is
    // killed is the platform default.
    return super.onStartCommand(intent, flags, startId);
  }
}
