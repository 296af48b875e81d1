package com.brivitia.app.main.deal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;

import com.brivitia.app.R;
import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.base.BaseFragment3;
import com.brivitia.app.widget.CstViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The trade tab: hosts the trade pages (Deal_tab1_Fragment, the symbols with buy and sell) in a
 * pager under a tab row. The pages load only while this host is shown, so showing it passes the
 * visibility on to the current page.
 */
public class Deal_Fragment extends BaseFragment2 {
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private CstViewPager viewPager;

    @Override
    public View createContentView(LayoutInflater inflater) {
        // Inflated without a parent. The base class is handed the view to place.
        View view = inflater.inflate(R.layout.fragment_deal, null, false);
        viewPager = (CstViewPager) view.findViewById(R.id.viewpager);
        SlidingTabLayout tabLayout = (SlidingTabLayout) view.findViewById(R.id.tablayout);
        // The lists are cleared so that a re-created view does not add the pages a second time.
        pages.clear();
        titles.clear();
        addPage(new Deal_tab1_Fragment(), getString(R.string.deal));
        addPage(new Deal_tab3_Fragment(), getString(R.string.trade_account));
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when its manager holds no fragment under
                // that position's tag. After a restore, the manager's fragment is used instead of
                // this list's.
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tabLayout.setViewPager(viewPager);
        // The tab row is shown only with more than one page.
        tabLayout.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        return view;
    }

    private void addPage(Fragment page, String title) {
        pages.add(page);
        titles.add(title);
    }

    @Override
    public void handleArguments(Bundle bundle) {
    }

    /**
     * Runs when this tab is shown: the current page loads, now that its parent is visible.
     */
    @Override
    public void loadData() {
        // FragmentPagerAdapter tags each page as "android:switcher:<pager id>:<item id>", and the
        // item id is the position by default. The result is null while that page is not yet
        // created, and then nothing loads.
        Fragment page = getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
        if (page instanceof BaseFragment3) {
            ((BaseFragment3) page).tryLoadData();
        } else if (page instanceof BaseFragment2) {
            ((BaseFragment2) page).tryLoadData();
        }
    }
}
