/*
 * Receives the tap and dismiss broadcasts built by MyNotificationService. It rebuilds the UMessage
 * from the "MSG" JSON and reports the event to UTrack. A tap (ACTION 10) also opens MainActivity2
 * with the raw payload.
 */
package com.brivitia.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivitia.app.main.MainActivity2;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorLogger;

public class NotificationBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String rawStr = intent.getStringExtra("MSG");
        // -1 is returned when no ACTION extra is present; it matches no case, so only the parse
        // runs.
        int action = intent.getIntExtra("ACTION", -1);
        UMessage uMessage = null;
        try {
            uMessage = new UMessage(new JSONObject(rawStr));
            switch (action) {
                case 10:
                    // 通知点击事件
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    UTrack.getInstance(context).trackMsgClick(uMessage);
                    openMainActivity(context, uMessage);
                    break;
                case 11:
                    // 通知删除事件
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    UTrack.getInstance(context).trackMsgDismissed(uMessage);
                    break;
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        } catch (NullPointerException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * 点击通知后打开指定页面
     */
    public void openMainActivity(Context context, UMessage uMessage) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity2.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("push_data", uMessage.getRaw().toString());
        // MainActivity2 receives the raw JSON under "push_data" and the value 1220 under
        // "type_push".
        intent.putExtra("type_push", 1220);
        context.startActivity(intent);
    }

}
