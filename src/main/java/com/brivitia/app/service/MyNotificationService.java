/*
 * Turns a raw push payload delivered to the service into either an EventBus post or a system
 * notification. onStartCommand parses the "UmengMsg" extra into a UMessage. Messages whose extra
 * map has entries go to EventBus subscribers. All other messages are built into a notification
 * whose tap and dismiss PendingIntents point at NotificationBroadcast, carrying the raw JSON and
 * an action code. The NotificationManager is fetched once and cached in a field for later calls.
 */
package com.brivitia.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.brivitia.app.R;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import unnamed.ErrorLogger;

@RequiresApi(api = Build.VERSION_CODES.O)
public class MyNotificationService extends Service {
    /**
     * Filled lazily by getNotificationManager and reused for the life of the service.
     */
    NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A started service that returned START_STICKY can be restarted by the system with a null
        // intent, so that case is handed to the default implementation.
        if (null != intent) {
            String rawStr = intent.getStringExtra("UmengMsg");
            try {
                UMessage uMessage = new UMessage(new JSONObject(rawStr));
                if (rawStr != null) {
                    // A non-empty extra map is posted as the map object itself, so subscribers
                    // must accept that type; only messages without extras become notifications.
                    if (uMessage.extra != null && uMessage.extra.size() > 0) {
                        EventBus.getDefault().post(uMessage.extra);
                    } else {
                        showNotification(this, uMessage);
                    }
                }
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
            // START_STICKY asks the system to recreate the service if it is killed while started.
            return START_STICKY;
        } else {
            return super.onStartCommand(null, flags, startId);
        }
    }

    /**
     * 显示通知
     */
    private void showNotification(Context context, UMessage uMessage) {
        // A fresh random id per message makes each push a separate notification instead of
        // replacing the previous one.
        int id = new Random(System.nanoTime()).nextInt();
        Notification.Builder builder;
        NotificationCompat.Builder builder1 ;
        // On O and later a channel must exist before notify, and the builder must name it; older
        // versions use the compat builder, which has no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            builder = buildNotification(context, uMessage, uMessage.title, uMessage.text, uMessage.ticker);
            getNotificationManager().notify(id, builder.build());
        } else {
            builder1 = buildCompatNotification(context, uMessage, uMessage.title, uMessage.text, uMessage.ticker);
            getNotificationManager().notify(id, builder1.build());
        }
    }

    public Notification.Builder buildNotification(Context context, UMessage uMessage, String title, String message, String ticker) {
        // "channel_1" must match the id registered in createChannel, or the notification is not
        // shown on O and later.
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), "channel_1");
        builder.setContentTitle(title)
                .setContentText(message)
                .setTicker(ticker)
                .setContentIntent(createContentIntent(context, uMessage))
                .setDeleteIntent(createDeleteIntent(context, uMessage))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true);
        return builder;

    }

    public NotificationCompat.Builder buildCompatNotification(Context context, UMessage uMessage, String title, String message, String ticker) {
        NotificationCompat.Builder builder1 = new NotificationCompat.Builder(getApplicationContext());
        builder1.setContentTitle(title)
                .setContentText(message)
                .setTicker(ticker)
                .setContentIntent(createContentIntent(context, uMessage))
                .setDeleteIntent(createDeleteIntent(context, uMessage))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true);
        return builder1;
    }

    private void createChannel() {
        // On O and later the channel's IMPORTANCE_HIGH decides how intrusive the notification is;
        // the builders' setPriority only applies before O.
        NotificationChannel notificationChannel = new NotificationChannel("channel_1", "channel_name_1", NotificationManager.IMPORTANCE_HIGH);
        this.getNotificationManager().createNotificationChannel(notificationChannel);

    }

    private NotificationManager getNotificationManager() {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * 创建通知点击事件
     */
    private PendingIntent createContentIntent(Context context, UMessage uMessage) {
        // NotificationBroadcast reads "MSG" back into a UMessage and treats ACTION 10 as a tap.
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra("MSG", uMessage.getRaw().toString());
        // 通知点击事件
        intent.putExtra("ACTION", 10);
        // FLAG_CANCEL_CURRENT replaces any matching PendingIntent, so the new raw JSON is what
        // gets delivered. The time-based request code keeps this intent apart from those of other
        // notifications.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent createDeleteIntent(Context context, UMessage uMessage) {
        Intent intent1 = new Intent();
        intent1.setClass(context, NotificationBroadcast.class);
        intent1.putExtra("MSG", uMessage.getRaw().toString());
        // 通知删除事件
        intent1.putExtra("ACTION", 11);
        // The +1 keeps the request code different from the tap intent's code even in the same
        // millisecond. Extras do not make PendingIntents distinct, so with equal codes
        // FLAG_CANCEL_CURRENT here would cancel the tap intent. Example: both built at t=1000 give
        // codes 1000 and 1001.
        return PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1), intent1, PendingIntent.FLAG_CANCEL_CURRENT);
    }

}
