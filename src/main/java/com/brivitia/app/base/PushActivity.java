/*
 * Activity that receives notification clicks through the UmengNotifyClickActivity base. onMessage
 * forwards the message's body extra to LauncherActivity as push_body, and onResume and onPause
 * report page start and end under the tag to MobclickAgent.
 */
package com.brivitia.app.base;

import android.content.Intent;
import android.os.Bundle;

import com.brivitia.app.R;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.guide.LauncherActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;

public class PushActivity extends UmengNotifyClickActivity {

    private String tag = "PushActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // body is null when the message has no such extra, and that null is passed on unchanged.
        String body = intent.getStringExtra("body");
        LogUtil_.i(tag, "onMessage: " + body);

        Intent intent1 = new Intent(this.getApplication(), LauncherActivity.class);
        intent1.putExtra("push_body", body);
        startActivity(intent1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart(tag); //手动埋点统计
        MobclickAgent.onResume(this);
        LogUtil_.i(tag, "onResume: ");

    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(tag); //手动埋点统计
        MobclickAgent.onPause(this);
        LogUtil_.i(tag, "onPause: ");

    }
}
