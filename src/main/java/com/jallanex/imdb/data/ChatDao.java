package com.jallanex.imdb.data;

import java.util.List;

/**
 * 聊天记录的数据操作接口
 */
public interface ChatDao {

  /**
   * 根据userId和rideId查询聊天记录列表
   */
  List<Chat> getChatsByUserAndRide(
      long userId, long rideId);

  /**
   * 根据userId,fromUserId,rideId查询聊天记录列表
   */
  List<Chat> getChatsByFromUser(
      long fromUserId, long userId, long rideId);

  /**
   * 根据userId,fromUserId,rideId,status查询聊天记录列表
   */
  List<Chat> getChatsByFromUserAndStatus(
      long fromUserId, long userId, long rideId, int status);

  /**
   * 插入一条聊天记录,如果存在相同的字段,直接替换更新
   *
   * @return 自增的id
   */
  long insert(Chat chat);

  /**
   * 插入多条聊天记录
   *
   * @param chats all chats to be insert
   * @return The SQLite row ids.
   */
  long[] insertAll(Chat[] chats);

  /**
   * 根据userId和messageId更新消息状态
   */
  long updateMessageStatus(long userId, String messageId, int status);
}
