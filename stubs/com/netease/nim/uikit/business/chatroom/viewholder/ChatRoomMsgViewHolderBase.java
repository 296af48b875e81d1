// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, never published), the screens of an outside chat
// service: shows one chat room message whose attachment class was registered with
// NimUIKit.registerChatRoomMsgItemViewHolder. A subclass has a no-argument constructor, names its layout in
// getContentResId, finds its views in inflateContentView and fills them from message in bindContentView.
package com.netease.nim.uikit.business.chatroom.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

public abstract class ChatRoomMsgViewHolderBase {

    protected Context context;
    protected View view;
    protected ChatRoomMessage message;

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public View getView(Context context, ChatRoomMessage message, ViewGroup parent) {
        this.context = context;
        this.message = message;
        view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
        inflateContentView();
        bindContentView();
        return view;
    }
}
