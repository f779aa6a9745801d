/*
 * Pairs an outgoing request with the source data it was built from. It also stores the request id,
 * the related message ids, a creation time and its own RetryController. MessageResponse reads the
 * request, data and message ids back when it builds the result sent to JavaScript.
 */
package com.jallanex.websocket.data;

import com.jallanex.websocket.ws.RetryController;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope for sent data.
 */
public class Envelope<T, U> {
    private int requestId;
    private ArrayList<String> messageIds;
    private RetryController state;
    public T request;
    public U data;
    private long timestamp;

    public Envelope(int requestId, List<String> messageIds, T request, U data, long time) {
        this.requestId = requestId;
        this.request = request;
        this.data = data;
        this.timestamp = time;
        messageIds = new ArrayList<>();
        this.messageIds.addAll(messageIds);
        state = new RetryController();
    }

    public ArrayList<String> getMessageIds() {
        return messageIds;
    }

    public int getRequestId() {
        return requestId;
    }

    public RetryController getState() {
        return state;
    }

    public T getRequest() {
        return request;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public U getData() {
        return data;
    }
}
