/*
 * Android service used by heartbeat mode 1. Each alarm start posts an EmptyHolder on RxBus, which
 * the manager turns into a ping, and broadcasts START_ACTION. While it exists, it holds a partial
 * wake lock and listens for NotificationHolder events to run in the foreground.
 */
package com.jallanex.websocket.ws;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.jallanex.websocket.event.EmptyHolder;
import com.jallanex.websocket.event.NotificationHolder;
import com.jallanex.websocket.util.RxBus;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;

import timber.log.Timber;

public class WebSocketService extends Service implements Serializable {

  public static String START_ACTION = "WebSocketServiceStart";
  private PowerManager.WakeLock wakeLock;
  private RxBus eventBus;
  private Disposable foregroundDisposable;

  public WebSocketService() {
    this.eventBus = RxBus.getInstance();
  }

  private void subscribeForeground() {
    this.foregroundDisposable = this.eventBus.toObservable(NotificationHolder.class).subscribe((holder) -> {
      Timber.i("received foreground event!");
      // Uses foreground notification id 1; each later event updates the notification shown.
      this.startForeground(1, holder.getNotification());
    });
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Binding throws, so the service works only through start requests.
    throw new UnsupportedOperationException("Not yet implemented");
  }

  @Override
  public void onCreate() {
    super.onCreate();
    PowerManager powerManager = (PowerManager) this.getApplicationContext().getSystemService(Context.POWER_SERVICE);
    this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "notification");
    // Acquired with no timeout and released only in onDestroy, so the CPU stays awake for the
    // whole life of the service.
    this.wakeLock.acquire();
    this.subscribeForeground();
  }

  @Override
  public void onDestroy() {
    this.wakeLock.release();
    this.stopForegroundService();
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Intent bindIntent = new Intent();
    bindIntent.setAction(WebSocketService.START_ACTION);
    this.sendBroadcast(bindIntent);
    this.eventBus.post(new EmptyHolder());
    return super.onStartCommand(intent, flags, startId);
  }

  private void stopForegroundService() {
    this.stopForeground(true);
    this.foregroundDisposable.dispose();
  }
}
