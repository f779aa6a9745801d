/*
 * The local server's web socket (part of the app-server replacement in stubs/; the app's socket
 * server cannot be had): it takes the app's web-socket connections on the loopback address and
 * prints each text that it receives. The protocol is Java-WebSocket's.
 */
package com.lorrorix.travel.server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class SocketServer extends WebSocketServer {
    /** The texts received, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);

    /** Starts on the loopback address and returns once it listens; port 0 takes a free one. */
    SocketServer(int port) throws InterruptedException {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
        start();
        started.await();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket connection, String text) {
        System.out.println("web socket received: " + text);
        received.add(text);
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket connection, Exception e) {
        e.printStackTrace();
        started.countDown();
    }
}
