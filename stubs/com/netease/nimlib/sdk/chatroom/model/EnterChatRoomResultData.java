// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk; the served 3.2.0 is too old for this code), an outside
// chat service: the answer to entering a room.
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomResultData {

    private final String roomId;

    public EnterChatRoomResultData(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "EnterChatRoomResultData{roomId=" + roomId + "}";
    }
}
