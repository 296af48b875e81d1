/*
 * Forwards each push message body from the Umeng SDK to MyNotificationService, which decides how
 * to show it.
 */
package com.brivitia.app.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {
    private static final String TAG= UmengNotificationService.class.getSimpleName();
    @Override
    public void onMessage(Context context, Intent intent) {
        String message=intent.getStringExtra("body");
        Log.d(TAG, "onMessage: "+message);
        Intent intent1=new Intent();
        intent1.setClass(context,MyNotificationService.class);
        // The key "UmengMsg" must match the one MyNotificationService reads.
        intent1.putExtra("UmengMsg",message);
        context.startService(intent1);
    }
}
