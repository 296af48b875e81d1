// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk; the served 3.2.0 is too old for this code), an outside
// chat service: the online status of the logged-in account.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN(1),
    LOGINING(4),
    LOGINED(6),
    /** The account or its token is wrong: the service has no such account yet (see ImAccounts). */
    PWD_ERROR(11);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
