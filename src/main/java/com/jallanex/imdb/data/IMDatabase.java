/*
 * Lazily builds one shared database over the file sd_im.db, from which callers obtain ChatDao.
 */
package com.jallanex.imdb.data;

import android.content.Context;
import android.util.Log;

/**
 * 数据库
 */
public abstract class IMDatabase extends b.k.f_2 {

  //单例实例
  private static IMDatabase instance;

  //单例获取数据库的方法
  public static synchronized IMDatabase getInstance(Context context) {
    // Being synchronized, this method lets only one caller build the instance, and it builds it
    // from the application context rather than the given one.
    if (instance == null) {
      //创建数据库的builder
      instance = (IMDatabase) b.k.e_2.a(context.getApplicationContext(), IMDatabase.class, "sd_im.db")
          .a();
    }
    Log.d("IMDatabase", "sInstance=" + instance);
    return instance;
  }

  public abstract ChatDao chatDao();

}
