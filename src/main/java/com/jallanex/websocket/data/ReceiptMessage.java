/*
 * Holds a read receipt sent from JavaScript. fromReadableMap copies the target user, client,
 * timestamp and receipt type, plus the message_ids list, which is mandatory. Entries that are null
 * or empty are dropped, so messageIds holds only non-empty strings, possibly none.
 */
package com.jallanex.websocket.data;

import android.text.TextUtils;

import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ReceiptMessage {
    /**
     * Starts empty and is filled only by fromReadableMap.
     */
    private List<String> messageIds = new ArrayList<>();
    private double timestamp;
    private int toUserId;
    private int toClientId;
    private int receiptType;

    private ReceiptMessage() {
    }

    public List<String> getMessageIds() {
        return messageIds;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public int getToClientId() {
        return toClientId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public static ReceiptMessage fromReadableMap(ReadableMap map) {
        ReceiptMessage message = new ReceiptMessage();
        // Absent numeric keys leave their field at 0.
        if (map.hasKey("to_user_id")) {
            message.toUserId = map.getInt("to_user_id");
        }
        if (map.hasKey("timestamp")) {
            message.timestamp = map.getDouble("timestamp");
        }
        if (map.hasKey("receipt_type")) {
            message.receiptType = map.getInt("receipt_type");
        }
        if (map.hasKey("to_client_id")) {
            message.toClientId = map.getInt("to_client_id");
        }
        if (map.hasKey("message_ids")) {
            ArrayList messageIds = map.getArray("message_ids").toArrayList();
            for (int i = 0; i < messageIds.size(); i++) {
                if (messageIds.get(i) != null &&
                        !TextUtils.isEmpty((String) messageIds.get(i))) {
                    message.messageIds.add((String) messageIds.get(i));
                }
            }
            Timber.e("receipt = " + message.messageIds);

            // Returned even when every id was filtered out, leaving an empty list.
            return message;
        }
        // Without message_ids the whole receipt is rejected.
        return null;
    }
}
