/*
 * Mutable holder for one chat message row. Each field matches one column of the chats table.
 * ChatDaoImpl fills a new Chat through the setters for every row it reads, and the insert adapters
 * read it back through the getters to bind values. No field is checked or defaulted here, so ids
 * start at 0 and Strings start at null.
 */
package com.jallanex.imdb.data;

/**
 * 消息实体类
 */
public class Chat {

  // 主键id
  private long id;

  // userId
  private long userId;
  // 订单ID
  private long rideId;
  //消息时间戳
  private long timestamp;
  //消息ID,唯一
  private String messageId;
  //the appId of the from user
  private int fromAppId;
  //the userId of the from user
  private long fromUserId;
  //the userId of the to user
  private long toUserId;
  //消息的数据类型
  private int chatType;
  //文本消息内容
  private String text;
  //图片消息内容
  private String imageUrl;
  //语音消息内容
  private String voiceUrl;
  //消息发往的客户端ID
  private int toClientId;
  //消息状态
  private int messageStatus;

  public void setFromUserId(long fromUserId) {
    this.fromUserId = fromUserId;
  }

  /**
   * An id of 0, the default, reaches the insert SQL as nullif(?, 0), which is NULL, so SQLite
   * picks a new autoincrement id; any other value is written as given.
   */
  public void setId(long id) {
    this.id = id;
  }

  public void setRideId(long rideId) {
    this.rideId = rideId;
  }

  public long getId() {
    return this.id;
  }

  public void setToUserId(long toUserId) {
    this.toUserId = toUserId;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public int getMessageStatus() {
    return messageStatus;
  }

  public long getRideId() {
    return rideId;
  }

  public String getText() {
    return text;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public int getToClientId() {
    return toClientId;
  }

  public long getToUserId() {
    return toUserId;
  }

  public long getUserId() {
    return userId;
  }

  public String getVoiceUrl() {
    return voiceUrl;
  }

  public int getChatType() {
    return chatType;
  }

  /**
   * message_id has a unique index, so a Chat whose messageId is already stored replaces that row
   * through insert and fails through insertAll; null is allowed.
   */
  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  public long getFromUserId() {
    return fromUserId;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getMessageId() {
    return messageId;
  }

  public void setChatType(int chatType) {
    this.chatType = chatType;
  }

  public int getFromAppId() {
    return fromAppId;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setVoiceUrl(String voiceUrl) {
    this.voiceUrl = voiceUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setFromAppId(int fromAppId) {
    this.fromAppId = fromAppId;
  }

  public void setMessageStatus(int status) {
    this.messageStatus = status;
  }

  public void setToClientId(int toClientId) {
    this.toClientId = toClientId;
  }
}
