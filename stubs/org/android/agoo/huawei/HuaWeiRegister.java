// Stand-in for a vendor push channel of the Umeng push SDK (not served by any registry; push 6.0.1 holds no
// vendor channels), a device service: Huawei's. The channel works only on that maker's devices with its push service; there is none here,
// so on such a device it only logs that it can't register, and elsewhere it does nothing, as the real one.
package org.android.agoo.huawei;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Context context) {
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            Log.w("HuaWeiRegister", "no Huawei push service here; the channel stays off");
        }
    }
}
