/*
 * A chat room message holder that inflates item_chatroom_guess and keeps its text view. On bind it
 * reads the message's attachment and writes the sender account, the guess label and the buy-up or
 * buy-down text, coloured by direction.
 */
package unnamed;

import android.widget.TextView;

import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderBase;
import com.brivitia.app.R;
import com.brivitia.app.main.live.yunxin.config.GuessAttachment;

/**
 * Shows a guess message of the chat room: who sent it and the pick, in the up or down colour.
 */
public class GuessViewHolder extends ChatRoomMsgViewHolderBase {

    private TextView tvGuess;

    @Override
    protected int getContentResId() {
        return R.layout.item_chatroom_guess;
    }

    @Override
    protected void inflateContentView() {
        tvGuess = findViewById(R.id.tv_guess);
    }

    @Override
    protected void bindContentView() {
        // The attachment is cast directly, so a message carrying any other attachment type would
        // throw ClassCastException here.
        GuessAttachment attachment = (GuessAttachment) message.getAttachment();
        boolean up = attachment.isUp();
        // For an up guess from account user1 the text reads like "user1 Guess: Buy up".
        tvGuess.setText(message.getFromAccount() + " " + context.getString(R.string.guess) + ": "
                + context.getString(up ? R.string.trade_buy_up : R.string.trade_buy_down));
        tvGuess.setTextColor(context.getResources().getColor(up ? R.color.color_opt_gt : R.color.trade_down));
    }
}
