/*
 * Base screen that inflates a shared layout with a toolbar, title, optional fake status bar,
 * loading indicator and a root layout that subclasses fill. onCreate sets a light status bar,
 * passes the intent to handleIntent, binds the views, lets the subclass add a header view,
 * configures the toolbar and registers the activity with ActivityManager, which onDestroy undoes.
 * Subclasses shape the toolbar by overriding hooks such as hasToolbar, isBackEnabled,
 * isMenuIconShown, translateTitle and hideMenuItems. Tapping the title quickly ten times in a row
 * shows a toast with AppConstans.ccode, AppConstans.referer and a base URL.
 */
package com.brivitia.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.R;
import com.brivitia.app.common.ActivityManager;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.StatusBarUtil_local;
import com.brivitia.app.common.ToastUtil;
import com.umeng.message.PushAgent;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class BaseActivity2 extends AppCompatActivity {
    protected Context context;
    protected Toolbar toolbar;
    protected TextView titleView;
    protected LinearLayout rootLayout;
    protected boolean showDealFragment;
    protected AVLoadingIndicatorView loadingIndicator;
    protected RelativeLayout appBarLayout;
    //标题栏处理彩蛋
    private long clickTime;
    /**
     * Time of the previous title click in milliseconds; it starts at 0, so the first click always
     * counts as a gap over 500 ms and resets clickCount.
     */
    private long lastClickTime;
    /**
     * Number of consecutive title clicks after the first, each within 500 ms of the one before.
     */
    private int clickCount = 0;
    private View fakeStatusBar;

    /**
     * Called by the back navigation listener set in initToolbar; an override that returns false
     * keeps the activity open.
     */
    protected boolean shouldFinishOnNavigate(View view) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil_local.StatusBarLightMode(this);
        setContentView(R.layout.activity_base);
        context = this;
        PushAgent.getInstance(this).onAppStart();
        // Read once from the named SharedPreferences store, defaulting to false when never
        // written; later changes are not seen until the activity is created again.
        showDealFragment = SPUtils.getInstance("isShowDealFragment").getBoolean("isShowDealFragment", false);
        // handleIntent runs before any view is bound, so a subclass must not touch titleView,
        // toolbar, rootLayout or the other view fields inside it, because they are still null.
        handleIntent(getIntent());
        titleView = (TextView) findViewById(R.id.tv_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi_loading);
        appBarLayout = (RelativeLayout) findViewById(R.id.appbarlayout);
        fakeStatusBar = findViewById(R.id.fake_status_bar);
        if (isFakeStatusBarVisible()) {
            fakeStatusBar.setVisibility(View.VISIBLE);
        } else {
            fakeStatusBar.setVisibility(View.GONE);
        }
        //标题栏点击处理：快速连续点击后显示渠道与接口信息
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTime = TimeUtils.getNowMills();

                // Trace: the first click sees a large gap and sets the count to 0, and nine more
                // clicks each within 500 ms raise it to 9, so the toast shows on the tenth click.
                // An eleventh quick click makes 10 and shows nothing, and any pause over 500 ms
                // starts again from 0.
                if (clickTime - lastClickTime > 500) {
                    // 超过点击间隔则重新计数
                    clickCount = 0;
                } else {
                    clickCount++;
                }
                lastClickTime = clickTime;
                if (clickCount==9) {
                    ToastUtil.showShort("ccode : "+ AppConstans.ccode+"     referer : "+ AppConstans.referer+"     baseUrl : https://api.trade.example/");
                }
            }
        });
        // The header can only be added once rootLayout is bound above; initToolbar then shows the
        // fixed title after passing it through translateTitle.
        addHeaderView();
        initToolbar("Sample Trade");
        ActivityManager.getInstance().addActivity(this);
    }

    protected boolean isFakeStatusBarVisible() {
        return true;
    }

    /**
     * createHeaderView may return null, in which case nothing is added to rootLayout.
     */
    private void addHeaderView() {
        View view = createHeaderView(rootLayout);
        if (null != view) {
            rootLayout.addView(view);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With no toolbar no menu is inflated, and only the super call decides the result.
        if (hasToolbar()) {
            //自定义menu菜单样式
            getMenuInflater().inflate(R.menu.menu_base_toolbar, menu);
            hideMenuItems(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Hides all three items of the base menu by default; an override that leaves out some of these
     * calls keeps those items visible. Each id must exist in menu_base_toolbar, since findItem
     * returns null otherwise.
     */
    protected void hideMenuItems(Menu menu) {
        //隐藏menu项
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_setting).setVisible(false);
        menu.findItem(R.id.action_msg).setVisible(false);
    }

    protected void initToolbar(String titleRes) {
        if (hasToolbar()) {
            //自定义tittle
            toolbar.setTitle("");
            titleView.setText(translateTitle(titleRes));
            setSupportActionBar(toolbar);
            //自定义icon
            if (isMenuIconShown()) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
                //给左上角图标加上一个返回的图标
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                // isBackEnabled and isMenuIconShown return boxed Booleans that are unboxed here,
                // so an override must not return null. The menu-icon branch takes precedence and
                // attaches no navigation listener, so the back behaviour below applies only when
                // isMenuIconShown is false.
                if (isBackEnabled()) {
                    //给左上角图标加上一个返回的图标
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    //设置是否显示标题
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    //使左上角图标可点击
                    getSupportActionBar().setHomeButtonEnabled(true);
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (shouldFinishOnNavigate(view))
                                finish();
                        }
                    });
                }
            }
        } else {
            // Without a toolbar the whole app bar is hidden and the toolbar is never installed as
            // the action bar.
            appBarLayout.setVisibility(View.GONE);
        }
    }

    protected boolean hasToolbar() {
        return true;
    }

    protected Boolean isBackEnabled() {
        return false;
    }

    protected Boolean isMenuIconShown() {
        return false;
    }

    protected String translateTitle(String title) {
        return title;
    }


    protected abstract View createHeaderView(LinearLayout roootLayout);

    protected abstract void handleIntent(Intent intent);

    /**
     * The isShown checks keep the show or hide animation from restarting when the indicator is
     * already in that state; both methods do nothing when the layout has no avi_loading view.
     */
    public void showLoading() {
        if (null != loadingIndicator) {
            if (!loadingIndicator.isShown()) loadingIndicator.smoothToShow();
        }
    }

    public void hideLoading() {
        if (null != loadingIndicator) {
            if (loadingIndicator.isShown()) loadingIndicator.smoothToHide();
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().finishActivity(this);
        super.onDestroy();
    }

}
