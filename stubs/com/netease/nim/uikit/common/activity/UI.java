// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, never published), the screens of an outside chat
// service: the base of its activities, with a Handler on the main thread.
package com.netease.nim.uikit.common.activity;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

public abstract class UI extends AppCompatActivity {

    private Handler handler;

    protected final Handler getHandler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }
}
