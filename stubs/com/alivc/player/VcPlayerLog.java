// Stand-in for the Aliyun video player SDK (com.aliyun.vodplayer / com.alivc.player, not served by any registry), a
// renderer: the player's log.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
