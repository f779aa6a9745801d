/*
 * Handles the result of the HTTP call that opens a WebSocket on behalf of a
 * RealWebSocketConnector. A transport failure or a handshake response that fails validation is
 * reported through the connector's fail method. On a valid response, the call's connection is
 * taken over for WebSocket streams, the listener is told the socket is open, and the reader and
 * writer are set up. Control then passes to the connector's loop on this callback's thread.
 */
package com.jallanex.websocket.ws;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Internal;
import okhttp3.internal.Util;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.ws.RealWebSocket;

class ConnectCallback implements Callback {
    final RealWebSocketConnector connector;
    final Request request;
    final int sequence;

    ConnectCallback(RealWebSocketConnector connector, Request request, int sequence) {
        this.connector = connector;
        this.request = request;
        this.sequence = sequence;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure has no response to hand over, so null is passed.
        connector.fail(e, null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            connector.validateResponse(response);
        } catch (ProtocolException e) {
            connector.fail(e, response);
            // No upgrade happened, so the response body is closed here, after the connector has
            // been given it.
            Util.closeQuietly(response);
            return;
        }

        // Promote the HTTP streams into WebSocket streams.
        StreamAllocation streamAllocation = Internal.instance.streamAllocation(call);
        // Marks the connection so it carries no further HTTP exchanges, because its socket now
        // belongs to the WebSocket.
        streamAllocation.noNewStreams();
        RealWebSocket.Streams streams = streamAllocation.connection().newWebSocketStreams(streamAllocation);

        try {
            connector.listener.onOpen(connector, response);

            // The redacted URL keeps the full address out of the thread name.
            String name = "OkHttp WebSocket " + request.url().redact();
            connector.initReaderAndWriter(name, sequence, streams);

            // Zero means no read timeout, so an idle socket waiting for the next frame is not
            // closed by the HTTP timeout.
            streamAllocation.connection().socket().setSoTimeout(0);
            connector.loop();
        } catch (Exception e) {
            // An exception from the listener, the setup or the loop is reported as a failure with
            // no response.
            connector.fail(e, null);
        }
    }
}
