/*
 * Defines and checks the on-disk shape of the chats table for schema version 1, given to the open
 * helper by IMDatabase_Impl. Creation writes the table, its unique message_id index and a
 * room_master_table row, while the drop path removes only chats. Validation rebuilds the expected
 * columns and index in memory and compares them with what _db reports.
 */
package com.jallanex.imdb.data;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

class OpenHelperDelegate extends b.k.h_2.a_2 {

  OpenHelperDelegate(IMDatabase_Impl database, int version) {
    super(version);
    this.database = database;
  }

  /**
   * id is INTEGER PRIMARY KEY AUTOINCREMENT, so the NULL that nullif makes of a zero id gets a new
   * number. The four TEXT columns are the only nullable ones, matching the Chat fields bound with
   * b(n) when null.
   */
  @Override
  public void a(b.l.a.b_2 _db) {
    _db.g("CREATE TABLE IF NOT EXISTS `chats` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `ride_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `message_id` TEXT, `from_app_id` INTEGER NOT NULL, `from_user_id` INTEGER NOT NULL, `to_user_id` INTEGER NOT NULL, `chat_type` INTEGER NOT NULL, `text` TEXT, `image_url` TEXT, `voice_url` TEXT, `to_client_id` INTEGER NOT NULL, `message_status` INTEGER NOT NULL)");
    // This unique index is what makes the adapters replace or abort on a repeated messageId;
    // SQLite still allows many rows whose message_id is NULL.
    _db.g("CREATE UNIQUE INDEX `index_chats_message_id` ON `chats` (`message_id`)");
    _db.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    _db.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0e84099f9b700573c3a6271be532d30e\")");
  }

  @Override
  public void b(b.l.a.b_2 _db) {
    // Dropping the table also drops its index, and room_master_table is left in place.
    _db.g("DROP TABLE IF EXISTS `chats`");
  }

  @Override
  protected void c(b.l.a.b_2 _db) {
    // A null callback list is skipped; otherwise each entry's a(_db) runs in list order.
    if (database.g != null) {
      for (int _i = 0, _size = database.g.size(); _i < _size; _i++) {
        ((b.k.f_2.b_2) database.g.get(_i)).a(_db);
      }
    }
  }

  @Override
  public void d(b.l.a.b_2 _db) {
    database.a = _db;
    database.a(_db);
    if (database.g != null) {
      for (int _i = 0, _size = database.g.size(); _i < _size; _i++) {
        ((b.k.f_2.b_2) database.g.get(_i)).b(_db);
      }
    }
  }

  @Override
  protected void e(b.l.a.b_2 _db) {
    // The boolean is true exactly for the columns declared NOT NULL in the CREATE statement, and
    // the last number is 1 only for id. Any edit to the CREATE text needs the same edit here.
    final HashMap<String, b.k.b.a_2.a_3> _columnsChats = new HashMap<String, b.k.b.a_2.a_3>(14);
    _columnsChats.put("id", new b.k.b.a_2.a_3("id", "INTEGER", true, 1));
    _columnsChats.put("user_id", new b.k.b.a_2.a_3("user_id", "INTEGER", true, 0));
    _columnsChats.put("ride_id", new b.k.b.a_2.a_3("ride_id", "INTEGER", true, 0));
    _columnsChats.put("timestamp", new b.k.b.a_2.a_3("timestamp", "INTEGER", true, 0));
    _columnsChats.put("message_id", new b.k.b.a_2.a_3("message_id", "TEXT", false, 0));
    _columnsChats.put("from_app_id", new b.k.b.a_2.a_3("from_app_id", "INTEGER", true, 0));
    _columnsChats.put("from_user_id", new b.k.b.a_2.a_3("from_user_id", "INTEGER", true, 0));
    _columnsChats.put("to_user_id", new b.k.b.a_2.a_3("to_user_id", "INTEGER", true, 0));
    _columnsChats.put("chat_type", new b.k.b.a_2.a_3("chat_type", "INTEGER", true, 0));
    _columnsChats.put("text", new b.k.b.a_2.a_3("text", "TEXT", false, 0));
    _columnsChats.put("image_url", new b.k.b.a_2.a_3("image_url", "TEXT", false, 0));
    _columnsChats.put("voice_url", new b.k.b.a_2.a_3("voice_url", "TEXT", false, 0));
    _columnsChats.put("to_client_id", new b.k.b.a_2.a_3("to_client_id", "INTEGER", true, 0));
    _columnsChats.put("message_status", new b.k.b.a_2.a_3("message_status", "INTEGER", true, 0));
    final HashSet<b.k.b.a_2.b_2> _foreignKeysChats = new HashSet<b.k.b.a_2.b_2>(0);
    final HashSet<b.k.b.a_2.d_2> _indicesChats = new HashSet<b.k.b.a_2.d_2>(1);
    _indicesChats.add(new b.k.b.a_2.d_2("index_chats_message_id", true, Arrays.asList("message_id")));
    final b.k.b.a_2 _infoChats = new b.k.b.a_2("chats", _columnsChats, _foreignKeysChats, _indicesChats);
    final b.k.b.a_2 _existingChats = b.k.b.a_2.a(_db, "chats");
    // If the description read from _db differs from the expected one, the IllegalStateException
    // message carries both descriptions.
    if (! _infoChats.equals(_existingChats)) {
      throw new IllegalStateException("Migration didn't properly handle chats(com.jallanex.imdb.data.Chat).\n"
              + " Expected:\n" + _infoChats + "\n"
              + " Found:\n" + _existingChats);
    }
  }

  private final IMDatabase_Impl database;
}
