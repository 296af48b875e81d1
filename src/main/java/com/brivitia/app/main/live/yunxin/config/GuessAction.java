package com.brivitia.app.main.live.yunxin.config;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.brivitia.app.R;

/**
 * The guess button of the chat room's input panel: the user picks up or down, and the pick goes
 * to the room as a GuessAttachment message.
 */
public class GuessAction extends BaseAction {

    public GuessAction() {
        super(0, R.string.guess);
    }

    @Override
    public void onClick() {
        // The order of these labels decides the direction sent below, so keep it in step with
        // which == 0.
        String[] choices = {getActivity().getString(R.string.trade_buy_up), getActivity().getString(R.string.trade_buy_down)};
        // Dismissing the list without a pick sends nothing.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.guess)
                .setItems(choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is up, item 1 is down.
                        sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(getAccount(), new GuessAttachment(which == 0)));
                    }
                })
                .show();
    }
}
