/*
 * Wraps one Android Notification and offers it through a getter only.
 */
package com.jallanex.websocket.event;

import android.app.Notification;

public class NotificationHolder {
    private Notification notification;

    public Notification getNotification() {
        return notification;
    }
}
