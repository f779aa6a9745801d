/*
 * Reads and writes rows of the chats table on behalf of ChatDao. Writes go through helper objects
 * built once in the constructor, each carrying its own SQL: insert uses the replace-on-conflict
 * adapter, insertAll the abort-on-conflict adapter, and updateMessageStatus a reusable UPDATE
 * statement. Each write sits between database.b() and database.j(), with database.d() in a finally
 * block. Reads build a fresh statement from SQL text with i.a, bind their arguments by position,
 * turn every cursor row into a new Chat, and clean up the cursor and statement in finally.
 */
package com.jallanex.imdb.data;

import android.database.Cursor;

import b.k.i;
import b.k.j;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ChatDaoImpl implements ChatDao {
  /**
   * Shared by every method here and passed to each helper built in the constructor.
   */
  private final b.k.f_2 database;

  /**
   * ChatInsertAdapter, whose INSERT OR REPLACE lets insert overwrite a row that repeats an id or
   * messageId.
   */
  private final b.k.b_2 insertionAdapter;

  /**
   * ChatInsertOrAbortAdapter, used by insertAll; a repeated id or messageId makes the statement
   * abort rather than replace.
   */
  private final b.k.b_2 insertOrAbortAdapter;

  /**
   * Built once and reused: each updateMessageStatus call takes a statement from a() and passes it
   * back to a(_stmt) when done.
   */
  private final j updateMessageStatusStatement;

  /**
   * Holds DELETE FROM chats through ChatDeleteAllStatement.
   */
  private final j deleteAllStatement;

  public ChatDaoImpl(b.k.f_2 database) {
    this.database = database;
    this.insertionAdapter = new ChatInsertAdapter(this, database);
    this.insertOrAbortAdapter = new ChatInsertOrAbortAdapter(this, database);
    this.updateMessageStatusStatement = new ChatUpdateMessageStatusStatement(this, database);
    this.deleteAllStatement = new ChatDeleteAllStatement(this, database);
  }

  @Override
  public long insert(Chat chat) {
    database.b();
    try {
      long _result = insertionAdapter.a(chat);
      database.j();
      return _result;
    } finally {
      database.d();
    }
  }

  @Override
  public long[] insertAll(Chat[] chats) {
    database.b();
    try {
      long[] _result = insertOrAbortAdapter.a(chats);
      database.j();
      return _result;
    } finally {
      database.d();
    }
  }

  @Override
  public long updateMessageStatus(long userId, String messageId, int status) {
    // Taken before b() and outside try; the finally block hands it back with a(_stmt) after d(),
    // also when binding or execution throws.
    final b.l.a.f_2 _stmt = updateMessageStatusStatement.a();
    database.b();
    try {
      int _argIndex = 1;
      _stmt.a(_argIndex, status);
      _argIndex = 2;
      _stmt.a(_argIndex, userId);
      _argIndex = 3;
      // A null messageId goes through b(3) instead of the String overload of a.
      if (messageId == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.a(_argIndex, messageId);
      }
      // The long from z() is returned to the caller unchanged.
      final long _result = _stmt.z();
      database.j();
      return _result;
    } finally {
      database.d();
      updateMessageStatusStatement.a(_stmt);
    }
  }

  @Override
  public List<Chat> getChatsByUserAndRide(long userId, long rideId) {
    final String _sql = "SELECT * FROM chats WHERE user_id =(?) AND ride_id =(?) ORDER BY timestamp DESC";
    // The 2 passed with the SQL equals the number of ? placeholders; the other two queries pass 3
    // and 4 to match their own placeholder counts.
    final i _statement = i.a(_sql, 2);
    int _argIndex = 1;
    _statement.a(_argIndex, userId);
    _argIndex = 2;
    _statement.a(_argIndex, rideId);
    // The cursor is opened before try, so the finally below covers only reading and mapping.
    final Cursor _cursor = database.a(_statement);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if any of the 14 columns is absent from the result, so a schema
      // mismatch fails before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfRideId = _cursor.getColumnIndexOrThrow("ride_id");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
      final int _cursorIndexOfFromAppId = _cursor.getColumnIndexOrThrow("from_app_id");
      final int _cursorIndexOfFromUserId = _cursor.getColumnIndexOrThrow("from_user_id");
      final int _cursorIndexOfToUserId = _cursor.getColumnIndexOrThrow("to_user_id");
      final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chat_type");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfVoiceUrl = _cursor.getColumnIndexOrThrow("voice_url");
      final int _cursorIndexOfToClientId = _cursor.getColumnIndexOrThrow("to_client_id");
      final int _cursorIndexOfMessageStatus = _cursor.getColumnIndexOrThrow("message_status");
      // getCount() only sizes the list up front; rows are still added one by one in cursor order.
      final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
      // Each row becomes a new Chat with all 14 columns copied through the setters, so the list
      // keeps the ORDER BY timestamp DESC order.
      while(_cursor.moveToNext()) {
        final Chat _item;
        _item = new Chat();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpRideId;
        _tmpRideId = _cursor.getLong(_cursorIndexOfRideId);
        _item.setRideId(_tmpRideId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.setMessageId(_tmpMessageId);
        final int _tmpFromAppId;
        _tmpFromAppId = _cursor.getInt(_cursorIndexOfFromAppId);
        _item.setFromAppId(_tmpFromAppId);
        final long _tmpFromUserId;
        _tmpFromUserId = _cursor.getLong(_cursorIndexOfFromUserId);
        _item.setFromUserId(_tmpFromUserId);
        final long _tmpToUserId;
        _tmpToUserId = _cursor.getLong(_cursorIndexOfToUserId);
        _item.setToUserId(_tmpToUserId);
        final int _tmpChatType;
        _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        _item.setChatType(_tmpChatType);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpVoiceUrl;
        _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        _item.setVoiceUrl(_tmpVoiceUrl);
        final int _tmpToClientId;
        _tmpToClientId = _cursor.getInt(_cursorIndexOfToClientId);
        _item.setToClientId(_tmpToClientId);
        final int _tmpMessageStatus;
        _tmpMessageStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
        _item.setMessageStatus(_tmpMessageStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before b() is called on the statement, on a normal return and on
      // exceptions alike.
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public List<Chat> getChatsByFromUser(long fromUserId, long userId, long rideId) {
    final String _sql = "SELECT * FROM chats WHERE user_id =(?) AND ride_id =(?) AND from_user_id =(?) ORDER BY timestamp DESC";
    final i _statement = i.a(_sql, 3);
    int _argIndex = 1;
    _statement.a(_argIndex, userId);
    _argIndex = 2;
    _statement.a(_argIndex, rideId);
    _argIndex = 3;
    _statement.a(_argIndex, fromUserId);
    final Cursor _cursor = database.a(_statement);
    try {
      // Column lookup and row mapping repeat getChatsByUserAndRide exactly, so a column change
      // must be made in all three queries.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfRideId = _cursor.getColumnIndexOrThrow("ride_id");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
      final int _cursorIndexOfFromAppId = _cursor.getColumnIndexOrThrow("from_app_id");
      final int _cursorIndexOfFromUserId = _cursor.getColumnIndexOrThrow("from_user_id");
      final int _cursorIndexOfToUserId = _cursor.getColumnIndexOrThrow("to_user_id");
      final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chat_type");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfVoiceUrl = _cursor.getColumnIndexOrThrow("voice_url");
      final int _cursorIndexOfToClientId = _cursor.getColumnIndexOrThrow("to_client_id");
      final int _cursorIndexOfMessageStatus = _cursor.getColumnIndexOrThrow("message_status");
      final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Chat _item;
        _item = new Chat();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpRideId;
        _tmpRideId = _cursor.getLong(_cursorIndexOfRideId);
        _item.setRideId(_tmpRideId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.setMessageId(_tmpMessageId);
        final int _tmpFromAppId;
        _tmpFromAppId = _cursor.getInt(_cursorIndexOfFromAppId);
        _item.setFromAppId(_tmpFromAppId);
        final long _tmpFromUserId;
        _tmpFromUserId = _cursor.getLong(_cursorIndexOfFromUserId);
        _item.setFromUserId(_tmpFromUserId);
        final long _tmpToUserId;
        _tmpToUserId = _cursor.getLong(_cursorIndexOfToUserId);
        _item.setToUserId(_tmpToUserId);
        final int _tmpChatType;
        _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        _item.setChatType(_tmpChatType);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpVoiceUrl;
        _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        _item.setVoiceUrl(_tmpVoiceUrl);
        final int _tmpToClientId;
        _tmpToClientId = _cursor.getInt(_cursorIndexOfToClientId);
        _item.setToClientId(_tmpToClientId);
        final int _tmpMessageStatus;
        _tmpMessageStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
        _item.setMessageStatus(_tmpMessageStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public List<Chat> getChatsByFromUserAndStatus(long fromUserId, long userId, long rideId,
      int status) {
    final String _sql = "SELECT * FROM chats WHERE user_id =(?) AND ride_id =(?) AND from_user_id =(?) AND message_status=(?) ORDER BY timestamp DESC";
    final i _statement = i.a(_sql, 4);
    int _argIndex = 1;
    _statement.a(_argIndex, userId);
    _argIndex = 2;
    _statement.a(_argIndex, rideId);
    _argIndex = 3;
    _statement.a(_argIndex, fromUserId);
    _argIndex = 4;
    _statement.a(_argIndex, status);
    final Cursor _cursor = database.a(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfRideId = _cursor.getColumnIndexOrThrow("ride_id");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
      final int _cursorIndexOfFromAppId = _cursor.getColumnIndexOrThrow("from_app_id");
      final int _cursorIndexOfFromUserId = _cursor.getColumnIndexOrThrow("from_user_id");
      final int _cursorIndexOfToUserId = _cursor.getColumnIndexOrThrow("to_user_id");
      final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chat_type");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfVoiceUrl = _cursor.getColumnIndexOrThrow("voice_url");
      final int _cursorIndexOfToClientId = _cursor.getColumnIndexOrThrow("to_client_id");
      final int _cursorIndexOfMessageStatus = _cursor.getColumnIndexOrThrow("message_status");
      final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Chat _item;
        _item = new Chat();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpRideId;
        _tmpRideId = _cursor.getLong(_cursorIndexOfRideId);
        _item.setRideId(_tmpRideId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.setMessageId(_tmpMessageId);
        final int _tmpFromAppId;
        _tmpFromAppId = _cursor.getInt(_cursorIndexOfFromAppId);
        _item.setFromAppId(_tmpFromAppId);
        final long _tmpFromUserId;
        _tmpFromUserId = _cursor.getLong(_cursorIndexOfFromUserId);
        _item.setFromUserId(_tmpFromUserId);
        final long _tmpToUserId;
        _tmpToUserId = _cursor.getLong(_cursorIndexOfToUserId);
        _item.setToUserId(_tmpToUserId);
        final int _tmpChatType;
        _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        _item.setChatType(_tmpChatType);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpVoiceUrl;
        _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        _item.setVoiceUrl(_tmpVoiceUrl);
        final int _tmpToClientId;
        _tmpToClientId = _cursor.getInt(_cursorIndexOfToClientId);
        _item.setToClientId(_tmpToClientId);
        final int _tmpMessageStatus;
        _tmpMessageStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
        _item.setMessageStatus(_tmpMessageStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }
}
