package com.jallanex.websocket.data;

import com.jallanex.websocket.ws.RetryController;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope for sent data.
 */
public class Envelope<T, U> {
    private int kind;
    private ArrayList<String> messageIds;
    private RetryController state;
    public T request;
    public U data;
    private long timestamp;

    /**
     * The ids are copied, so later changes to the caller's list are not seen here. A null list
     * throws. Every envelope gets its own RetryController.
     */
    public Envelope(int kind, List<String> messageId, T request, U data, long time) {
        this.kind = kind;
        this.request = request;
        this.data = data;
        this.timestamp = time;
        messageIds = new ArrayList<>();
        this.messageIds.addAll(messageId);
        state = new RetryController();
    }

    /**
     * Returns the internal list, so changes made through it show in the envelope.
     */
    public ArrayList<String> getMessageIds() {
        return messageIds;
    }

    public int getKind() {
        return kind;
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
