/*
 * Sends a heartbeat every 30 seconds by one of two means, chosen by mode. Mode 0 runs an
 * in-process Rx interval that posts an EmptyHolder on the shared RxBus. Mode 1 sets an inexact
 * repeating wake-up alarm that starts WebSocketService, which posts the same event. The subscriber
 * to EmptyHolder sends the ping, so start and stop must run with the same mode.
 */
package com.jallanex.websocket.ws;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.jallanex.websocket.event.EmptyHolder;
import com.jallanex.websocket.util.RxBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class HeartBeatScheduler {

    private final long intervalMillis;
    /**
     * Compared with == against int literals, so it is unboxed, and a null mode throws in start and
     * stop.
     */
    private  Integer mode=0;
    private Disposable heartBeatTimer;
    private RxBus eventBus;

    HeartBeatScheduler(Integer mode) {
        this.intervalMillis = 30 * 1000;
        this.mode = mode;
        this.eventBus = RxBus.getInstance();
    }

    void start(Context context) {
        if (this.mode == 0) {
            // Keeps repeated start calls from stacking a second interval while one is still live.
            if (this.heartBeatTimer == null || this.heartBeatTimer.isDisposed()) {
                this.heartBeatTimer = Observable.interval(this.intervalMillis, this.intervalMillis, TimeUnit.MILLISECONDS)
                        .subscribe((times) -> eventBus.post(new EmptyHolder()));
            }
            return;
        }
        if(this.mode==1) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, WebSocketService.class);
            // Request code 0 with FLAG_UPDATE_CURRENT gives a PendingIntent that matches the one
            // rebuilt in stop, which lets cancel find this alarm.
            PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + this.intervalMillis, this.intervalMillis, pendingIntent);
        }
    }

    void stop(Context context) {
        if (this.mode == 0) {
            if (this.heartBeatTimer != null) {
                if (!this.heartBeatTimer.isDisposed()) {
                    this.heartBeatTimer.dispose();
                    this.heartBeatTimer = null;
                }
            }
        }else{
            context.stopService(new Intent(context, WebSocketService.class));
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, WebSocketService.class);
            PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(pendingIntent);
        }
    }
}
