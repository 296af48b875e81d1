/*
 * Turns a past timestamp into a short relative Chinese label: just now, minutes, hours, or a
 * month-day time once a day has passed.
 */
package com.brivitia.app.common;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {

    /**
     * 获取与当前时间的差距
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        String FORMAT_MONTH_DAY_HOUR_MIN = "MM-dd hh:mm";
        long now = System.currentTimeMillis();
        // Integer division truncates the span, e.g. 90 minutes ago gives span 5,399,500 ms, which
        // becomes "1小时前".
        long span = now - millis - 500;
        if (span < 0) {
            // Reached for times less than 500 ms ago or in the future; %tc prints the full date
            // and time.
            return String.format("%tc", millis);
        }
        if (span < 1000 * 60) {
            return "刚刚";
        } else if (span < 1000 * 60 * 60) {
            return String.format(Locale.getDefault(), "%d分钟前", span / (1000 * 60));
        } else if (span < 1000 * 60 * 60 * 24) {
            return String.format(Locale.getDefault(), "%d小时前", span / (1000 * 60 * 60));
        } else {
            return new SimpleDateFormat(FORMAT_MONTH_DAY_HOUR_MIN, Locale.getDefault()).format(millis);
        }
    }
}
