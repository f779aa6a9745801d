/*
 * Lazily created singleton that wraps the chat database and forwards each read, insert and status
 * update to its chat DAO.
 */
package com.jallanex.imdb;

import android.content.Context;

import com.jallanex.imdb.data.Chat;
import com.jallanex.imdb.data.IMDatabase;

import java.util.List;

public class ImCacheManager {
    private static ImCacheManager instance = null;
    private IMDatabase database;

    public static ImCacheManager getInstance(Context context) {
        // The first caller's context builds the database handle, and later calls ignore their
        // context.
        if (instance == null) {
            instance = new ImCacheManager(context);
        }
        return instance;
    }

    private ImCacheManager(Context context) {
        database = IMDatabase.getInstance(context);
    }

    public List<Chat> getUnReadMessages(long clientId, long toUserId, long fromUserId) {
        // The status argument is fixed at 4, so callers cannot pick another status.
        return database.chatDao().getChatsByFromUserAndStatus(clientId, toUserId, fromUserId, 4);
    }

    public long saveChat(Chat chat) {
        return database.chatDao().insert(chat);
    }

    public long[] saveChats(Chat[] chats) {
        return database.chatDao().insertAll(chats);
    }

    public List<Chat> getMessages(long userId, long userClientId) {
        return database.chatDao().getChatsByUserAndRide(userId, userClientId);
    }

    public List<Chat> getSenderMessages(long fromClientId, long fromUserId, long userId) {
        return database.chatDao().getChatsByFromUser(fromClientId, fromUserId, userId);
    }

    public long updateMessage(long userClientId, String messageId, int status) {
        return database.chatDao().updateMessageStatus(userClientId, messageId, status);
    }

}
