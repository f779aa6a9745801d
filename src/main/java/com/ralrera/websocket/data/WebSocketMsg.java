/*
 * Decodes one binary WebSocket frame into a WebSocketMsg. The first byte selects the protobuf
 * message type, and the remaining bytes are parsed as either one Notification or a Messages list.
 * Each header and payload string is then read as JSON into a HashMap with Gson. At most one of
 * notification or messages is filled per frame.
 */
package com.ralrera.websocket.data;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okio.ByteString;
import pb.Msgs;
import timber.log.Timber;

public class WebSocketMsg {
  @Nullable
  public Msg notification;
  @Nullable
  public List<Msg> messages;

  public static WebSocketMsg convert(ByteString bytes) {
    WebSocketMsg msg = new WebSocketMsg();
    Gson gson = new Gson();
    // Byte 0 is the message id and is not part of the protobuf body, which is why both branches
    // parse bytes.substring(1).
    int messageIdNum = bytes.getByte(0);
    Msgs.MessageId messageId = Msgs.MessageId.forNumber(messageIdNum);
    // An id unknown to Msgs.MessageId returns null, so callers must handle a null result from this
    // method as well as from a parse failure.
    if (messageId == null) {
      Timber.e("messageId is null, skip");
      return null;
    }
    try {
      if (messageId == Msgs.MessageId.NOTIFICATION) {
        Msgs.Notification notification = Msgs.Notification.parseFrom(bytes.substring(1).toByteArray());
        Timber.e("notification = " + notification);
        Msg nmsg = new Msg();
        nmsg.id = notification.getNotificationId();
        nmsg.header = gson.fromJson(notification.getHeader(), HashMap.class);
        nmsg.payload = gson.fromJson(notification.getPayload().d(), HashMap.class);
        msg.notification = nmsg;
      } else if (messageId == Msgs.MessageId.MESSAGES) {
        Msgs.Messages wsMsgs = Msgs.Messages.parseFrom(bytes.substring(1).toByteArray());
        Timber.e("messages = " + wsMsgs);
        List<Msgs.Message> tmpMsgs = wsMsgs.getMessagesList();
        // When the list is present, messages is set even if it holds no entries, so an empty frame
        // gives an empty list rather than null.
        if (tmpMsgs != null) {
          List<Msg> messages = new ArrayList<>();
          for (Msgs.Message tmpMsg : new ArrayList<>(tmpMsgs)) {
            Msg message = new Msg();
            message.id = tmpMsg.getMessageTypeId();
            message.header = gson.fromJson(tmpMsg.getHeader(), HashMap.class);
            message.payload = gson.fromJson(tmpMsg.getPayload().d(), HashMap.class);
            message.revision = tmpMsg.getRevision();
            messages.add(message);
          }
          msg.messages = messages;
        }
      }
      // A known id that is neither NOTIFICATION nor MESSAGES reaches this point with both fields
      // still null.
      return msg;
    } catch (InvalidProtocolBufferException e) {
      e.printStackTrace();
      return null;
    }
  }

  public static class Msg {
    public String id;
    public HashMap header;
    public HashMap payload;
    /**
     * revision is filled only for entries built from a MESSAGES frame; notification entries leave
     * it null.
     */
    @Nullable
    public Long revision;
  }
}
