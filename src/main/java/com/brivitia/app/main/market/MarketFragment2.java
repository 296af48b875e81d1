/*
 * Shows a quote list under a strip of tabs. Tab 0 is the user's own list, and each later tab is
 * one enabled category loaded through MarketPresenterImpl. loadSymbols picks the presenter call
 * from selectedTab. The answer comes back through showMarketData or showSymbolData, which drop it
 * unless it still matches the kind of tab on screen, then filter hidden rows, compute each change
 * and apply the current sort. While the fragment is started it listens on EventBus for Quotation
 * events and patches matching rows in place. MarketAdapter reads the shared symbols list at bind
 * time, and openOptional reads it to preselect the watchlist editor.
 */
package com.brivitia.app.main.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MarketTabTitleBean;
import com.brivitia.app.bean.Quotation;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.main.market.optional.OptionalActivity;
import com.brivitia.app.product_fxbtg.ProductActivity;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.MarketContract;
import unnamed.MarketPresenterImpl;

/**
 * 行情: the user's own list (first tab) and one tab per enabled symbol category, each row with the
 * sell price and the change against the previous close, moved by the socket's quotes. The change
 * header sorts the rows; the last row of the own list opens the watchlist editor.
 */
public class MarketFragment2 extends BaseFragment2 implements MarketContract.MarketView {
    /**
     * Request code for the watchlist editor, checked in onActivityResult.
     */
    private static final int REQUEST_OPTIONAL = 11;
    /**
     * Sort orders of the change column, switched in this order by the header: none, biggest rise
     * first, biggest fall first.
     */
    private static final int SORT_NONE = 0;
    private static final int SORT_DOWN = 1;
    private static final int SORT_UP = 2;

    TextView textView1;
    TextView tv_sale;
    LinearLayout llTabParent;
    RelativeLayout ll_zhangdiefu;
    PullRefreshLayout pullrefreshLayout;
    TextView tvZhangDieFu;
    ImageView ivZhangDieFu;
    RecyclerView recyclerMarket;

    Unbinder unbinder;
    private MarketContract.MarketPresenter presenter;
    private final List<MarketTabTitleBean> tabs = new ArrayList<>();
    /**
     * Index into the tab strip; 0 is the own list, n is tabs.get(n - 1).
     */
    private int selectedTab;
    /**
     * The sort order is kept across tab switches, so a new tab's rows come sorted the same way.
     */
    private int sortOrder = SORT_NONE;
    /**
     * Holds the rows on screen for the selected tab. It is replaced whole on each load and patched
     * in place by quotes.
     */
    private final ArrayList<MarketDataBean> symbols = new ArrayList<>();
    private MarketAdapter adapter;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_market2, null, false);
        unbinder = ButterKnife.bind(this, view);
        // The list gets its layout manager and adapter before any data is requested, so the show
        // callbacks have an adapter to notify.
        recyclerMarket = (RecyclerView) view.findViewById(R.id.recycler_market);
        recyclerMarket.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MarketAdapter();
        recyclerMarket.setAdapter(adapter);
        pullrefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSymbols();
            }

            @Override
            public void onLoading() {
                // There is no paging, so a load-more pull is ended at once.
                pullrefreshLayout.loadMoreComplete();
            }
        });
        ll_zhangdiefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles 0 → 1 → 2 → 0, that is none, rise first, fall first. Back at SORT_NONE
                // the rows keep their current sorted order; they do not return to the server's
                // order.
                sortOrder = (sortOrder + 1) % (SORT_UP + 1);
                showSortOrder();
                sortSymbols();
                adapter.notifyDataSetChanged();
            }
        });
        // Sets the header icon for the starting order before any tap.
        showSortOrder();
        presenter = new MarketPresenterImpl(context, this);
        // Draws the own-list tab plus any categories kept from an earlier view, since the tabs
        // list outlives the view.
        drawTabs();
        return view;
    }

    @Override
    public void handleArguments(Bundle bundle) {
    }

    @Override
    public void loadData() {
        // The categories come once; the rows are loaded on every visit.
        if (tabs.isEmpty()) {
            presenter.loadTabs();
        }
        loadSymbols();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Quotes are received only between onStart and onStop. After a restart, rows keep their
        // last prices until new quotes or a reload arrive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.dispose();
        unbinder.unbind();
    }

    private void loadSymbols() {
        // The stored server type, or "LIVE" when none is stored, goes with every request.
        String server = SPUtils.getInstance().getString("type", "LIVE");
        if (selectedTab == 0) {
            // The own list needs the account: the stored user name ("" when absent) and the mt4id
            // (-1 when absent).
            presenter.loadPrivateData(SPUtils.getInstance().getString("userName", ""), server,
                    SPUtils.getInstance().getInt("mt4id", -1));
        } else {
            // Strip index n maps to tabs.get(n - 1), and that category's type selects the symbols
            // to load.
            presenter.loadMarketData(server, tabs.get(selectedTab - 1).type);
        }
    }

    private void selectTab(int index) {
        selectedTab = index;
        markSelectedTab();
        // Old rows are cleared at once, so the previous tab's prices do not show while the new
        // ones load.
        symbols.clear();
        adapter.notifyDataSetChanged();
        loadSymbols();
    }

    private void markSelectedTab() {
        for (int i = 0; i < llTabParent.getChildCount(); i++) {
            TextView tab = (TextView) llTabParent.getChildAt(i);
            // The highlight follows the strip index, so index 0 is the own-list tab.
            tab.setSelected(i == selectedTab);
            tab.setTextColor(getResources().getColor(i == selectedTab ? R.color.app_common_selected : R.color.app_common_content));
        }
    }

    private void addTab(String name) {
        TextView tab = new TextView(context);
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding / 2, padding, padding / 2);
        // The child count before adding equals this tab's strip index, because drawTabs clears the
        // strip and adds the own-list tab first.
        final int index = llTabParent.getChildCount();
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab already shown does nothing and triggers no reload.
                if (index != selectedTab) selectTab(index);
            }
        });
        llTabParent.addView(tab);
    }

    /**
     * Category tabs come from symbol/symbolStatusList (or its cache); only status "1" is shown.
     */
    @Override
    public void showTabs(List<MarketTabTitleBean> list) {
        tabs.clear();
        for (MarketTabTitleBean bean : list) {
            // The status is compared as a string, so only exactly "1" passes.
            if ("1".equals(bean.status)) tabs.add(bean);
        }
        // If the selected index no longer maps to a category, it falls back to the own list. For
        // example, index 4 with three tabs becomes 0. Rows are not reloaded here.
        if (selectedTab > tabs.size()) selectedTab = 0;
        // The answer can arrive after the view was unbound, so the strip is drawn only while it
        // exists. The next createContentView draws it from tabs.
        if (llTabParent != null) drawTabs();
    }

    private void drawTabs() {
        llTabParent.removeAllViews();
        addTab(getString(R.string.MyOptional));
        for (MarketTabTitleBean bean : tabs) {
            addTab(bean.name);
        }
        markSelectedTab();
    }

    /**
     * The own list (price/private).
     */
    @Override
    public void showMarketData(List<MarketDataBean> data) {
        // Own-list answers that arrive after switching to a category are dropped.
        if (selectedTab == 0) showSymbols(data);
    }

    @Override
    public void showMarketError(String msg) {
        showSymbolError(msg);
    }

    /**
     * The symbols of the selected category (price/symbols).
     */
    @Override
    public void showSymbolData(List<MarketDataBean> data) {
        // Category answers that arrive while the own list is shown are dropped. It does not check
        // which category made the request.
        if (selectedTab != 0) showSymbols(data);
    }

    @Override
    public void showSymbolError(String msg) {
        // Ends the pull-to-refresh spinner on failure as well as on success.
        if (pullrefreshLayout != null) pullrefreshLayout.refreshComplete();
        ToastUtil.showShort(msg);
    }

    private void showSymbols(List<MarketDataBean> data) {
        if (pullrefreshLayout != null) pullrefreshLayout.refreshComplete();
        symbols.clear();
        if (data != null) {
            for (MarketDataBean bean : data) {
                // Rows not flagged visible are left out. Each kept row gets its change text and
                // colour before the list is sorted.
                if (bean.isVisible()) {
                    updateChange(bean);
                    symbols.add(bean);
                }
            }
        }
        sortSymbols();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Change of the sell price against the previous close, as a fraction; 0 without a close.
     */
    static double changeOf(MarketDataBean bean) {
        // Without a positive close the change is reported as 0, which also avoids dividing by
        // zero.
        if (bean.getClose() <= 0) return 0;
        // Computes (bid - close) / close to six places. For example, close 2.0 and bid 2.005 give
        // 0.0025.
        return NumberUtils.divide(NumberUtils.subtract(bean.getBid(), bean.getClose()), bean.getClose(), 6);
    }

    /**
     * Writes the change as "+0.25%" / "-0.25%" with its colour into the bean (red up, green down).
     */
    private void updateChange(MarketDataBean bean) {
        double change = changeOf(bean);
        int compare = NumberUtils.compare(change, 0);
        // The sign is added apart from the absolute value. For example, 0.0025 becomes "+0.25%",
        // -0.0025 becomes "-0.25%", and 0 gets "+".
        String percent = NumberUtils.setScale(Math.abs(change) * 100, 2) + "%";
        bean.setRang_((compare < 0 ? "-" : "+") + percent);
        bean.setWhatColor(compare >= 0);
        // A range colour of 0 marks no change, and the adapter then falls back to the title
        // colour.
        bean.setRangeColor(compare == 0 ? 0 : getResources().getColor(compare > 0 ? R.color.color_opt_gt : R.color.color_opt_lt));
    }

    private void sortSymbols() {
        // With no sort, the rows keep the order in which they were added.
        if (sortOrder == SORT_NONE) return;
        Collections.sort(symbols, new Comparator<MarketDataBean>() {
            @Override
            public int compare(MarketDataBean a, MarketDataBean b) {
                // Comparing b before a gives a descending order of change, recomputed from the
                // current bid. With changes 0.01 and -0.02, SORT_DOWN puts 0.01 first and SORT_UP
                // reverses that.
                int result = Double.compare(changeOf(b), changeOf(a));
                return sortOrder == SORT_DOWN ? result : -result;
            }
        });
    }

    private void showSortOrder() {
        if (sortOrder == SORT_NONE) {
            ivZhangDieFu.setImageResource(R.mipmap.dsb_xl);
        } else {
            // SORT_DOWN shows the rise icon and SORT_UP shows the fall icon.
            ivZhangDieFu.setImageResource(sortOrder == SORT_DOWN ? R.drawable.zhang : R.drawable.die);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNettyData(Quotation quotation) {
        // Every row with the quote's symbol is updated, and only that row is redrawn. The sort is
        // not reapplied, so rows keep their place until the next load or header tap.
        for (int i = 0; i < symbols.size(); i++) {
            MarketDataBean bean = symbols.get(i);
            if (bean.getSymbol().equals(quotation.getSymbol())) {
                bean.setBid(quotation.getBid());
                bean.setAsk(quotation.getAsk());
                bean.setTime(quotation.getTime());
                updateChange(bean);
                if (adapter != null) adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor saves on its own and just closes, so the own list is read again either way.
        if (requestCode == REQUEST_OPTIONAL && selectedTab == 0) loadSymbols();
    }

    /**
     * This is only reachable from the own list's last row, so symbols holds the own list here. The
     * editor gets those rows' display names to preselect.
     */
    private void openOptional() {
        ArrayList<String> selected = new ArrayList<>();
        for (MarketDataBean bean : symbols) {
            selected.add(bean.getSymbol_cn());
        }
        Intent intent = new Intent(context, OptionalActivity.class);
        intent.putStringArrayListExtra("select", selected);
        startActivityForResult(intent, REQUEST_OPTIONAL);
    }

    private class MarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_SYMBOL = 0;
        private static final int TYPE_EDIT = 1;

        @Override
        public int getItemViewType(int position) {
            // Any position past the rows is the editor row, which exists only on the own list.
            return position < symbols.size() ? TYPE_SYMBOL : TYPE_EDIT;
        }

        @Override
        public int getItemCount() {
            // The own list ends with the row that opens the editor.
            return symbols.size() + (selectedTab == 0 ? 1 : 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_EDIT) {
                View view = inflater.inflate(R.layout.item_market_edit, parent, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOptional();
                    }
                });
                return new RecyclerView.ViewHolder(view) {
                };
            }
            return new SymbolHolder(inflater.inflate(R.layout.item_market2, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The editor row has nothing to bind.
            if (!(holder instanceof SymbolHolder)) return;
            SymbolHolder symbolHolder = (SymbolHolder) holder;
            final MarketDataBean bean = symbols.get(position);
            symbolHolder.tvSymbolCn.setText(bean.getSymbol_cn());
            symbolHolder.tvSymbol.setText(bean.getSymbol());
            symbolHolder.tvPrice.setText(NumberUtils.setScale(bean.getBid(), bean.getDigit()));
            symbolHolder.tvRate.setText(bean.getRang_());
            // The price and the change share one colour.
            int color = bean.getRangeColor() == 0 ? getResources().getColor(R.color.color_text_title) : bean.getRangeColor();
            symbolHolder.tvPrice.setTextColor(color);
            symbolHolder.tvRate.setTextColor(color);
            symbolHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductActivity.class);
                    intent.putExtra("marketDataBean", bean);
                    startActivity(intent);
                }
            });
        }
    }

    static class SymbolHolder extends RecyclerView.ViewHolder {
        final TextView tvSymbolCn;
        final TextView tvSymbol;
        final TextView tvPrice;
        final TextView tvRate;

        SymbolHolder(View view) {
            super(view);
            tvSymbolCn = (TextView) view.findViewById(R.id.tv_symbol_cn);
            tvSymbol = (TextView) view.findViewById(R.id.tv_symbol);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvRate = (TextView) view.findViewById(R.id.tv_rate);
        }
    }
}
