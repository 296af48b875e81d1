/*
 * Builds the screen's content in createHeaderView. It inflates the layout, fills a ViewPager with
 * the two tab fragments in order, and keeps the labels and the pager in step both ways through
 * selectTab. The same method wires the title bar's subtitle to the rules page and the share button
 * to a login check. viewpager and tabs are assigned there, so selectTab cannot run earlier.
 */
package com.brivitia.app.ProfitList;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.base.webview.CommonActivity;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The profit leaderboard: the rate tab (ProfitListTab1Fragment) and the amount tab
 * (ProfitListTab2Fragment), the rules page in the title bar and the entry to share my profitable
 * orders (TicketListActivity).
 */
public class ProfitListActivity extends BaseActivity2 {

    private ViewPager viewpager;
    private TextView[] tabs;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String translateTitle(String title) {
        // The passed title is ignored; the screen always shows the ProfitList string.
        return getString(R.string.ProfitList);
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    protected View createHeaderView(LinearLayout rootLayout) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_profit_list, null, false);
        viewpager = view.findViewById(R.id.viewpager);
        // Label index matches page index: tv_tab1 is page 0 and tv_tab2 is page 1, the order the
        // fragments are added below.
        tabs = new TextView[]{view.findViewById(R.id.tv_tab1), view.findViewById(R.id.tv_tab2)};

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ProfitListTab1Fragment());
        fragments.add(new ProfitListTab2Fragment());
        viewpager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            // A final copy for each pass, because the lambda cannot capture the changing loop
            // variable.
            final int position = i;
            tabs[i].setOnClickListener(v -> viewpager.setCurrentItem(position));
        }
        // The page listener fires only when the page changes, so the first label is highlighted
        // here by hand.
        selectTab(0);

        // The subtitle belongs to the base layout's title bar, so it is found in rootLayout, not
        // in the inflated view.
        TextView tvSubTitle = rootLayout.findViewById(R.id.tv_subTitle);
        tvSubTitle.setText(R.string.use_rule);
        tvSubTitle.setOnClickListener(v -> {
            Intent intent = new Intent(context, CommonActivity.class);
            intent.putExtra("title", getString(R.string.use_rule));
            intent.putExtra("url", AppConstans.rule_profitlist);
            startActivity(intent);
        });

        // Sharing needs an account; the list refreshes when TicketListActivity closes.
        view.findViewById(R.id.tv_bask).setOnClickListener(v -> {
            // An mt4id of -1, the default when none is stored, counts as not logged in.
            if (SPUtils.getInstance().getInt("mt4id", -1) == -1) {
                DialogUtils.login_please(getString(R.string.login_hint2), context);
            } else {
                startActivity(new Intent(context, TicketListActivity.class));
            }
        });
        return view;
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            // For example, position 1 makes tab 0 unselected and grey, and tab 1 selected and red.
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.red_ffE14A3A : R.color.g_9A9A9A));
        }
    }
}
