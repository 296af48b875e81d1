// Stand-in for the Aliyun video player SDK (com.aliyun.vodplayer / com.alivc.player, not served by any registry), a
// renderer: the player's error codes.
package com.alivc.player;

public enum AliyunErrorCode {
    /** The source is no playable address. */
    ALIVC_ERR_INVALID_INPUTFILE(4003, "invalid input file");

    private final int code;
    private final String description;

    AliyunErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
