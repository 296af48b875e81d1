package com.brivitia.app.main.live.yunxin.config;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * The content of a guess sent to the live chat room: the market goes up (true) or down (false).
 */
public class GuessAttachment implements MsgAttachment {

    private final boolean up;

    public GuessAttachment(boolean up) {
        this.up = up;
    }

    public boolean isUp() {
        return up;
    }

    @Override
    public String toJson(boolean send) {
        // The wire form is, e.g., {"type":"guess","up":true}. The send flag makes no difference to
        // it.
        return "{\"type\":\"guess\",\"up\":" + up + "}";
    }
}
