// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk; the served 3.2.0 is too old for this code), an outside
// chat service: a message in a chat room, text or a custom attachment.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class ChatRoomMessage implements Serializable {

    private final String roomId;
    private final String fromAccount;
    private final String content;
    private final MsgAttachment attachment;
    private long time;

    public ChatRoomMessage(String roomId, String fromAccount, String content, MsgAttachment attachment) {
        this.roomId = roomId;
        this.fromAccount = fromAccount;
        this.content = content;
        this.attachment = attachment;
        this.time = System.currentTimeMillis();
    }

    public String getSessionId() {
        return roomId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
