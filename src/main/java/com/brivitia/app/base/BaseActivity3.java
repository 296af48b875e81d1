/*
 * Unlike the toolbar-based base screen, onCreate here only sets the layout, keeps the activity as
 * context, notifies PushAgent of the app start and registers with ActivityManager. Subclasses
 * supply all other content themselves.
 */
package com.brivitia.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brivitia.app.R;
import com.brivitia.app.common.ActivityManager;
import com.umeng.message.PushAgent;

/**
 * Minimal base activity: inflates activity_base3 and registers with ActivityManager until it is
 * destroyed.
 */
public abstract class BaseActivity3 extends AppCompatActivity {

    protected Context context;
    private int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base3);

        context = this;
        PushAgent.getInstance(this).onAppStart();
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().finishActivity(this);
        super.onDestroy();
    }
}
