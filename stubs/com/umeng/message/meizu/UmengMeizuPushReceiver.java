// Stand-in for a vendor push channel of the Umeng push SDK (not served by any registry; push 6.0.1 holds no
// vendor channels), a device service: the receiver of Meizu's push messages. No Meizu push service runs here to send any, so what it is
// given is only logged.
package com.umeng.message.meizu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UmengMeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("UmengMeizuPushReceiver", "received " + intent.getAction());
    }
}
