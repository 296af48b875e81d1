package com.brivitia.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.DealChanceDate;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MessageCountBean;
import com.brivitia.app.bean.ProfitHistoryBean;
import com.brivitia.app.main.circle.CircleFragment;
import com.brivitia.app.main.deal.Deal_Fragment;
import com.brivitia.app.main.homepage.HomepageFragment2;
import com.brivitia.app.main.market.MarketFragment2;
import com.brivitia.app.main.me.MeFragment2;
import com.brivitia.app.scores.view.SignDialogFragment;
import com.brivitia.app.service.SocketService;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import unnamed.ErrorLogger;
import unnamed.HomeContract;
import unnamed.HomePresenter;

/**
 * The main screen: five tabs (home, quotes, trade, circle, me) under one bottom bar. Extra "item"
 * picks the tab (1 = quotes, 3 = circle); a push payload ("push_body" from the launcher, or
 * "push_data" with "type_push" from a notification) is opened as the push says. It starts the
 * quote socket's service, asks a signed-in user to sign in for the day, and keeps the unread
 * badges: the message count for the me tab and the new circle posts for the circle tab.
 */
public class MainActivity2 extends AppCompatActivity implements HomeContract.MainView {
    /**
     * "type_push" of a payload that comes from a notification click.
     */
    private static final int TYPE_PUSH_NOTIFICATION = 1220;
    private static final int TAB_HOME = 0;
    private static final int TAB_DEAL = 2;
    private static final int TAB_CIRCLE = 3;
    /**
     * The index into this array is the tab number used by "item", the TAB_ constants and tabTag().
     * The order must match newTab().
     */
    private static final int[] TAB_BUTTONS = {R.id.rb_home, R.id.rb_market, R.id.rb_deal, R.id.rb_circle, R.id.rb_me};

    public HomePresenter presenter;
    private RadioGroup rgMainTab;
    /**
     * -1 means no tab has been shown yet, so the first showTab() always runs.
     */
    private int currentTab = -1;
    private boolean showDealFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        presenter = new HomePresenter(this, this);
        // Read once here. A changed flag only shows or hides the trade tab the next time this
        // activity is created.
        showDealFragment = SPUtils.getInstance("isShowDealFragment").getBoolean("isShowDealFragment", false);
        rgMainTab = (RadioGroup) findViewById(R.id.rg_main_tab);
        // The trade tab is offered only where trading is switched on.
        findViewById(R.id.rb_deal).setVisibility(showDealFragment ? View.VISIBLE : View.GONE);
        // A checked button, whether picked by the user or by selectTab(), shows its tab.
        rgMainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_BUTTONS.length; i++) {
                    if (TAB_BUTTONS[i] == checkedId) showTab(i);
                }
            }
        });
        // After recreation the saved tab wins over the launch intent's "item".
        int item = savedInstanceState == null ? getIntent().getIntExtra("item", TAB_HOME)
                : savedInstanceState.getInt("item", TAB_HOME);
        selectTab(item);
        startService(new Intent(this, SocketService.class));
        // -1 means nobody is signed in.
        int mt4id = SPUtils.getInstance().getInt("mt4id", -1);
        if (mt4id != -1) {
            presenter.getSignStatus(mt4id);
        } else if (savedInstanceState == null) {
            // A visitor is offered the newcomer gift, which leads to registration.
            new DialogFragment_Newbie().show(getSupportFragmentManager(), "DialogFragment_Newbie");
        }
        presenter.requestMessageCountUpdate();
        presenter.checkStatus();
        openPush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent() return the newest intent. openPush() then strips its push extras.
        setIntent(intent);
        if (intent.hasExtra("item")) {
            selectTab(intent.getIntExtra("item", TAB_HOME));
        }
        openPush(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, so messages read elsewhere clear the badge.
        if (SPUtils.getInstance().getInt("mt4id", -1) != -1) {
            presenter.loadMessageCount();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May be -1 if no tab was shown yet. selectTab() maps that back to home.
        outState.putInt("item", currentTab);
    }

    @Override
    protected void onDestroy() {
        presenter.dispose();
        // Only when leaving for good. A rotation destroys and recreates the activity, and the
        // socket's service keeps running.
        if (isFinishing()) {
            stopService(new Intent(this, SocketService.class));
        }
        super.onDestroy();
    }

    private void selectTab(int item) {
        // Out-of-range numbers, and the trade tab while it is hidden, fall back to home. For
        // example, 7, or 2 with trading off, opens tab 0.
        if (item < 0 || item >= TAB_BUTTONS.length || (item == TAB_DEAL && !showDealFragment)) {
            item = TAB_HOME;
        }
        // check() on the button already checked fires no change, so the tab is shown directly.
        if (rgMainTab.getCheckedRadioButtonId() == TAB_BUTTONS[item]) {
            showTab(item);
        } else {
            rgMainTab.check(TAB_BUTTONS[item]);
        }
    }

    /**
     * Shows one tab's fragment (made on its first showing) and hides the others. The tabs load
     * their data when they become visible to the user, so the hint goes with the showing.
     */
    private void showTab(int index) {
        if (index == currentTab) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < TAB_BUTTONS.length; i++) {
            // Found by tag, so tabs restored after recreation are reused instead of being added a
            // second time.
            Fragment fragment = fm.findFragmentByTag(tabTag(i));
            if (i == index) {
                if (fragment == null) {
                    fragment = newTab(i);
                    fragment.setUserVisibleHint(true);
                    transaction.add(R.id.fl_main_content, fragment, tabTag(i));
                } else {
                    transaction.show(fragment);
                    fragment.setUserVisibleHint(true);
                }
            } else if (fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
                fragment.setUserVisibleHint(false);
            }
        }
        // Allows a tab switch from onNewIntent after the state was saved, rather than throwing.
        transaction.commitAllowingStateLoss();
        currentTab = index;
        if (index == TAB_CIRCLE) {
            // Seeing the circle clears its dot.
            showCircleBadge(false);
        }
    }

    private static String tabTag(int index) {
        return "main_tab_" + index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new MarketFragment2();
            case TAB_DEAL:
                return new Deal_Fragment();
            case TAB_CIRCLE:
                return newCircleFragment();
            case 4:
                return new MeFragment2();
            default:
                return new HomepageFragment2();
        }
    }

    /**
     * The circle feed's fragment (tab 3).
     */
    private Fragment newCircleFragment() {
        return new CircleFragment();
    }

    private void showCircleBadge(boolean show) {
        RadioButton rbCircle = (RadioButton) findViewById(R.id.rb_circle);
        // The dot is drawn to the right of the label; 0 removes it.
        rbCircle.setCompoundDrawablesWithIntrinsicBounds(0, 0, show ? R.drawable.dot_unread : 0, 0);
    }

    /**
     * Opens what a push payload says: the push message's JSON is handed to the notification click
     * handler that MyApplicationLike registers, which opens the screen of its custom part's
     * template ("0" home, "1" coupons, "2" recharge) or its web page. It is opened once: the
     * extras are removed afterwards.
     */
    private void openPush(Intent intent) {
        String payload = intent.getStringExtra("push_body");
        // "push_body" wins. "push_data" is taken only when "type_push" marks a notification.
        if (payload == null && intent.getIntExtra("type_push", 0) == TYPE_PUSH_NOTIFICATION) {
            payload = intent.getStringExtra("push_data");
        }
        // Removed before parsing, so a payload that fails is not tried again either.
        intent.removeExtra("push_body");
        intent.removeExtra("push_data");
        intent.removeExtra("type_push");
        if (TextUtils.isEmpty(payload)) return;
        try {
            // A handler of another type makes the cast throw. That, like unreadable JSON, is
            // logged rather than thrown.
            UmengNotificationClickHandler handler = (UmengNotificationClickHandler) PushAgent.getInstance(this).getNotificationClickHandler();
            handler.dealWithCustomAction(this, new UMessage(new JSONObject(payload)));
        } catch (JSONException | RuntimeException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Not signed in today: the sign-in dialog with the days signed so far; its button signs in.
     */
    @Override
    public void showMessage(String signedDays) {
        SignDialogFragment dialog = SignDialogFragment.newInstance(signedDays);
        dialog.setOnCommitClickListener(new SignDialogFragment.OnCommitClickListener() {
            @Override
            public void onCommit(int score) {
                // The score from the dialog is not used. The sign-in is for the stored mt4id.
                presenter.requestSign(SPUtils.getInstance().getInt("mt4id", -1));
            }
        });
        // The status answer may arrive after the state was saved. Allowing state loss avoids the
        // throw.
        getSupportFragmentManager().beginTransaction()
                .add(dialog, SignDialogFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Signed in: the score earned and the sign-in date.
     */
    @Override
    public void showMessageWithCode(int score, String date) {
        presenter.showSignInSuccess(score, date);
    }

    /**
     * Unread messages: kept sticky on the bus, so the me tab shows its dot whenever it registers.
     */
    @Override
    public void showMessageCount(MessageCountBean result) {
        EventBus.getDefault().postSticky(result);
    }

    /**
     * New circle posts since the circle was last seen: a dot on the circle tab.
     */
    @Override
    public void showUnreadCount(MessageCountBean response) {
        // No dot while the circle tab is showing. For example, a count of 3 with tab 3 open stays
        // clear.
        showCircleBadge(response.count > 0 && currentTab != TAB_CIRCLE);
    }

    /**
     * The remaining view calls have nothing to show on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showProfitHistory(List<ProfitHistoryBean> historyBeanList) {
    }

    @Override
    public void showDealChancesError(String message) {
    }

    @Override
    public void showMarketSymbols(List<MarketDataBean> marketSymbols) {
    }

    @Override
    public void showMarketSymbolsError(String message) {
    }

    @Override
    public void showDealChances(List<DealChanceDate> dealChances) {
    }

    @Override
    public void showBanners(List<BannerDate> banners, String wordId) {
    }

    @Override
    public void showBannersError(String message) {
    }

    @Override
    public void showTradeSymbols(List<MarketDataBean> tradeSymbols) {
    }
}
