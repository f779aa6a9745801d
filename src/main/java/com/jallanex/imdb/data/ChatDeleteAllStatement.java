/*
 * Supplies the SQL that removes every row from chats, held by ChatDaoImpl's deleteAllStatement.
 */
package com.jallanex.imdb.data;

import b.k.j;

class ChatDeleteAllStatement extends j {

  ChatDeleteAllStatement(ChatDaoImpl chatDao, b.k.f_2 database) {
    super(database);
    this.chatDao = chatDao;
  }

  @Override public String c() {
    return "DELETE FROM chats";
  }

  final ChatDaoImpl chatDao;
}
