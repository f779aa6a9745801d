/*
 * Builds the single-entry map, keyed response, that reports the outcome of a sent request to
 * JavaScript. It inspects the envelope's request. For a SendMessageRequest of type /ride/chat or
 * /ride/chat/receipt, it fills info with the message fields and sets type to chat or receipt.
 */
package com.jallanex.websocket.data;

import java.util.HashMap;

import pb.Msgs;

import timber.log.Timber;

/**
 * Wrapper data class for sending response to client as map.
 */
public class MessageResponse {

    public int requestId;
    public int status;
    /**
     * Null when no envelope is given, and an empty map when the request is not a
     * SendMessageRequest. Otherwise it holds the fields chosen by message type.
     */
    public HashMap info;
    /**
     * Stays null unless the request type is /ride/chat or /ride/chat/receipt.
     */
    public String type;

    public static HashMap<String, MessageResponse> genResponse(int requestId, int status, Envelope envelope) {
        MessageResponse response = new MessageResponse();
        response.requestId = requestId;
        response.status = status;

        if (envelope != null) {
            HashMap map = new HashMap();
            if (envelope.getRequest() instanceof Msgs.SendMessageRequest) {
                String messageTypeId = ((Msgs.SendMessageRequest) envelope.getRequest()).getMessageTypeId();
                Timber.d("MessageResponse messageTypeId = " + messageTypeId);
                if (messageTypeId.equals("/ride/chat")) {
                    // Chat fields are copied only when the envelope has at least one message id.
                    // With none, info stays empty but type is still set to chat.
                    if (envelope.getMessageIds().size() > 0) {
                        map.put("message_id", envelope.getMessageIds().get(0));
                        if (envelope.getData() instanceof ChatMessage) {
                            ChatMessage message = (ChatMessage) envelope.getData();
                            map.put("timestamp", message.getTimeStamp());
                            map.put("ride_id", message.getRideId());
                            // Overwrites the message_id taken from the envelope's first id with
                            // the id stored on the ChatMessage.
                            map.put("message_id", message.getMessageId());
                            map.put("from_app_id", Integer.valueOf(message.getFromAppId()));
                            map.put("text", message.getMessage());
                            map.put("from_user_id", Integer.valueOf(message.getFromUserId()));
                            map.put("to_user_id", Integer.valueOf(message.getToUserId()));
                            map.put("type", message.getChatType());
                            map.put("image_url",message.getImageUrl());
                            map.put("voice_url",message.getVoiceUrl());
                        }
                    }
                    response.type = "chat";
                } else if (messageTypeId.equals("/ride/chat/receipt")) {
                    // Reports every envelope message id, unlike the chat branch, which takes only
                    // the first.
                    map.put("message_ids", envelope.getMessageIds());
                    if (envelope.getData() instanceof ReceiptMessage) {
                        ReceiptMessage message = (ReceiptMessage) envelope.getData();
                        map.put("timestamp", message.getTimestamp());
                    }
                    response.type = "receipt";
                }
            }
            response.info = map;
        }
        HashMap results = new HashMap();
        results.put("response", response);
        return results;
    }
}
