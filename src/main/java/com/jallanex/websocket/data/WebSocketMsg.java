/*
 * Decodes a binary frame from the server into plain maps that can be handed to JavaScript. The
 * first byte of the frame names the protobuf message kind and the rest is its body. A notification
 * fills notification and a message batch fills messages. Known ride payloads are mapped field by
 * field, while unknown ones are read as JSON text. toGoogleTimeStamp and parseTimeStamp convert
 * between millisecond doubles and protobuf Timestamps.
 */
package com.jallanex.websocket.data;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Timestamp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okio.ByteString;
import pb.Msgs;

import timber.log.Timber;

public class WebSocketMsg {

    /**
     * Set only for a message batch frame; null otherwise.
     */
    public List<Msg> messages;
    /**
     * Set only for a notification frame; null otherwise.
     */
    public Msg notification;

    /**
     * One decoded item. For batch items, id holds the message type path rather than a message id,
     * and revision is set. Notifications leave revision null.
     */
    public static class Msg {
        public String id;
        public Long revision;
        public HashMap header;
        public HashMap payload;
    }

    /**
     * Returns null when the first byte is not a known MessageId, or when the protobuf or JSON body
     * fails to parse. Any other known id returns an object with both fields null. toUserId is
     * copied into every chat payload as to_user_id.
     */
    public static WebSocketMsg convert(ByteString byteString, long toUserId) {
        WebSocketMsg webSocketMsg = new WebSocketMsg();
        Gson gson = new Gson();
        // The first byte selects the message kind; byteString.substring(1) below skips it to reach
        // the protobuf body.
        Msgs.MessageId messageId = Msgs.MessageId.forNumber(byteString.getByte(0));

        if (messageId == null) {
            Timber.e( "messageId is null, skip");
            return null;
        }
        Msgs.Notification notification;
        Msgs.Messages messages;

        try {
            if (messageId == Msgs.MessageId.NOTIFICATION) {
                notification = Msgs.Notification.parseFrom(byteString.substring(1).toByteArray());
                // Logging is wrapped so that a failure while printing the parsed message cannot
                // abort decoding.
                try {
                    Timber.e("notification = " + notification);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                Msg noti = new Msg();
                noti.id = notification.getNotificationId();
                // The header is a JSON string and the payload is UTF-8 JSON bytes, and Gson turns
                // both into HashMaps. Malformed JSON ends in the JsonSyntaxException handler and a
                // null result.
                noti.header = gson.fromJson(notification.getHeader(), HashMap.class);
                noti.payload = gson.fromJson(notification.getPayload().toStringUtf8(), HashMap.class);

                webSocketMsg.notification = noti;
                return webSocketMsg;
            } else if (messageId == Msgs.MessageId.MESSAGES) {
                messages = Msgs.Messages.parseFrom(byteString.substring(1).toByteArray());
                try {
                    Timber.e("messages = " + messages);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                List<Msg> msgs = new ArrayList<>();
                List<Msgs.Message> tempMsgs = messages.getMessagesList();
                if (tempMsgs == null) {
                    return webSocketMsg;
                }
                for (Msgs.Message message : new ArrayList<>(tempMsgs)) {
                    Msg msg = new Msg();
                    msg.header = gson.fromJson(message.getHeader(), HashMap.class);
                    msg.revision = message.getRevision();
                    // The message type path decides how the payload bytes are read.
                    String typeID = message.getMessageTypeId();
                    msg.id = typeID;
                    if (typeID.equals("/ride/chat")) {
                        Msgs.MessagePayloadRideChat payloadRideChat = Msgs.MessagePayloadRideChat.parseFrom(message.getPayload());

                        HashMap map = new HashMap();
                        map.put("timestamp", parseTimeStamp(payloadRideChat.getTimestamp()));
                        map.put("ride_id", payloadRideChat.getRideId());
                        map.put("message_id", payloadRideChat.getMessageId());
                        map.put("from_app_id", payloadRideChat.getFromAppId());
                        map.put("text", payloadRideChat.getText());
                        map.put("from_user_id", payloadRideChat.getFromUserId());
                        // Taken from the caller, not from the payload.
                        map.put("to_user_id", Long.valueOf(toUserId));
                        // Enum payload types are sent as their protobuf wire number.
                        map.put("type", Integer.valueOf(payloadRideChat.getType().getNumber()));
                        map.put("image_url", payloadRideChat.getImageUrl());
                        map.put("voice_url", payloadRideChat.getVoiceUrl());

                        msg.payload = map;
                    } else if (typeID.equals("/ride/chat/receipt")) {
                        Msgs.MessagePayloadRideChatReceipt payloadRideChatReceipt = Msgs.MessagePayloadRideChatReceipt.parseFrom(message.getPayload());

                        HashMap map = new HashMap();
                        map.put("timestamp", parseTimeStamp(payloadRideChatReceipt.getTimestamp()));
                        map.put("message_ids", payloadRideChatReceipt.getMessageIdsList());
                        map.put("type", Integer.valueOf(payloadRideChatReceipt.getType().getNumber()));

                        msg.payload = map;
                    } else if (typeID.equals("/ride/system")) {
                        Msgs.MessagePayloadRideSystem rideSystem = Msgs.MessagePayloadRideSystem.parseFrom(message.getPayload());

                        HashMap map = new HashMap();
                        map.put("timestamp", parseTimeStamp(rideSystem.getTimestamp()));
                        map.put("ride_id", rideSystem.getRideId());
                        map.put("message_id", rideSystem.getMessageId());
                        map.put("type", Integer.valueOf(rideSystem.getType().getNumber()));
                        map.put("title", rideSystem.getTitle());
                        map.put("content", rideSystem.getContent());
                        map.put("url", rideSystem.getUrl());
                        msg.payload = map;
                    } else {
                        // Payloads of unrecognised types are read as UTF-8 JSON.
                        msg.payload = gson.fromJson(message.getPayload().toStringUtf8(), HashMap.class);
                    }
                    msgs.add(msg);
                }
                webSocketMsg.messages = msgs;
                return webSocketMsg;
            }
            return webSocketMsg;
        } catch (InvalidProtocolBufferException ip) {
            ip.printStackTrace();
        } catch (JsonSyntaxException js) {
            js.printStackTrace();
        }

        return null;
    }

    /**
     * Splits milliseconds into whole seconds and the remaining nanoseconds, keeping fractions
     * below a millisecond in nanos. For example, 1500.5 gives seconds 1 and nanos 500500000.
     */
    public static Timestamp toGoogleTimeStamp(double v) {
        Timestamp.Builder builder = Timestamp.newBuilder();
        builder.setSeconds((long) (v / 1000));
        builder.setNanos((int) (v % 1000 * 1000000));
        return builder.build();
    }

    /**
     * Reverses toGoogleTimeStamp but drops the sub-millisecond part, because nanos / 1000000 is
     * integer division. For example, seconds 1 and nanos 500500000 give 1500.0.
     */
    private static double parseTimeStamp(Timestamp timestamp) {
        return timestamp.getSeconds() * 1000L + timestamp.getNanos() / 1000000;
    }
}
