/*
 * Exposes a local chat-message cache to JavaScript as SDImdb. parseToChat converts JS maps to Chat
 * rows, which are stored through the shared ImCacheManager. toWritableArray converts query results
 * back to arrays of maps with snake_case keys. JS numbers arrive as doubles and are truncated to
 * long ids before they reach the manager. Every method resolves its promise on return, and none of
 * them calls reject.
 */
package com.jallanex.imdb;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.jallanex.imdb.data.Chat;

import java.util.List;

public class ImdbModule extends ReactContextBaseJavaModule {
    /**
     * Because the manager is a singleton, every module instance shares one database handle.
     */
    private final ImCacheManager mImCacheManager;

    public ImdbModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mImCacheManager = ImCacheManager.getInstance(reactContext);
    }

    @Override
    public String getName() {
        return "SDImdb";
    }

    /**
     * Does nothing; the database handle is obtained in the constructor instead.
     */
    @ReactMethod
    public void setupDb() {
        // do nothing
    }

    /**
     * Only keys present in the map are copied, and absent ones leave the Chat's defaults. userId,
     * timestamp, from_user_id and to_user_id arrive as doubles and are cast to long, so 12.9
     * becomes 12.
     */
    private Chat parseToChat(ReadableMap map, double userId, int messageStatus) {
        Chat chat = new Chat();
        chat.setUserId((long) userId);
        chat.setMessageStatus(messageStatus);
        if (map.hasKey("ride_id")) {
            chat.setRideId(map.getInt("ride_id"));
        }
        if (map.hasKey("message_id")) {
            chat.setMessageId(map.getString("message_id"));
        }
        if (map.hasKey("timestamp")) {
            chat.setTimestamp((long) map.getDouble("timestamp"));
        }
        if (map.hasKey("from_user_id")) {
            chat.setFromUserId((long) map.getDouble("from_user_id"));
        }
        if (map.hasKey("to_user_id")) {
            chat.setToUserId((long) map.getDouble("to_user_id"));
        }
        if (map.hasKey("text")) {
            chat.setText(map.getString("text"));
        }
        if (map.hasKey("type")) {
            chat.setChatType(map.getInt("type"));
        }
        if (map.hasKey("from_app_id")) {
            chat.setFromAppId(map.getInt("from_app_id"));
        }
        if (map.hasKey("image_url")) {
            chat.setImageUrl(map.getString("image_url"));
        }
        if (map.hasKey("voice_url")) {
            chat.setVoiceUrl(map.getString("voice_url"));
        }
        if (map.hasKey("to_client_id")) {
            chat.setToClientId(map.getInt("to_client_id"));
        }
        return chat;
    }

    private WritableArray toWritableArray(List<Chat> chats) {
        WritableArray result = Arguments.createArray();
        // An empty list yields an empty array.
        for (Chat chat : chats) {
            WritableMap map = Arguments.createMap();
            // Long ids and timestamps go out as doubles, which stay exact only up to 2^53.
            map.putDouble("userId", chat.getUserId());
            map.putDouble("ride_id", chat.getRideId());
            map.putString("message_id", chat.getMessageId());
            map.putDouble("from_user_id", chat.getFromUserId());
            map.putDouble("to_user_id", chat.getToUserId());
            map.putInt("from_app_id", chat.getFromAppId());
            map.putInt("type", chat.getChatType());
            map.putDouble("timestamp", chat.getTimestamp());
            map.putString("text", chat.getText());
            map.putString("image_url", chat.getImageUrl());
            map.putString("voice_url", chat.getVoiceUrl());
            // to_client_id is read with getInt but written back as a double.
            map.putDouble("to_client_id", chat.getToClientId());
            map.putInt("message_status", chat.getMessageStatus());
            result.pushMap(map);
        }
        return result;
    }

    @ReactMethod
    public void getUnReadMessages(double clientId, double toUserId, double fromUserId, Promise promise) {
        List<Chat> chats = mImCacheManager.getUnReadMessages((long) clientId, (long) toUserId, (long) fromUserId);
        promise.resolve(toWritableArray(chats));
    }

    @ReactMethod
    @Deprecated
    public void saveMessages(ReadableArray messages, double userId, Promise promise) {
        // Every message is saved with status 0 and the given userId.
        Chat[] chats = new Chat[messages.size()];
        for (int i = 0; i < messages.size(); i++) {
            chats[i] = parseToChat(messages.getMap(i), (long) userId, 0);
        }
        // The row ids returned by the insert are dropped, and the promise gets the string success.
        mImCacheManager.saveChats(chats);
        promise.resolve("success");
    }

    @ReactMethod
    public void saveSingleMessage(ReadableMap message, double userId, int messageStatus, Promise promise) {
        // messageStatus is stored as given, unlike saveMessages, which forces 0.
        Chat chat = parseToChat(message, (long) userId, messageStatus);
        mImCacheManager.saveChat(chat);
        promise.resolve("success");
    }

    @ReactMethod
    public void getMessages(double userId, double messageId, Promise promise) {
        // The JS messageId is passed as the manager's userId, and the JS userId as its
        // userClientId.
        List<Chat> chats = mImCacheManager.getMessages((long) messageId, (long) userId);
        promise.resolve(toWritableArray(chats));
    }

    @ReactMethod
    public void getSenderUserMessages(double userId, double messageId, double number, Promise promise) {
        // number becomes fromClientId, messageId becomes fromUserId, and userId stays userId.
        List<Chat> chats = mImCacheManager.getSenderMessages((long) number, (long) messageId, (long) userId);
        promise.resolve(toWritableArray(chats));
    }

    @ReactMethod
    public void updateMessage(double userId, String messageId, int messageStatus, Promise promise) {
        // The JS userId is passed as the manager's userClientId.
        mImCacheManager.updateMessage((long) userId, messageId, messageStatus);
        promise.resolve("success");
    }
}
