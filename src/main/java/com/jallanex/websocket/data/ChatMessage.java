/*
 * Holds one chat message passed between JavaScript and the socket layer. fromReadableMap is the
 * only way to build one. It reads snake_case keys from a JavaScript map, fills defaults for absent
 * keys, and rejects maps without a message id. The getters feed MessageResponse, which copies the
 * same fields back into a map under the same keys when a sent chat is reported.
 */
package com.jallanex.websocket.data;

import com.facebook.react.bridge.ReadableMap;

import timber.log.Timber;

public class ChatMessage {
    /**
     * Required: fromReadableMap returns null without it, so every instance carries a non-null id.
     */
    private String messageId;
    private long rideId;
    private int fromAppId;
    private int fromUserId;
    private int toUserId;
    private int toClientId;
    private String userName;
    private String message;
    private int chatType;
    /**
     * Read as a double from the timestamp key, and -1 when absent. MessageResponse echoes it back
     * unchanged.
     */
    private double timeStamp;
    private String imageUrl;
    private String voiceUrl;

    /**
     * Private, so instances come only from fromReadableMap. The argument order differs from the
     * field order: userName comes before toClientId and toUserId, and timeStamp comes before
     * chatType.
     */
    private ChatMessage(String messageId, long rideId, int fromAppId, int fromUserId,
                       String userName, int toClientId, int toUserId, double timeStamp,
                       int chatType, String message, String imageUrl, String voiceUrl) {
        this.messageId = messageId;
        this.rideId = rideId;
        this.fromAppId = fromAppId;
        this.fromUserId = fromUserId;
        this.userName = userName;
        this.toClientId = toClientId;
        this.toUserId = toUserId;
        this.timeStamp = timeStamp;
        this.chatType = chatType;
        this.message = message;
        this.imageUrl = imageUrl;
        this.voiceUrl = voiceUrl;
    }

    public int getChatType() {
        return chatType;
    }

    public int getFromAppId() {
        return fromAppId;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getRideId() {
        return rideId;
    }

    public double getTimeStamp() {
        return timeStamp;
    }

    public int getToClientId() {
        return toClientId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    @Override
    public String toString() {
        // Prints every field, including userName, which has no getter and shows up only here.
        return "Chat{" +
                "messageId='" + messageId + '\'' +
                ", rideId=" + rideId +
                ", fromAppId=" + fromAppId +
                ", fromUserId=" + fromUserId +
                ", userName='" + userName + '\'' +
                ", toUserId=" + toUserId +
                ", toClientId=" + toClientId +
                ", message='" + message + '\'' +
                ", timeStamp=" + timeStamp +
                ", chatType=" + chatType +
                ", imageURL='" + imageUrl + '\'' +
                ", voiceURL='" + voiceUrl + '\'' +
                '}';
    }

    public static ChatMessage fromReadableMap(ReadableMap map) {
        String messageId = null;
        if (map.hasKey("message_id")) {
            messageId = map.getString("message_id");
        }
        // Covers both an absent key and a null value. In either case the whole message is rejected
        // and the caller receives null.
        if (messageId == null) {
            Timber.e("message id is null");
            return null;
        }

        long rideId = -1;
        if (map.hasKey("ride_id")) {
            // Read with getInt and widened to long, so the id is limited to the int range even
            // though the field is a long.
            rideId = map.getInt("ride_id");
        }

        int fromUserId = -1;
        if (map.hasKey("from_user_id")) {
            fromUserId = map.getInt("from_user_id");
        }

        int fromAppId = -1;
        if (map.hasKey("from_app_id")) {
            fromAppId = map.getInt("from_app_id");
        }

        int toUserId = -1;
        if (map.hasKey("to_user_id")) {
            toUserId = map.getInt("to_user_id");
        }

        int toClientId = -1;
        if (map.hasKey("to_client_id")) {
            toClientId = map.getInt("to_client_id");
        }

        String userName = "";
        // Unlike the other keys, this one is camelCase.
        if (map.hasKey("userName")) {
            userName = map.getString("userName");
        }

        double timeStamp = -1;
        if (map.hasKey("timestamp")) {
            timeStamp = map.getDouble("timestamp");
        }

        // Defaults to 0 rather than -1, unlike the other numeric fields.
        int chatType = 0;
        if (map.hasKey("type")) {
            chatType = map.getInt("type");
        }

        String message = "";
        if (map.hasKey("text")){
            message = map.getString("text");
        }

        String imageUrl = "";
        if (map.hasKey("image_url")) {
            imageUrl = map.getString("image_url");
        }

        String voiceUrl = "";
        if (map.hasKey("voice_url")) {
            voiceUrl = map.getString("voice_url");
        }

        return new ChatMessage(messageId, rideId, fromAppId, fromUserId, userName, toClientId,
                toUserId, timeStamp, chatType, message, imageUrl, voiceUrl);
    }
}
