/*
 * Holds the UPDATE used by ChatDaoImpl.updateMessageStatus, whose placeholders take status, userId
 * and messageId in that order.
 */
package com.jallanex.imdb.data;

import b.k.j;

class ChatUpdateMessageStatusStatement extends j {

  ChatUpdateMessageStatusStatement(ChatDaoImpl chatDao, b.k.f_2 database) {
    super(database);
    this.chatDao = chatDao;
  }

  @Override public String c() {
    return "UPDATE chats SET message_status=? WHERE user_id=? AND message_id=?";
  }

  final ChatDaoImpl chatDao;
}
