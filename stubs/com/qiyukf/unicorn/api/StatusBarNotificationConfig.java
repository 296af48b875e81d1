// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served by any registry), an outside service: how its notifications show; a tap on one opens notificationEntrance.
package com.qiyukf.unicorn.api;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
}
