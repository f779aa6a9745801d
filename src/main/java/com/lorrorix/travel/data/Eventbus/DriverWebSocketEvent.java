/*
 * Only a holder type; WebSocketConnectStatus carries a single public, mutable msg field.
 */
package com.lorrorix.travel.data.Eventbus;

/**
 * The driver's connection to the server's push channel. Nothing in this version posts it.
 */
public class DriverWebSocketEvent {

    public static class WebSocketConnectStatus {
        /** "success" while connected, else the text the title shows. */
        public String msg;
    }
}
