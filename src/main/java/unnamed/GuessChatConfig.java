/*
 * Plugs the guess message type into the chat room UI kit. setup registers GuessViewHolder for
 * GuessAttachment messages, then installs a shared session customization whose action list holds
 * one GuessAction.
 */
package unnamed;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.chatroom.ChatRoomSessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.brivitia.app.main.live.yunxin.config.GuessAction;
import com.brivitia.app.main.live.yunxin.config.GuessAttachment;

import java.util.ArrayList;

/**
 * 竞猜
 */
public class GuessChatConfig {
    private static ChatRoomSessionCustomization sessionCustomization;

    public static void setup() {

        registerViewHolder();
        NimUIKit.setCommonChatRoomSessionCustomization(getSessionCustomization());
    }

    private static void registerViewHolder() {
        NimUIKit.registerChatRoomMsgItemViewHolder(GuessAttachment.class, GuessViewHolder.class);
    }

    private static ChatRoomSessionCustomization getSessionCustomization() {
        // The customization is built once and kept in the static field, so repeated setup calls
        // reuse the same customization and action list.
        if (sessionCustomization == null) {
            sessionCustomization = new ChatRoomSessionCustomization();
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new GuessAction());
            // 设置自定义消息触发到发送面板
            sessionCustomization.actions = actions;
        }
        return sessionCustomization;
    }
}
