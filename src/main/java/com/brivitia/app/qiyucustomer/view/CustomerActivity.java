/*
 * Shows a customer-service chat screen built on the Unicorn SDK. start packs a URL, a title and a
 * custom field into the intent, and handleIntent reads them back. createHeaderView inflates the
 * layout, sets up the toolbar, warns when notifications are off and picks how the chat opens. If
 * the stored "mt4id" is -1, addHeaderView adds the chat fragment at once. Otherwise a
 * WeChatPresenterImpl request is made with that id, and this activity, as its WeChatView, receives
 * the results. The fragment is kept in serviceFragment, and back presses go through it.
 */
package com.brivitia.app.qiyucustomer.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.common.QiYuUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

import unnamed.ErrorLogger;
import unnamed.WeChatPresenterImpl;
import unnamed.WeChatView;

/**
 * <pre>
 *     desc  : 客服界面
 * </pre>
 */
public class CustomerActivity extends BaseActivity2 implements WeChatView {

    /**
     * Filled by ButterKnife.bind in createHeaderView; null before that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_parent)
    FrameLayout flParent;
    /**
     * Created in addHeaderView; while it is null, onBackPressed does nothing, not even closing the
     * activity.
     */
    private ServiceMessageFragment serviceFragment;

    /**
     * Read from the launching intent in handleIntent and passed unchanged into the ConsultSource.
     */
    private String sourceUrl;
    private String sourceTitle;
    private String customField;
    /**
     * Set only when an mt4 id is stored; cleared in onDestroy.
     */
    private WeChatPresenterImpl mt4AccountPresenter;

    /**
     * @param context     上下文
     * @param sourceUrl   客服链接
     * @param sourceTitle 客服标题
     * @param customField 上传的用户信息
     */
    public static void start(Context context, String sourceUrl, String sourceTitle, String customField) {
        Intent intent = new Intent();
        intent.setClass(context, CustomerActivity.class);
        // These extra keys must match the ones read in handleIntent.
        intent.putExtra("flag_source_url", sourceUrl);
        intent.putExtra("flag_source_title", sourceTitle);
        intent.putExtra("flag_custom", customField);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra leaves the field null, and that null goes into the ConsultSource.
        sourceUrl = intent.getStringExtra("flag_source_url");
        sourceTitle = intent.getStringExtra("flag_source_title");
        customField = intent.getStringExtra("flag_custom");
    }

    @Override
    protected View createHeaderView(LinearLayout layout) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_customer, null, false);
        // Binding must come before initToolbar, which uses toolbar and tvTitle.
        ButterKnife.bind(this, view);
        initToolbar();
        // Replies arrive as notifications; while they are switched off the user is told so.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            new NotificationCheckDialog().show(getSupportFragmentManager(), NotificationCheckDialog.class.getSimpleName());
        }
        // -1 opens the chat straight away; any other stored id first goes to the presenter.
        if (SPUtils.getInstance().getInt("mt4id") == -1) {
            addHeaderView();
        } else {
            mt4AccountPresenter = new WeChatPresenterImpl(this);
            mt4AccountPresenter.requestWeChat(SPUtils.getInstance().getInt("mt4id"));
        }
        return view;
    }

    /**
     * 初始化 Toolbar
     */
    private void initToolbar() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.red_E04939));
        tvTitle.setText(R.string.service);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's own title is hidden, and tvTitle shows the text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Tapping the navigation icon finishes the activity without going through onBackPressed.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Returns false; the toolbar used here is the one inflated in createHeaderView.
     */
    @Override
    protected boolean hasToolbar() {
        return false;
    }

    /**
     * Starts QiYuUtils, clears fl_container and builds a ConsultSource whose session can be closed
     * and whose queue can be left. It then puts the new service fragment into fl_parent in place
     * of whatever was there.
     */
    public void addHeaderView() {
        QiYuUtils.initQiYu();
        flContainer.removeAllViews();
        ConsultSource source = new ConsultSource(sourceUrl, sourceTitle, customField);

        SessionLifeCycleOptions options = new SessionLifeCycleOptions();
        // When the session listener fires, the fragment's own back handling runs.
        options.setCanCloseSession(true).setCanQuitQueue(true).setSessionLifeCycleListener(() -> serviceFragment.onBackPressed());
        source.sessionLifeCycleOptions = options;
        //获取客服信息面板
        serviceFragment = Unicorn.newServiceFragment(sourceTitle, source, flContainer);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_parent, serviceFragment);
        try {
            // Commits at once even if state is already saved; any exception is logged instead of
            // thrown.
            fragmentTransaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Progress callbacks from WeChatView are left empty, so no indicator is shown.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void onDestroy() {
        if (mt4AccountPresenter != null) {
            mt4AccountPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first, and the activity closes only if the fragment
        // returns false.
        if (null != serviceFragment) {
            if (!serviceFragment.onBackPressed())
                super.onBackPressed();
        }
    }
}
