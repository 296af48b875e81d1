/*
 * Shows a list of trading market symbols with quotes, and lets the user open order dialogs or a
 * product screen from each row. loadData and pull-to-refresh ask the presenter for symbols.
 * showMarketSymbols, or showMarketSymbolsError falling back to the shared AppConstans list, fills
 * marketDataList and redraws the list. While the fragment is started, EventBus quotes update the
 * matching beans by symbol and redraw their rows with a payload. Row buttons check the symbol's
 * status over Retrofit before opening a dialog, and positionRatios carries each row's chosen ratio
 * into the market-order dialog. onDestroyView disposes pending requests and unbinds the views.
 */
package com.brivitia.app.main.deal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseFragment3;
import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.DealChanceDate;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MessageCountBean;
import com.brivitia.app.bean.Quotation;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.pay.DialogFragment_order_guadan;
import com.brivitia.app.pay.DialogFragment_order_shijiadan;
import com.brivitia.app.product_fxbtg.ProductActivity;
import com.brivitia.app.widget.MyLinearLayout;
import com.brivitia.app.widget.MyLinearLayoutParent;
import com.umeng.analytics.MobclickAgent;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import unnamed.RetrofitClient;
import unnamed.ResponseObserver;
import unnamed.CheckStatusApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HomeContract;
import unnamed.MainViewUtils;
import unnamed.HomePresenter;

public class Deal_tab1_Fragment extends BaseFragment3 implements HomeContract.MainView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pullrefreshLayout)
    PullRefreshLayout pullrefreshLayout;
    /**
     * Set in createContentView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Rows shown by the adapter. It is null before the first result and after an empty result;
     * getItemCount then reports 0.
     */
    private ArrayList<MarketDataBean> marketDataList;
    private MyRecyclerAdapter adapter;
    /**
     * Kept so that a second tap does not add another dialog while one is still added.
     */
    private DialogFragment_order_guadan guadanDialog;
    private DialogFragment_order_shijiadan shijiadanDialog;
    private HomeContract.TradePresenter presenter;
    private CheckStatusApi apiService;

    private CompositeDisposable subscriptionManager;
    /**
     * Maps a row key to the ratio chosen with item01 to item04, which is sent as cangwei with
     * market orders. showMarketSymbols and showMarketSymbolsError fill it with 20%.
     */
    private HashMap<Integer, String> positionRatios = new HashMap<>();


    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Views are bound before setupRefreshLayout and setupRecyclerView because both use the
        // bound fields. The container is created anew with each view: onDestroyView disposes the
        // previous one, and a disposed CompositeDisposable disposes anything added to it later.
        View view = inflater.inflate(R.layout.fragment_deal_tab2, null);
        unbinder = ButterKnife.bind(this, view);
        setupRefreshLayout();
        setupRecyclerView();
        subscriptionManager = new CompositeDisposable();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so quote events reach onGetNettyData only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void loadData() {
        // The presenter is created once and reused by pull-to-refresh. The type stored under
        // "type" defaults to LIVE.
        if (presenter == null) {
            presenter = new HomePresenter(this, context);
        }
        String type = SPUtils.getInstance().getString("type", "LIVE");
        presenter.getMarketSymbols(type,"");
    }

    //netty 给的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNettyData(Quotation bean) {
        // Delivered on the main thread. Each bean whose symbol matches gets the new bid, ask and
        // time. The same object then replaces every entry with that symbol in the shared
        // AppConstans list. An empty or null list ignores the event.
        if (marketDataList != null && marketDataList.size() != 0) {

            for (int i = 0; i < marketDataList.size(); i++) {
                MarketDataBean check = marketDataList.get(i);
                if (check.getSymbol().equals(bean.getSymbol())) {
                    check.setBid(bean.getBid());
                    check.setAsk(bean.getAsk());
                    check.setTime(bean.getTime());
                    // The shared list holds every symbol, so its entry is found by symbol.
                    if (AppConstans.marketDataBeanList != null)
                        for (int j = 0; j < AppConstans.marketDataBeanList.size(); j++)
                            if (AppConstans.marketDataBeanList.get(j).getSymbol().equals(check.getSymbol()))
                                AppConstans.marketDataBeanList.set(j, check);
                    marketDataList.set(i, check);

                    // When neither the parent fragment's hint nor isVisibleToUser is set, the
                    // method returns here. The bean is already updated, but its row is not redrawn
                    // and later entries in the list are not checked.
                    if (!getParentFragment().getUserVisibleHint() && !isVisibleToUser) {
                        return;
                    }
                    // The non-null payload i sends this bind through the payload branch of
                    // partialBindItem.
                    adapter.notifyItemChanged(i, i);

                }
            }

        }
    }

    /**
     * Adapter over marketDataList. It reads and writes the fragment's fields directly (list,
     * ratios, dialogs, apiService), so it is an inner class.
     */
    public class MyRecyclerAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {

            // Payload binds go through partialBindItem, which falls back to bindItem when the
            // payload list is empty.
            partialBindItem((ViewHolder) holder, position, payloads);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }


        /**
         * The row layout is inflated against the parent but not attached, since RecyclerView
         * attaches it. viewType is not used because every row has the same layout.
         */
        public ViewHolder createItemView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_deal_tab1_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        /**
         * This is a full bind: it sets all text and replaces every click listener. The listeners
         * capture this position and bean, so a click acts on the bean bound at that time.
         */
        public void bindItem(final ViewHolder holder, final int position) {
            final MarketDataBean bean = marketDataList.get(position);
            holder.tvTitle.setText(bean.getSymbol_cn());

            // Prices are formatted to the symbol's digit count. The order dialogs receive the
            // bean's current prices formatted the same way as price_buy and price_sell.
            final String askText = NumberUtils.setScale(bean.getAsk(), bean.getDigit());
            holder.tvBuy.setText(askText);
            final String bidText = NumberUtils.setScale(bean.getBid(), bean.getDigit());

            holder.tvSell.setText(bidText);
            holder.tvTime.setText(bean.getTime());
            // The four ratio options mark one child of item_parent as selected by index and record
            // a ratio for this position. For example, tapping item03 selects index 2 and stores
            // "50%", which the next buy or sell from this row sends as cangwei.
            holder.item01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.item_parent.setSelected(0);
                    positionRatios.put(position, "20%");
                }
            });
            holder.item02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.item_parent.setSelected(1);
                    positionRatios.put(position, "30%");

                }
            });
            holder.item03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.item_parent.setSelected(2);
                    positionRatios.put(position, "50%");

                }
            });
            holder.item04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.item_parent.setSelected(3);
                    positionRatios.put(position, "100%");
                }
            });

            // Buy and sell follow the same path. The server is asked about the symbol, and the
            // market-order dialog opens only when the returned flag is false. True shows the
            // error_jsoncode_210 text, and a failed request shows the failure message.
            holder.tvBuyUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A service instance is created on every tap and kept in apiService.
                    apiService = RetrofitClient.getInstance().create(CheckStatusApi.class);
                    // The request runs on an io thread. showProgress runs when the chain is
                    // subscribed, and hideProgress runs in doFinally on the main thread. The
                    // indicator is therefore cleared after success, failure or disposal.
                    apiService.queryStatus(bean.getSymbol())
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) {
                                    showProgress();

                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(new Action() {
                                @Override
                                public void run() {
                                    hideProgress();
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResponseObserver<Response<HttpResult<Boolean>>>(context, subscriptionManager) {

                                // The observer is given subscriptionManager, the container that
                                // onDestroyView disposes.
                                @Override
                                public void onSuccess(HttpResult<?> msg) {
                                    // The data object is cast to boolean. Only false lets the
                                    // order proceed.
                                    boolean fuzhu = (boolean) msg.getDataObject();
                                    if (!fuzhu) {
                                        // A new dialog is made only when none exists or the last
                                        // one is no longer added, so taps while it is open do
                                        // nothing.
                                        if (shijiadanDialog == null || !shijiadanDialog.isAdded()) {
                                            shijiadanDialog = new DialogFragment_order_shijiadan();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("price_buy", NumberUtils.setScale(bean.getAsk(), bean.getDigit()));
                                            bundle.putString("price_sell", NumberUtils.setScale(bean.getBid(), bean.getDigit()));
                                            bundle.putString("symbol_cn", bean.getSymbol_cn());
                                            bundle.putString("symbol", bean.getSymbol());
                                            bundle.putInt("digit", bean.getDigit());
                                            bundle.putInt("stops_level",bean.getStops_level());
                                            bundle.putString("type", "BUY");
                                            // positionRatios.get returns null for a position that
                                            // has no stored ratio, and that null is what goes into
                                            // the bundle.
                                            bundle.putString("cangwei", positionRatios.get(position));

                                            shijiadanDialog.setArguments(bundle);
                                            // The market-order dialog is added through the hosting
                                            // activity's support fragment manager, so context must
                                            // be a FragmentActivity. commitAllowingStateLoss lets
                                            // the add go through even after the activity's state
                                            // is saved, but the transaction can then be lost on
                                            // restore.
                                            FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                            transaction.add(shijiadanDialog, "dialogFragment_order2");
                                            transaction.commitAllowingStateLoss();

                                        }


                                    } else {
                                        DialogUtils.message_failed(getString(R.string.error_jsoncode_210), context);
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    DialogUtils.message_failed(msg, context);
                                }
                            });

                }
            });
            // Same as the buy path, except the dialog gets type SELL.
            holder.tvBuyDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    apiService = RetrofitClient.getInstance().create(CheckStatusApi.class);
                    apiService.queryStatus(bean.getSymbol())
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) {
                                    showProgress();

                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(new Action() {
                                @Override
                                public void run() {
                                    hideProgress();
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResponseObserver<Response<HttpResult<Boolean>>>(context, subscriptionManager) {

                                @Override
                                public void onSuccess(HttpResult<?> msg) {
                                    boolean fuzhu = (boolean) msg.getDataObject();
                                    if (!fuzhu) {
                                        if (shijiadanDialog == null || !shijiadanDialog.isAdded()) {
                                            shijiadanDialog = new DialogFragment_order_shijiadan();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("price_buy", NumberUtils.setScale(bean.getAsk(), bean.getDigit()));
                                            bundle.putString("price_sell", NumberUtils.setScale(bean.getBid(), bean.getDigit()));
                                            bundle.putString("symbol_cn", bean.getSymbol_cn());
                                            bundle.putString("symbol", bean.getSymbol());
                                            bundle.putInt("digit", bean.getDigit());
                                            bundle.putInt("stops_level",bean.getStops_level());
                                            bundle.putString("type", "SELL");
                                            bundle.putString("cangwei", positionRatios.get(position));

                                            shijiadanDialog.setArguments(bundle);
                                            FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                            transaction.add(shijiadanDialog, "dialogFragment_order2");
                                            transaction.commitAllowingStateLoss();

                                        }


                                    } else {
                                        DialogUtils.message_failed(getString(R.string.error_jsoncode_210), context);
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    DialogUtils.message_failed(msg, context);
                                }
                            });
                }
            });
            // Pending-order path. It runs the same status check, then opens
            // DialogFragment_order_guadan with type_order 1; no type or cangwei is passed.
            holder.tvEntryorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    apiService = RetrofitClient.getInstance().create(CheckStatusApi.class);
                    apiService.queryStatus(bean.getSymbol())
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) {
                                    showProgress();

                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(new Action() {
                                @Override
                                public void run() {
                                    hideProgress();
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResponseObserver<Response<HttpResult<Boolean>>>(context, subscriptionManager) {

                                @Override
                                public void onSuccess(HttpResult<?> msg) {
                                    boolean fuzhu = (boolean) msg.getDataObject();
                                    if (!fuzhu) {
                                        if (guadanDialog == null || !guadanDialog.isAdded()) {

                                            guadanDialog = new DialogFragment_order_guadan();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("price_buy", NumberUtils.setScale(bean.getAsk(), bean.getDigit()));
                                            bundle.putString("price_sell", NumberUtils.setScale(bean.getBid(), bean.getDigit()));
                                            bundle.putString("symbol_cn", bean.getSymbol_cn());
                                            bundle.putString("symbol", bean.getSymbol());
                                            bundle.putInt("type_order", 1);
                                            bundle.putInt("digit", bean.getDigit());
                                            bundle.putInt("stops_level",bean.getStops_level());
                                            guadanDialog.setArguments(bundle);
                                            // This dialog goes through getFragmentManager(), the
                                            // manager this fragment belongs to, under the tag
                                            // "order", not through the activity's manager.
                                            FragmentManager supportFragmentManager = getFragmentManager();
                                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                            transaction.add(guadanDialog, "order");
                                            transaction.commitAllowingStateLoss();

                                        }

                                    } else {
                                        DialogUtils.message_failed(getString(R.string.error_jsoncode_210), context);
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    DialogUtils.message_failed(msg, context);
                                }
                            });

                }
            });
            // Opens ProductActivity with the whole bean as an extra. MarketDataBean must therefore
            // be Serializable or Parcelable for this putExtra overload to accept it.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(context, ProductActivity.class);
                    it.putExtra("marketDataBean", bean);
                    startActivity(it);
                }
            });

        }

        /**
         * Each position is its own view type. RecyclerView pools holders by type, so a holder is
         * only ever rebound to the position it was created for.
         */
        @Override
        public int getItemViewType(int position) {

            return position;
        }

        /**
         * A non-empty payload list arrives here from onGetNettyData's notifyItemChanged. An empty
         * list means a plain change and takes the bindItem branch.
         */
        public void partialBindItem(@NonNull ViewHolder holder, int position, @NonNull List payloads) {
            // The base implementation forwards to the two-argument onBindViewHolder, which runs
            // bindItem. A full bind therefore happens on every call before the branch below.
            super.onBindViewHolder(holder, position, payloads);
            if (payloads.isEmpty())
                bindItem(holder, position);
            else {
                // Payload update: refresh only the quote fields
                final MarketDataBean bean = marketDataList.get(position);
                final String askText = NumberUtils.setScale(bean.getAsk(), bean.getDigit());
                holder.tvBuy.setText(askText);
                final String bidText = NumberUtils.setScale(bean.getBid(), bean.getDigit());

                holder.tvSell.setText(bidText);
                holder.tvTime.setText(bean.getTime());
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 while marketDataList is null, so the list stays empty until a result
            // arrives.
            return marketDataList == null ? 0 : marketDataList.size();
        }


        /**
         * Row views for fragment_deal_tab1_item, filled by ButterKnife.bind in the constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;

            @BindView(R.id.tv_sell)
            TextView tvSell;
            @BindView(R.id.tv_buy)
            TextView tvBuy;
            @BindView(R.id.titleView)
            LinearLayout titleView;
            @BindView(R.id.item_parent)
            MyLinearLayoutParent item_parent;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_price01)
            TextView tvPrice01;
            @BindView(R.id.tv_cangwei_1)
            TextView tvCangwei1;
            @BindView(R.id.item01)
            MyLinearLayout item01;
            @BindView(R.id.tv_price02)
            TextView tvPrice02;
            @BindView(R.id.tv_cangwei2)
            TextView tvCangwei2;
            @BindView(R.id.item02)
            MyLinearLayout item02;
            @BindView(R.id.tv_price03)
            TextView tvPrice03;
            @BindView(R.id.tv_cangwei_3)
            TextView tvCangwei3;
            @BindView(R.id.item03)
            MyLinearLayout item03;
            @BindView(R.id.tv_price04)
            TextView tvPrice04;
            @BindView(R.id.tv_cangwei_4)
            TextView tvCangwei4;
            @BindView(R.id.item04)
            MyLinearLayout item04;
            @BindView(R.id.tv_entryorder)
            TextView tvEntryorder;
            @BindView(R.id.tv_buyUp)
            TextView tvBuyUp;
            @BindView(R.id.tv_buyDown)
            TextView tvBuyDown;

            public ViewHolder(View view) {
                super(view);
                // ButterKnife finds the generated
                // Deal_tab1_Fragment$MyRecyclerAdapter$ViewHolder_ViewBinding for this class and
                // fills every field annotated above.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * A vertical list. The adapter is created once per view and reads marketDataList at bind time,
     * so replacing the list only needs notifyDataSetChanged.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyRecyclerAdapter();
        recyclerView.setAdapter(adapter);

    }

    private void setupRefreshLayout() {

        // onLoading is empty, so only a pull-down reloads. It makes the same request as loadData
        // and creates the presenter if loadData has not yet done so.
        pullrefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onRefresh() {

                if (presenter == null) {
                    presenter = new HomePresenter(Deal_tab1_Fragment.this, context);
                }
                String type = SPUtils.getInstance().getString("type", "LIVE");
                presenter.getMarketSymbols(type,"");
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending status requests are disposed first, then the presenter's work, then the views
        // are unbound. The null check covers a container that was never created.
        if (subscriptionManager != null) subscriptionManager.dispose();
        cancelLoad();
        // After this, pullrefreshLayout and recyclerView are null, so showLoading or hideLoading
        // calls arriving later would find no view.
        unbinder.unbind();
    }

    @Override
    public void showMarketSymbols(List<MarketDataBean> shSz) {

        // The old list is cleared and dropped. A null or empty result therefore leaves
        // marketDataList null and the list empty.
        if (marketDataList != null) {
            marketDataList.clear();
            marketDataList = null;
        }

        if (shSz != null && shSz.size() != 0) {
            marketDataList = new ArrayList<>();
            for (int i = 0; i < shSz.size(); i++) {
                MarketDataBean marketDataBean = shSz.get(i);
                // Entries are written from index 0 while the map is smaller than the result. With
                // selections stored at 0 to 2 and five symbols arriving, indices 0 to 4 are all
                // set to "20%". With five stored and five arriving, nothing changes, so earlier
                // selections survive.
                if (positionRatios.size() < shSz.size())
                    positionRatios.put(i, "20%");

                // Symbols whose name contains "Min" and symbols that are not trading are left out.
                // For example, five symbols with one "Min" name and one closed market give three
                // rows.
                if (!marketDataBean.getSymbol().contains("Min")){

                    if (marketDataBean.isTrading()){
                        marketDataList.add(marketDataBean);

                    }

                }

            }

        }

        // The adapter exists once createContentView has run.
        if (adapter != null)
            adapter.notifyDataSetChanged();


    }

    @Override
    public void showBanners(List<BannerDate> bannerDates, String web_android) {

    }

    @Override
    public void showDealChances(List<DealChanceDate> dealChanceDates) {

    }

    @Override
    public void showDealChancesError(String status) {

    }

    @Override
    public void showMessageCount(MessageCountBean bean) {

    }

    @Override
    public void showUnreadCount(MessageCountBean bean) {

    }

    @Override
    public void showMarketSymbolsError(String error) {

        // The fallback runs only when no list is held yet, so a list from an earlier success is
        // kept as is. Unlike showMarketSymbols, every index of the shared list is set to "20%".
        // The same "Min" and trading filters apply.
        if (marketDataList == null) {

            marketDataList = new ArrayList<>();

            if (AppConstans.marketDataBeanList != null) {

                for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                    MarketDataBean marketDataBean = AppConstans.marketDataBeanList.get(i);
                    positionRatios.put(i, "20%");
                    if (!marketDataBean.getSymbol().contains("Min")){

                        if (marketDataBean.isTrading()){
                            marketDataList.add(marketDataBean);
                        }

                    }

                }

            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBannersError(String payType) {

    }

    @Override
    public void showTradeSymbols(List<MarketDataBean> shSz) {

    }

    /**
     * Does nothing before the presenter exists, for example when the view is destroyed before
     * loadData ran.
     */
    public void cancelLoad() {
        if (presenter != null)
            presenter.dispose();
    }

    /**
     * Analytics page timing starts only when this fragment and its parent both report visible. A
     * missing parent counts as hidden, and any other combination ends the page and pauses the
     * session.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Fragment postFragment = getParentFragment();
        boolean getFragmentHint = false;
        if (postFragment != null)
            getFragmentHint = postFragment.getUserVisibleHint();

        if (isVisibleToUser && getFragmentHint) {
            MobclickAgent.onPageStart("Deal_tab1_Fragment");
            MobclickAgent.onResume(context);// 统计时长

        } else {
            MobclickAgent.onPageEnd("Deal_tab1_Fragment");
            MobclickAgent.onPause(context);
        }
    }

    @Override
    public void showLoading() {

        // autoRefresh is skipped while a refresh is already showing, for example when the user's
        // pull started the request, so the indicator is not restarted.
        if (!pullrefreshLayout.isRefreshing())
            pullrefreshLayout.autoRefresh(false);
    }

    @Override
    public void hideLoading() {

        // Ends the indicator whether the refresh came from a pull or from showLoading.
        pullrefreshLayout.refreshComplete();

    }

    @Override
    public void showMessageWithCode(int statusCode, String tipMsg) {
        // These MainView callbacks hand off to MainViewUtils with this fragment as the view.
        MainViewUtils.showMessageWithCode(this, statusCode, tipMsg);
    }

    @Override
    public void showEmpty() {
        MainViewUtils.showEmpty(this);
    }

    @Override
    public void showProfitHistory(List list) {
        MainViewUtils.showList(this, list);
    }

    @Override
    public void showMessage(String error1) {
        MainViewUtils.showMessage(this, error1);

    }
}
