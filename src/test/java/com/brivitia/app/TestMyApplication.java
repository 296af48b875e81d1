package com.brivitia.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

/**
 * Robolectric runs the app under this subclass of MyApplication (its "Test" naming rule): the push
 * library binds a service at start, and Robolectric answers a bind with a null component name unless
 * one is set, which crashed whichever test was running when the answer came.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        // This must come before super.onCreate, because the push library binds its service during
        // it.
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, "none"), null);
        super.onCreate();
    }
}
