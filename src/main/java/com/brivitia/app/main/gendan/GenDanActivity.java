/*
 * Hosts three list tabs (Fragment_genDan, Fragment_daShenBang and Fragment_guanZhu) in a
 * SlidingTabLayout over a view pager, and a toolbar button that opens a help page in
 * CommonActivity. A stored counter checked in onStart either shows DialogFragment_GenDanRule the
 * first time or posts GenDanRuleDimissMessage directly. Either way, the message reaches
 * onGetGenDanRuleMessage, which shows the rule banner and schedules ActivityHandler to hide it
 * five seconds later; the close button hides it at once. createHeaderView builds the views and
 * registers with EventBus, and onDestroy unregisters, unbinds and drops pending hide messages.
 */
package com.brivitia.app.main.gendan;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.base.webview.CommonActivity;
import com.brivitia.app.bean.AllUrlBean;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.GenDanRuleDimissMessage;
import com.brivitia.app.widget.SwitchSlidingViewPager;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import com.flyco.tablayout.listener.OnTabSelectListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.AccountContract;
import unnamed.DealNavigator;

public class GenDanActivity extends BaseActivity2 implements AccountContract.UrlView {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    SwitchSlidingViewPager viewpager;
    @BindView(R.id.rl_rule)
    RelativeLayout rlRule;

    private Unbinder unbinder;
    private FrameLayout customerLayout;
    private AccountContract.AccountPresenterContract presenter;
    /**
     * Titles indexed by tab position. The string array needs at least as many entries as
     * fragments, or getPageTitle goes out of bounds.
     */
    private String[] tabTitles;
    /**
     * Created in createHeaderView. onDestroy nulls it so that scheduleRuleHide does nothing
     * afterwards.
     */
    private ActivityHandler handler;
    /**
     * Built once by initFragments. The pager adapter hands out these exact instances by position.
     */
    private List<Fragment> fragments;

    // Hides the rule banner when the delayed message arrives.
    public static class ActivityHandler extends Handler {
        /**
         * A weak reference lets a still-pending delayed message run without holding the activity.
         * If the activity is gone, handleMessage does nothing.
         */
        private final WeakReference<GenDanActivity> activityRef;

        ActivityHandler(GenDanActivity ac) {
            this.activityRef = new WeakReference<>(ac);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GenDanActivity activity = activityRef.get();

            if (activity != null) {
                // rlRule is null after unbind, so a message arriving late must not touch it.
                if (activity.rlRule != null) {
                    activity.rlRule.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String translateTitle(String title) {
        return getString(R.string.gendan);
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    protected View createHeaderView(LinearLayout toolbarContainer) {
        // The banner logic needs this registration in place before onStart posts
        // GenDanRuleDimissMessage, otherwise that post reaches no subscriber here.
        EventBus.getDefault().register(this);
        // The view is inflated without a parent and returned, so the base class decides where the
        // content goes.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_gen_dan, null, false);
        unbinder = ButterKnife.bind(this, view);

        // The handler exists before any banner message can arrive and schedule a hide.
        handler = new ActivityHandler(this);

        tabTitles = getResources().getStringArray(R.array.gendan_tab);

        customerLayout = (FrameLayout) toolbarContainer.findViewById(R.id.fl_customer);
        customerLayout.setVisibility(View.VISIBLE);

        ImageView iv_title = toolbarContainer.findViewById(R.id.iv_title);
        iv_title.setImageResource(R.mipmap.yleb_wh);
        // Logs an analytics event, then opens the help page in CommonActivity, passing its title
        // and address as extras.
        customerLayout.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, "documentary_right_corner_service");
            Intent intent = new Intent(context, CommonActivity.class);
            intent.putExtra("title", getString(R.string.use_rule));
            intent.putExtra("url", "http://static.docs.example/help/pages/xsxt/zh-CN/copy.html");
            startActivity(intent);
        });

        initFragments();
        // With three tabs, a limit of 3 keeps every page created while the user swipes.
        viewpager.setOffscreenPageLimit(3);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        tablayout.setViewPager(viewpager);

        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 logs the first tab's event and 1 the second's. Any other position
                // logs the attention event.
                if (position == 0) {
                    MobclickAgent.onEvent(GenDanActivity.this, "Documentary_Documentary");
                } else if (position == 1) {
                    MobclickAgent.onEvent(GenDanActivity.this, "home_Greatgodlist");
                } else {
                    MobclickAgent.onEvent(GenDanActivity.this, "home_attention");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        return view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The preferences file and key are both "gendan_number", and 0 means the dialog has not
        // been shown yet.
        int gendan_number = SPUtils.getInstance("gendan_number").getInt("gendan_number", 0);
        // First visit: 0 becomes 1, the dialog is added and 1 is stored. Every later onStart reads
        // 1 and takes the else branch.
        if (gendan_number == 0) {
            gendan_number++;
            DialogFragment_GenDanRule dialogFragment_genDanRule = new DialogFragment_GenDanRule();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(dialogFragment_genDanRule, "dialogFragment_genDanRule");
            // commitAllowingStateLoss lets the add proceed even if the activity's state was
            // already saved, at the cost of losing the dialog on restore.
            transaction.commitAllowingStateLoss();
            SPUtils.getInstance("gendan_number").put("gendan_number", gendan_number);
        } else {
            // Later starts skip the dialog and show the banner directly through the same message
            // path.
            EventBus.getDefault().post(new GenDanRuleDimissMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGenDanRuleMessage(GenDanRuleDimissMessage message) {
        if (rlRule != null) {
            rlRule.setVisibility(View.VISIBLE);
        }
        // Each message schedules its own hide.
        scheduleRuleHide();
    }

    private void scheduleRuleHide() {
        if (handler != null) {
            // The what value 0 is the one onDestroy removes. Earlier pending hides are not
            // cancelled: after messages at 0 s and 3 s, the banner hides at 5 s, two seconds after
            // it was shown again.
            handler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    private void initFragments() {
        // The order here defines tab positions, which must match tabTitles and the mapping in
        // onTabSelect.
        fragments = new ArrayList<>();
        fragments.add(new Fragment_genDan());
        fragments.add(new Fragment_daShenBang());
        fragments.add(new Fragment_guanZhu());
    }

    @Override
    public void showAllUrl(AllUrlBean urlDataBean) {

    }

    @Override
    public void showError(String errorMessage) {
    }

    public void releasePresenter() {
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePresenter();
        // Unregistering stops further banner messages from arriving for this activity.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (handler != null) {
            // Dropping pending what-0 messages keeps a scheduled hide from running after
            // destruction.
            handler.removeMessages(0);
            handler = null;
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        // Hides immediately. A pending delayed hide still fires later and only sets GONE again.
        rlRule.setVisibility(View.GONE);
    }

    @Override
    public void showFund(FundDataBean bean) {
        // Fund display is delegated to DealNavigator together with this activity.
        DealNavigator.showFund(this, bean);
    }


    /**
     * Serves the prebuilt fragments list by position. FragmentPagerAdapter keeps each created
     * fragment in the fragment manager.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Always 3, because initFragments adds exactly three fragments.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void showBannersEmpty() {
        // An empty banner result resets the view through DealNavigator.
        DealNavigator.resetView(this);
    }

    @Override
    public void showBanners(List banners) {
        DealNavigator.showBanners(this, banners);
    }

    @Override
    public void showProfiles(List profileAggs) {
        DealNavigator.showProfiles(this, profileAggs);
    }
}
