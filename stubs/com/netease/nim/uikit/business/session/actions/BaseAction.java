// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, never published), the screens of an outside chat
// service: a button of a chat room's input panel. The panel (ChatRoomMessageFragment) sets itself as the
// container; onClick runs on a tap, and sendMessage sends into the panel's room.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;

import com.netease.nim.uikit.business.chatroom.fragment.ChatRoomMessageFragment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {

    private final int iconResId;
    private final int titleId;
    private transient ChatRoomMessageFragment container;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public void setContainer(ChatRoomMessageFragment container) {
        this.container = container;
    }

    public Activity getActivity() {
        return container.getActivity();
    }

    /** The room the panel belongs to. */
    public String getAccount() {
        return container.getRoomId();
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public abstract void onClick();

    protected void sendMessage(ChatRoomMessage message) {
        container.sendMessage(message);
    }
}
