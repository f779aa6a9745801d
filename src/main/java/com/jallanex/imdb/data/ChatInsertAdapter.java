/*
 * Binds one Chat to a 14-placeholder INSERT OR REPLACE into chats, and is reached through
 * ChatDaoImpl.insert. a(statement, value) fills the placeholders while c() gives the SQL, so both
 * must keep the same column order.
 */
package com.jallanex.imdb.data;

class ChatInsertAdapter extends b.k.b_2<Chat> {

  ChatInsertAdapter(ChatDaoImpl chatDao, b.k.f_2 database) {
    super(database);
    this.chatDao = chatDao;
  }

  /**
   * Positions 1 to 14 follow the column list in c(). The four String fields take b(n) instead of
   * a(n, value) when they are null.
   */
  @Override public void a(b.l.a.f_2 statement, Chat value) {
    statement.a(1, value.getId());
    statement.a(2, value.getUserId());
    statement.a(3, value.getRideId());
    statement.a(4, value.getTimestamp());
    if (value.getMessageId() == null) {
      statement.b(5);
    } else {
      statement.a(5, value.getMessageId());
    }
    statement.a(6, value.getFromAppId());
    statement.a(7, value.getFromUserId());
    statement.a(8, value.getToUserId());
    statement.a(9, value.getChatType());
    if (value.getText() == null) {
      statement.b(10);
    } else {
      statement.a(10, value.getText());
    }
    if (value.getImageUrl() == null) {
      statement.b(11);
    } else {
      statement.a(11, value.getImageUrl());
    }
    if (value.getVoiceUrl() == null) {
      statement.b(12);
    } else {
      statement.a(12, value.getVoiceUrl());
    }
    statement.a(13, value.getToClientId());
    statement.a(14, value.getMessageStatus());
  }

  /**
   * nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new id. A stored row that shares
   * the id or message_id is deleted and replaced by this one.
   */
  @Override public String c() {
    return "INSERT OR REPLACE INTO `chats`(`id`,`user_id`,`ride_id`,`timestamp`,`message_id`,`from_app_id`,`from_user_id`,`to_user_id`,`chat_type`,`text`,`image_url`,`voice_url`,`to_client_id`,`message_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  final ChatDaoImpl chatDao;
}
