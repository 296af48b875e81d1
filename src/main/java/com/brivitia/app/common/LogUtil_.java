package com.brivitia.app.common;

/**
 * Every call is a no-op; messages go nowhere.
 */
public class LogUtil_ {
    /**
     * Tag and message are ignored, but the caller still builds the message string.
     */
    public static void i(String tag, String message) {
        // logging is disabled
    }
}
