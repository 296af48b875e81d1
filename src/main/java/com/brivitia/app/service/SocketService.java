/*
 * Owns one QuotationSocketClient for the life of this started service and reconnects it when
 * EventBus events arrive. Each handler runs on the main thread. Each closes the current channel
 * and then calls fetchServerAddress with a type and a numeric id: login uses the stored "type" and
 * the event count, logout uses null and 0, and a type change uses the event's type and the stored
 * "mt4id". onDestroy unregisters and shuts the client down.
 */
package com.brivitia.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.bean.SelectNewType_eventbus;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.TimestampedCount;
import unnamed.QuotationSocketClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.LogoutEvent;

public class SocketService extends Service {

    private QuotationSocketClient socketClient;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("SocketService  :  onCreate");
        // Registration here is paired with unregister in onDestroy, so the handlers fire only
        // while the service exists.
        EventBus.getDefault().register(this);
        socketClient = new QuotationSocketClient();
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Persists true under "isServiceKill" so code reading that preference can see that the
        // service was destroyed.
        SPUtils.getInstance().put("isServiceKill", true);
        super.onDestroy();
        socketClient.closeChannel();
        socketClient.stop();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSucessEvent(TimestampedCount event) {
        // The old channel is closed before a new address is fetched, so two connections are not
        // open at once.
        socketClient.closeChannel();
        String type = SPUtils.getInstance().getString("type", "");
        socketClient.fetchServerAddress(type, event.getCount());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOut(LogoutEvent event) {
        socketClient.closeChannel();
        // Logout reconnects with no type and id 0.
        socketClient.fetchServerAddress(null, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectNewType(SelectNewType_eventbus type_eventbus) {
        socketClient.closeChannel();
        int mt4id = SPUtils.getInstance().getInt("mt4id");
        socketClient.fetchServerAddress(type_eventbus.getType(), mt4id);
    }

}
