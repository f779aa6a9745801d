/*
 * Concrete database: it hands out one lazily made ChatDaoImpl and builds the helper configuration
 * that plugs in OpenHelperDelegate at schema version 1.
 */
package com.jallanex.imdb.data;

@SuppressWarnings("unchecked")
public final class IMDatabase_Impl extends IMDatabase {
  private volatile ChatDao _chatDao;

  @Override
  public ChatDao chatDao() {
    // There is no locking once the volatile field is set. The second null check inside
    // synchronized keeps two racing callers from each building a DAO.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDaoImpl(this);
        }
        return _chatDao;
      }
    }
  }

  @Override
  protected b.l.a.c_2 a(b.k.a_2 configuration) {
    final b.k.h_2 _openHelper = new b.k.h_2(configuration, new OpenHelperDelegate(this, 1),
        "0e84099f9b700573c3a6271be532d30e", "3d99c04f37d40f0e3531f9d43d29d00b");
    final b.l.a.c_2.b_2.a_2 _sqliteConfigBuilder = b.l.a.c_2.b_2.a(configuration.b);
    _sqliteConfigBuilder.a(configuration.c);
    _sqliteConfigBuilder.a(_openHelper);
    final b.l.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  protected b.k.d_2 c() {
    // chats is the only table named here.
    return new b.k.d_2(this, "chats");
  }
}
