/*
 * Empty marker type; socket callbacks compare the SocketCall they receive against the current
 * connection.
 */
package com.jallanex.websocket.ws;

public interface SocketCall {}
