/*
 * Builds the home page as one RecyclerView whose VirtualLayoutManager stacks four sections: a
 * banner pager, a row of entry buttons, a flipper of recent profits and a list of trading chances.
 * loadData asks HomePresenter for banners, profit history and chances, and asks AccountPresenter
 * for the URL set. Each answer comes back through a show callback that refills the matching list
 * field and notifies only that section's adapter, which then rebinds from the list. Taps that need
 * an account check the stored mt4id first and show a login prompt when it is -1. The URL answer is
 * also kept in the static urlConfig and may pop up the first activity alert once.
 */
package com.brivitia.app.main.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivitia.app.ProfitList.ProfitListActivity;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseDelegateAdapter;
import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.bean.AdBean;
import com.brivitia.app.bean.AllUrlBean;
import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.DealChanceDate;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MessageCountBean;
import com.brivitia.app.bean.ProfileBean;
import com.brivitia.app.bean.ProfitHistoryBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.JumpDistributionUtils;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.common.Utils;
import com.brivitia.app.main.DialogFragment_CheckActivity;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.main.circle.PostingActivity;
import com.brivitia.app.main.gendan.GenDanActivity;
import com.brivitia.app.main.live.LiveListActivity;
import com.brivitia.app.product_fxbtg.ProductActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AccountContract;
import unnamed.AccountPresenter;
import unnamed.FlipperAdapter;
import unnamed.HomeContract;
import unnamed.HomePresenter;
import unnamed.StoragePermissionHelper;

/**
 * 首页: the banners, the entries to copy trading, the profit list, the live rooms and posting, the
 * latest profits running through a flipper and the trading chances. It also loads the variable
 * URLs (urlConfig) that the charge and personal-info pages are opened with.
 */
public class HomepageFragment2 extends BaseFragment2 implements HomeContract.MainView, AccountContract.UrlView {
    /**
     * The server's variable URLs; null until loaded, and then Utils falls back to local pages.
     */
    public static AllUrlBean urlConfig;
    /**
     * Set when the alert dialog is first shown, so later showAllUrl answers on this fragment
     * instance add no second dialog. onDestroyView does not reset it, so it holds across view
     * rebuilds.
     */
    private boolean alertShown;

    RecyclerView recyclerHomepage;
    ImageView ivShouChong;
    LinearLayout llTuiDan;
    TextView tvGendanHint;
    ImageView ivCancelGuadan;
    TextView tvGuadanBtn;

    Unbinder unbinder;
    private HomeContract.TradePresenter presenter;
    private AccountContract.AccountPresenterContract urlPresenter;
    /**
     * These lists back the sections and are read by them at bind time. Each show callback clears
     * and refills them in place, so the adapters and pagers always read the same list objects.
     */
    private final List<BannerDate> banners = new ArrayList<>();
    private final List<AdBean> profits = new ArrayList<>();
    private final List<DealChanceDate> dealChances = new ArrayList<>();
    /**
     * These three adapters are kept so the show callbacks can notify just their own section. The
     * entry section never needs a refresh, so it is not kept.
     */
    private BaseDelegateAdapter bannerAdapter;
    private BaseDelegateAdapter flipperAdapter;
    private BaseDelegateAdapter chanceAdapter;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_homepage2, null, false);
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        // Each new view starts with the copy-trading hint visible. The close button only hides it
        // until the view is created again.
        llTuiDan.setVisibility(View.VISIBLE);
        tvGuadanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, GenDanActivity.class));
            }
        });
        ivCancelGuadan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTuiDan.setVisibility(View.GONE);
            }
        });
        ivShouChong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An mt4id of -1, the default when none is stored, is read as not logged in, so a
                // login prompt shows instead of the payment page.
                if (SPUtils.getInstance().getInt("mt4id", -1) == -1) {
                    DialogUtils.login_please(getString(R.string.login_hint2), context);
                } else {
                    Utils.getPaymentFromLocal(context);
                }
            }
        });
        // The presenters are created only after setupRecyclerView, because their callbacks notify
        // the section adapters built there.
        presenter = new HomePresenter(this, context);
        urlPresenter = new AccountPresenter(context, this);
        return view;
    }

    @Override
    public void handleArguments(Bundle bundle) {
    }

    @Override
    public void loadData() {
        presenter.getBanners("android", "banner");
        // 0: the latest entries, not only those after a given id or time.
        presenter.getProfitHistory(0L);
        presenter.getDealChances(10, 0);
        // Passes -1 when no account is stored; the answer arrives in showAllUrl.
        urlPresenter.loadAllUrl("charge", SPUtils.getInstance().getInt("mt4id", -1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both presenters are disposed here, and createContentView makes new ones for the next
        // view.
        presenter.dispose();
        urlPresenter.dispose();
        unbinder.unbind();
    }

    private void setupRecyclerView() {
        // Sections are drawn in the order they are added to the list: banner, entries, flipper,
        // then one row per trading chance.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        recyclerHomepage.setLayoutManager(layoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        bannerAdapter = new BaseDelegateAdapter(context, new LinearLayoutHelper(), R.layout.vlayout_home_banner, 1, 1) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // A fresh pager adapter is set on every bind, so calling notifyDataSetChanged on
                // bannerAdapter makes the pager rebuild its pages from the current banners list.
                ViewPager pager = ((BaseViewHolder) holder).getView(R.id.vp_banner);
                pager.setAdapter(new BannerPagerAdapter());
            }
        };
        adapters.add(bannerAdapter);
        adapters.add(new BaseDelegateAdapter(context, new LinearLayoutHelper(), R.layout.vlayout_home_entry, 1, 2) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindEntries((BaseViewHolder) holder);
            }
        });
        flipperAdapter = new BaseDelegateAdapter(context, new LinearLayoutHelper(), R.layout.vlayout_home_flipper, 1, 3) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ViewFlipper flipper = ((BaseViewHolder) holder).getView(R.id.vf_profit);
                // The flipper is stopped and emptied before it is refilled, so rows from an
                // earlier bind are not kept beside the new ones.
                flipper.stopFlipping();
                flipper.removeAllViews();
                FlipperAdapter rows = new FlipperAdapter(context, profits);
                for (int i = 0; i < rows.getCount(); i++) {
                    flipper.addView(rows.getView(i));
                }
                // Zero or one row gives nothing to cycle, so flipping starts only from two rows.
                if (rows.getCount() > 1) flipper.startFlipping();
            }
        };
        adapters.add(flipperAdapter);
        // This section's size comes from dealChances through the getItemCount override, so an
        // empty list shows no rows at all.
        chanceAdapter = new BaseDelegateAdapter(context, new LinearLayoutHelper(), R.layout.item_market2, 0, 4) {
            @Override
            public int getItemCount() {
                return dealChances.size();
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindDealChance((BaseViewHolder) holder, dealChances.get(position));
            }
        };
        adapters.add(chanceAdapter);
        // One DelegateAdapter joins the sub-adapters, in list order, for the single RecyclerView.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerHomepage.setAdapter(delegateAdapter);
    }

    private void bindEntries(BaseViewHolder holder) {
        holder.getView(R.id.tv_entry_gendan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, GenDanActivity.class));
            }
        });
        holder.getView(R.id.tv_entry_profit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfitList();
            }
        });
        holder.getView(R.id.tv_entry_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, LiveListActivity.class));
            }
        });
        holder.getView(R.id.tv_entry_posting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same not-logged-in test as the charge button: an mt4id of -1 shows
                // the login prompt.
                if (SPUtils.getInstance().getInt("mt4id", -1) == -1) {
                    DialogUtils.login_please(getString(R.string.login_hint2), context);
                } else {
                    // Once logged in, posting goes through the storage permission check instead of
                    // opening directly.
                    StoragePermissionHelper.openPostingWithPermissionCheck(HomepageFragment2.this);
                }
            }
        });
    }

    /**
     * The profit list (its host with ProfitListTab1Fragment and ProfitListTab2Fragment) is
     * started here.
     */
    private void openProfitList() {
        startActivity(new Intent(context, ProfitListActivity.class));
    }

    /**
     * Called by StoragePermissionHelper once storage may be written.
     */
    public void openPosting() {
        startActivity(new Intent(context, PostingActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handed to StoragePermissionHelper so it can act on the grant for the
        // posting request.
        StoragePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Both denial callbacks show the same permission hint toast.
     */
    public void onNeverAskAgain() {
        ToastUtil.showShort(R.string.permission_hint);
    }

    public void onPermissionDenied() {
        ToastUtil.showShort(R.string.permission_hint);
    }

    /**
     * A chance shows the symbol, the side to trade, its price and change (red up, green down);
     * a tap opens the symbol's chart.
     */
    private void bindDealChance(BaseViewHolder holder, final DealChanceDate chance) {
        // A change of exactly 0 counts as up, so it takes the rise colour and a "+" sign.
        boolean up = chance.getChange() >= 0;
        int color = getResources().getColor(up ? R.color.color_opt_gt : R.color.color_opt_lt);
        ((TextView) holder.getView(R.id.tv_symbol_cn)).setText(chance.getSymbol_cn());
        ((TextView) holder.getView(R.id.tv_symbol)).setText("BUY".equals(chance.getDirection()) ? R.string.trade_buy_up : R.string.trade_buy_down);
        TextView price = holder.getView(R.id.tv_price);
        // The price is rounded to the chance's own digit count, while the change is always rounded
        // to two places.
        price.setText(NumberUtils.setScale(chance.getPrice(), chance.getDigit()));
        price.setTextColor(color);
        TextView rate = holder.getView(R.id.tv_rate);
        rate.setText((up ? "+" : "") + NumberUtils.setScale(chance.getChange(), 2) + "%");
        rate.setTextColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chart needs the full MarketDataBean, which is found by symbol in the cached
                // market list. With no list, or no matching symbol, the tap does nothing.
                if (AppConstans.marketDataBeanList == null) return;
                for (MarketDataBean bean : AppConstans.marketDataBeanList) {
                    if (bean.getSymbol().equals(chance.getSymbol())) {
                        Intent intent = new Intent(context, ProductActivity.class);
                        intent.putExtra("marketDataBean", bean);
                        startActivity(intent);
                        return;
                    }
                }
            }
        });
    }

    /**
     * A banner opens what its skip and original say, with its text and link as the page's title
     * and address.
     */
    private void openBanner(BannerDate banner) {
        // A tap on a banner without an original is ignored.
        if (TextUtils.isEmpty(banner.getOriginal())) return;
        Map<String, String> params = new HashMap<>();
        params.put("title", banner.getDesc());
        params.put("url", banner.getLink());
        // The cast requires this fragment to be hosted by MainActivity2. The builder is told to
        // check login before it jumps.
        new JumpDistributionUtils.Builder((MainActivity2) context)
                .setNeedCheckLogin(true)
                .setWebUrl(banner.getSkip())
                .setOrigin(banner.getOriginal())
                .setParams(params)
                .build();
    }

    /**
     * Pages are created on demand from the shared banners list. Each page's ImageView is itself
     * the key object returned to the ViewPager.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        private final BannerImageLoader imageLoader = new BannerImageLoader();

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // This identity test works because instantiateItem returns the ImageView itself as the
            // page's key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final BannerDate banner = banners.get(position);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(context, banner.getImage(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBanner(banner);
                }
            });
            // The view is added to the container here and removed in destroyItem, so the container
            // holds only the pages the ViewPager currently keeps.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void showBanners(List<BannerDate> list, String wordId) {
        // A null list empties the banners, which gives a pager with no pages.
        banners.clear();
        if (list != null) banners.addAll(list);
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * Banner errors are ignored, as are chance errors below, so the earlier lists stay on screen.
     */
    @Override
    public void showBannersError(String message) {
    }

    /**
     * The rows run newest first; a bought-up trade is buy 0, and the symbol shows its name.
     */
    @Override
    public void showProfitHistory(List<ProfitHistoryBean> historyBeanList) {
        profits.clear();
        // Each history entry becomes one flipper row, and the rows are rebuilt from scratch on
        // every answer.
        for (ProfitHistoryBean bean : historyBeanList) {
            // The display name from AppConstans.map is used when the map knows the symbol; a
            // symbol missing from the map, or a null map, shows as its raw code.
            String symbolCn = AppConstans.map != null && AppConstans.map.containsKey(bean.getSymbol())
                    ? AppConstans.map.get(bean.getSymbol()) : bean.getSymbol();
            // Any trade type other than exactly "BUY" is stored as 1.
            profits.add(new AdBean(bean.getCloseTime(), bean.getNickname(), "BUY".equals(bean.getTradeType()) ? 0 : 1,
                    symbolCn, bean.getAmount()));
        }
        Collections.sort(profits);
        flipperAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDealChances(List<DealChanceDate> list) {
        dealChances.clear();
        if (list != null) dealChances.addAll(list);
        chanceAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDealChancesError(String message) {
    }

    @Override
    public void showAllUrl(AllUrlBean allUrlBean) {
        // The answer is stored even when it is null, so a later empty answer overwrites a URL set
        // that loaded earlier.
        urlConfig = allUrlBean;
        // The server's running activity alert pops up once per home page; its picture opens what
        // the alert points at.
        if (!alertShown && allUrlBean != null && allUrlBean.getAlert() != null && !allUrlBean.getAlert().isEmpty()) {
            alertShown = true;
            // Only the first alert in the list is shown.
            DialogFragment_CheckActivity alertDialog = DialogFragment_CheckActivity.newInstance(allUrlBean.getAlert().get(0));
            // A tap on the alert jumps the same way a banner does, using the alert's name as the
            // title.
            alertDialog.setOnContentClickListener((v, alert) -> {
                Map<String, String> params = new HashMap<>();
                params.put("title", alert.getName());
                params.put("url", alert.getLink());
                new JumpDistributionUtils.Builder((MainActivity2) context).setNeedCheckLogin(true)
                        .setWebUrl(alert.getSkip()).setOrigin(alert.getOriginal()).setParams(params).build();
            });
            alertDialog.show(getChildFragmentManager(), "DialogFragment_CheckActivity");
        }
    }

    /**
     * The remaining contract callbacks are left empty, so this page shows nothing for them.
     */
    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showMessageCount(MessageCountBean result) {
    }

    @Override
    public void showUnreadCount(MessageCountBean response) {
    }

    @Override
    public void showMessageWithCode(int code, String msg) {
    }

    @Override
    public void showMarketSymbols(List<MarketDataBean> marketSymbols) {
    }

    @Override
    public void showMarketSymbolsError(String message) {
    }

    @Override
    public void showTradeSymbols(List<MarketDataBean> tradeSymbols) {
    }

    @Override
    public void showBanners(List<BannerDate> list) {
    }

    @Override
    public void showBannersEmpty() {
    }

    @Override
    public void showProfiles(List<ProfileBean> list) {
    }

    @Override
    public void showFund(FundDataBean data) {
    }
}
