package com.brivitia.app.gendan;

import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.TestBackend;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device clock agreeing with the replacement server's (as on a real device): TimeUtils' "now" and
 * "today", by which the profit list asks for and splits its days, read the server's clock.
 */
@Implements(value = TimeUtils.class, isInAndroidSdk = false)
public class ServerClock {

    @Implementation
    protected static long getNowMills() {
        return TestBackend.server().now();
    }

    @Implementation
    protected static String getNowString(DateFormat format) {
        return format.format(new Date(getNowMills()));
    }

    @Implementation
    protected static boolean isToday(long millis) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        return day.format(millis).equals(day.format(getNowMills()));
    }
}
