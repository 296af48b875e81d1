// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, never published), the screens of an outside chat
// service: what a chat room's input panel offers besides text.
package com.netease.nim.uikit.api.model.chatroom;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

public class ChatRoomSessionCustomization {

    /** The buttons of the panel; ChatRoomMessageFragment shows one for each. */
    public ArrayList<BaseAction> actions;
}
