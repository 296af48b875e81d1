/*
 * Shows a list of published orders that the user can follow, keeps each row's current price
 * updated from live quotations, and lets the user start following one after a payment check.
 * Loading goes through a presenter that is created on demand by loadData, by pull-to-refresh and
 * after an order submission. The fragment's showProgress and hideProgress drive the indicator, and
 * showGenDan or showGenDanFailed replace genDanList and refresh the adapter. Quotation events from
 * EventBus rewrite the price stored in matching list items and request a rebind of those rows with
 * a payload. The fragment registers with EventBus when its view is created, and onDestroyView
 * unregisters it, releases the bindings and disposes pending work.
 */
package com.brivitia.app.main.gendan;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.bean.GenDanBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.Quotation;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.common.Utils;
import com.brivitia.app.pay.DialogFragment_order_guadan;
import com.brivitia.app.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Action;
import unnamed.GenDanContract;
import io.reactivex.schedulers.Schedulers;
import unnamed.MainApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.FollowPresenterImpl;
import unnamed.ResponseObserver;
import unnamed.RetrofitClient;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.functions.Consumer;
import unnamed.SubmitOrderEvent;

public class Fragment_genDan extends BaseFragment2 implements GenDanContract.GenDanView {
    @BindView(R.id.pullrefreshLayout)
    PullRefreshLayout pullrefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_NoData;
    /**
     * Set in createContentView and used in onDestroyView, so it is null until the view has been
     * created.
     */
    Unbinder unbinder;
    private MyRecyclerAdapter adapter;
    /**
     * Created lazily by whichever of loadData, the refresh listener or the order event runs first,
     * and disposed in onDestroyView.
     */
    private GenDanContract.GenDanRouter presenter;
    /**
     * The rows the adapter shows. It is null before the first load and after an empty result, and
     * getItemCount reads null as zero rows.
     */
    private List<GenDanBean> genDanList;
    /**
     * True only while a reload follows a submitted order. It makes showProgress/hideProgress use the
     * full-screen loading dialog instead of the pull-refresh spinner. Both showGenDan and
     * showGenDanFailed reset it.
     */
    private boolean needReload;
    /**
     * Holds the pending payment-status requests started by row clicks so onDestroyView can cancel
     * them. clear, unlike dispose, leaves it usable if the view is created again.
     */
    private final CompositeDisposable paymentDisposables = new CompositeDisposable();

    /**
     * Binding must come first because initPullRefresh and initRecyclerView use the bound views.
     * EventBus registration comes last, so quotation and order events only arrive once those views
     * exist.
     */
    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_gendan, null);
        unbinder = ButterKnife.bind(this, view);
        initPullRefresh();
        initRecyclerView();
        EventBus.getDefault().register(this);
        return view;
    }


    /**
     * Runs on the main thread for every quotation and updates each row whose symbol matches. The
     * loop does not stop at the first hit because several rows can share a symbol. Buy-side types
     * take the ask and every other type takes the bid, each scaled to the row's own digit count.
     * For example, on the same symbol a SELL row gets the bid while a BUY_STOP row gets the ask.
     * Passing the index as a payload sends the rebind through the payload branch of
     * bindItemWithPayloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNettyData(Quotation quotation) {
        // Nothing has been loaded yet, or the last result was empty.
        if (genDanList == null || genDanList.size() == 0)
            return;
        for (int i = 0; i < genDanList.size(); i++) {
            GenDanBean genDanBean = genDanList.get(i);
            String symbol = genDanBean.getSymbol();
            // The quotation symbol is the receiver of equals, so an item with a null symbol simply
            // never matches.
            if (quotation.getSymbol().equals(symbol)) {
                String orderType = genDanBean.getOrderType();
                if ("BUY".equals(orderType) || "BUY_LIMIT".equals(orderType) || "BUY_STOP".equals(orderType)) {
                    genDanBean.setCurrentPrice(NumberUtils.setScale(quotation.getAsk(), genDanBean.getDigit()));

                } else {
                    genDanBean.setCurrentPrice(NumberUtils.setScale(quotation.getBid(), genDanBean.getDigit()));

                }
                if (adapter != null) {
                    adapter.notifyItemChanged(i, i);
                }
            }
        }
    }


    /**
     * A pull gesture reloads through the presenter, first creating it if loadData has not run yet.
     * onLoading is empty, so pulling up does nothing here.
     */
    private void initPullRefresh() {
        pullrefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter == null) {
                    presenter = new FollowPresenterImpl(Fragment_genDan.this, context);
                }
                // The same call loadData and the order event use to fetch the list.
                presenter.stopLoading();
            }

            @Override
            public void onLoading() {

            }
        });

    }

    /**
     * The adapter is created before any data arrives. It reads genDanList directly and shows zero
     * rows until showGenDan fills the list.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyRecyclerAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    /**
     * This path leaves needReload false, so showProgress shows the pull-refresh spinner instead of
     * the loading dialog.
     */
    @Override
    protected void loadData() {
        if (presenter == null) {
            presenter = new FollowPresenterImpl(this, context);
        }
        presenter.stopLoading();
    }

    /**
     * Reloads after an order was submitted, but only while this fragment is the one visible to the
     * user. needReload is set before the request so that the presenter's showProgress call picks
     * the full-screen loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitOrderSucessEvent(SubmitOrderEvent event) {
        if (getUserVisibleHint()) {
            needReload = true;
            if (presenter == null) {
                presenter = new FollowPresenterImpl(this, context);
            }
            presenter.stopLoading();
        }
    }

    /**
     * Pending payment calls are cancelled before the views are unbound, because their callbacks
     * show and hide loading and open dialogs. The presenter's dispose is then called, and leaving
     * EventBus stops quotation and order events from reaching the unbound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        paymentDisposables.clear();
        unbinder.unbind();
        detachPresenter();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces the shown rows with a copy of list, or with none when list is null or empty, in
     * which case the no-data view appears. The old list is cleared and dropped first, so an empty
     * result leaves genDanList null and getItemCount returns 0. For example, a list of 3 orders
     * gives 3 rows and hides the no-data view. A later empty result shows that view again and the
     * notify removes the 3 rows.
     */
    @Override
    public void showGenDan(List<GenDanBean> list) {
        needReload = false;
        if (genDanList != null) {
            genDanList.clear();
            genDanList = null;
        }
        if (list == null || list.size() == 0) {
            ll_NoData.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            ll_NoData.setVisibility(View.GONE);
            // A shallow copy: the list is separate from the caller's, but the beans are shared
            // with it.
            genDanList = new ArrayList<>(list);

            // Both branches notify the adapter, so rows already on screen are told when they are
            // gone.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Keeps any rows already shown. The no-data view appears only when there were none, and the
     * error text is shown in a dialog either way.
     */
    @Override
    public void showGenDanFailed(String errorText) {
        needReload = false;
        if (genDanList == null || genDanList.size() == 0) {
            ll_NoData.setVisibility(View.VISIBLE);
        }
        DialogUtils.message_failed(errorText, context);
    }

    /**
     * Does nothing when no presenter was ever created.
     */
    public void detachPresenter() {
        if (presenter != null) {
            presenter.dispose();
        }
    }

    /**
     * Adds no indicator when a pull gesture is already showing the spinner. Otherwise a reload
     * after an order uses the loading dialog, and every other load starts the pull-refresh spinner
     * from code.
     */
    @Override
    public void showProgress() {
        if (!pullrefreshLayout.isRefreshing()) {
            if (needReload) {
                showLoading();
            } else {
                pullrefreshLayout.autoRefresh(false);
            }
        }
    }

    /**
     * Picks the indicator from the current needReload value. If showGenDan or showGenDanFailed has
     * already reset the flag, this ends the spinner instead of the dialog.
     */
    @Override
    public void hideProgress() {
        if (needReload) {
            hideLoading();
        } else {
            // The null check covers a call that arrives after the fragment's views were unbound.
            if (pullrefreshLayout != null)
                pullrefreshLayout.refreshComplete();
        }
    }

    /**
     * Maps the six order type codes to display strings. Null or any other code gives an empty
     * string, so the type label stays blank.
     */
    private String getOrderTypeName(String orderType) {
        String orderTypeName = "";
        if (orderType != null)
            switch (orderType) {
                case "BUY":
                    orderTypeName = getString(R.string.trade_buy_up);
                    break;
                case "SELL":
                    orderTypeName = getString(R.string.trade_buy_down);
                    break;
                case "BUY_LIMIT":
                    orderTypeName = getString(R.string.Buyuplimit);
                    break;
                case "BUY_STOP":
                    orderTypeName = getString(R.string.Buyupstoploss);
                    break;
                case "SELL_LIMIT":
                    orderTypeName = getString(R.string.Buylimitprice);
                    break;
                case "SELL_STOP":
                    orderTypeName = getString(R.string.Buystoploss);
                    break;
            }
        return orderTypeName;
    }

    /**
     * Renders genDanList. As an inner class it reads the fragment's list, resources and context
     * directly, and every bind goes through bindItem or its payload variant.
     */
    public class MyRecyclerAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        /**
         * Inflates with the parent so the row gets layout parameters but is not attached, since
         * RecyclerView attaches the row itself.
         */
        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_gendan_item, parent, false);
            return new ViewHolder(viewItem);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
            bindItemWithPayloads((ViewHolder) holder, position, payloads);
        }

        /**
         * Fills one row in three stages. First it sets colors and button state by order side, then
         * runs an own-order check that can disable the button, then fills the text fields and
         * click handler from the publisher record. Buy-side types (BUY, BUY_LIMIT, BUY_STOP) use
         * the red palette, and every other type, including null, uses the green one. Fields after
         * the side block are filled only when the bean has a publisher record. Without one, those
         * views keep what they last showed and no click handler is set.
         */
        public void bindItem(ViewHolder holder, int position) {
            GenDanBean genDanBean = genDanList.get(position);
            // A null entry leaves the row as it was last bound.
            if (genDanBean == null)
                return;
            // Reset on every bind because the own-order check below can turn clickability off, and
            // a rebound holder would otherwise keep that state.
            holder.rlGendan.setVisibility(View.VISIBLE);
            holder.tvGendanNumber.setVisibility(View.GONE);
            holder.btnGendan.setClickable(true);
            String orderType = genDanBean.getOrderType();
            int isTrack = genDanBean.getIsTrack();
            if ("BUY".equals(orderType) || "BUY_LIMIT".equals(orderType) || "BUY_STOP".equals(orderType)) {//买涨，买入限价，买入止损
                // Buy-side palette: a red accent for the marker, type and count text, and a light
                // red for the row backgrounds.
                int color = getResources().getColor(R.color.red_ffE14A3A);
                holder.viewBg.setBackgroundColor(color);
                holder.tvType.setTextColor(color);
                int colorBg_type = getResources().getColor(R.color.red_f2d9d6);
                holder.viewBg2.setBackgroundColor(colorBg_type);
                holder.llBgType.setBackgroundColor(colorBg_type);
                holder.llBg.setBackgroundColor(colorBg_type);
                holder.rlBgSymbol.setBackgroundColor(colorBg_type);
                holder.rlBgBtnGendan.setBackgroundColor(colorBg_type);
                holder.tvGendanNumberText.setTextColor(color);

                holder.rlGendan.setBackground(getResources().getDrawable(R.mipmap.gd_rh));
                holder.tvGendanNumber2.setTextColor(color);

                // isTrack is both a flag and a count. 0 gives the plain follow button, and any
                // other value is inserted into the followed-count string; for example, 2 shows
                // that string with 2 filled in.
                if (isTrack == 0) {//未跟单
                    holder.btnGendan.setText(R.string.gendan);
                    holder.btnGendan.setTextColor(Color.WHITE);
                    holder.btnGendan.setBackground(getResources().getDrawable(R.drawable.bg_btn_gendan_buy));
                } else {//已跟单
                    String gendan_num = getString(R.string.yigendan, isTrack);
                    holder.btnGendan.setText(gendan_num);
                    holder.btnGendan.setTextColor(color);
                    holder.btnGendan.setBackground(getResources().getDrawable(R.drawable.bg_btn_gendan_buy_strok));
                }
                GenDanBean.PushOrderUserBean pushOrderUser = genDanBean.getPushOrderUser();
                if (pushOrderUser != null) {//判断当前订单是否是自己的
                    GenDanBean.PushOrderUserBean.UserBean user = pushOrderUser.getUser();
                    if (user != null) {
                        List<GenDanBean.PushOrderUserBean.UserBean.Mt4UsersBean> mt4Users = user.getMt4Users();
                        if (mt4Users != null && mt4Users.size() > 0) {
                            for (GenDanBean.PushOrderUserBean.UserBean.Mt4UsersBean mt4User : mt4Users) {
                                int mt4id = mt4User.getMt4id();
                                int my_mt4id = SPUtils.getInstance().getInt("mt4id");
                                // Compared with the account id saved in SPUtils under mt4id. The
                                // first match relabels the button as the user's own order and
                                // makes it unclickable, which also keeps the click handler below
                                // from being attached.
                                if (my_mt4id == mt4id) {
                                    holder.btnGendan.setText(R.string.order_me);
                                    holder.btnGendan.setTextColor(color);
                                    holder.btnGendan.setBackground(getResources().getDrawable(R.drawable.bg_btn_gendan_buy_strok));
                                    holder.btnGendan.setClickable(false);
                                    break;
                                }
                            }
                        }
                    }
                }

            } else {//卖跌，卖出限价，卖出止损
                // Sell-side palette: a green accent and a light green for the row backgrounds.
                int color = getResources().getColor(R.color.green_399924);
                holder.viewBg.setBackgroundColor(color);
                holder.tvType.setTextColor(color);
                int colorBg_type = getResources().getColor(R.color.green_DDF4D8);
                holder.viewBg2.setBackgroundColor(colorBg_type);
                holder.llBgType.setBackgroundColor(colorBg_type);
                holder.llBg.setBackgroundColor(colorBg_type);
                holder.rlBgSymbol.setBackgroundColor(colorBg_type);
                holder.rlBgBtnGendan.setBackgroundColor(colorBg_type);
                holder.tvGendanNumberText.setTextColor(color);

                holder.rlGendan.setBackground(getResources().getDrawable(R.mipmap.gd_rl));
                holder.tvGendanNumber2.setTextColor(color);

                if (isTrack == 0) {//未跟单
                    holder.btnGendan.setText(R.string.gendan);
                    holder.btnGendan.setTextColor(Color.WHITE);
                    holder.btnGendan.setBackground(getResources().getDrawable(R.drawable.bg_btn_gendan_sell));
                } else {//已跟单
                    String gendan_num = getString(R.string.yigendan, isTrack);
                    holder.btnGendan.setText(gendan_num);
                    holder.btnGendan.setTextColor(color);
                    holder.btnGendan.setBackground(getResources().getDrawable(R.drawable.bg_btn_gendan_sell_strok));
                }

                GenDanBean.PushOrderUserBean pushOrderUser = genDanBean.getPushOrderUser();
                if (pushOrderUser != null) {//判断当前订单是否是自己的
                    GenDanBean.PushOrderUserBean.UserBean user = pushOrderUser.getUser();
                    if (user != null) {
                        List<GenDanBean.PushOrderUserBean.UserBean.Mt4UsersBean> mt4Users = user.getMt4Users();
                        if (mt4Users != null && mt4Users.size() > 0) {
                            for (GenDanBean.PushOrderUserBean.UserBean.Mt4UsersBean mt4User : mt4Users) {
                                int mt4id = mt4User.getMt4id();
                                int my_mt4id = SPUtils.getInstance().getInt("mt4id");
                                // The same own-order check as the buy branch, using the sell
                                // outline drawable.
                                if (my_mt4id == mt4id) {
                                    holder.btnGendan.setText(R.string.order_me);
                                    holder.btnGendan.setTextColor(color);
                                    holder.btnGendan.setBackground(getResources().getDrawable(R.drawable.bg_btn_gendan_sell_strok));
                                    holder.btnGendan.setClickable(false);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Set for every non-null bean, even one without a publisher record.
            holder.tvType.setText(getOrderTypeName(orderType));

            GenDanBean.PushOrderUserBean pushOrderUser = genDanBean.getPushOrderUser();
            if (pushOrderUser != null) {
                GenDanBean.PushOrderUserBean.UserBean user = pushOrderUser.getUser();

                // Without a nested user, the name and avatar come straight from the publisher
                // record.
                if (user == null) {
                    holder.tvName.setText(pushOrderUser.getNickName());
                    String userImage_url = pushOrderUser.getAvatar();
                    Utils.loadImage_noAnimation(context, userImage_url, R.mipmap.img_me_headimage_default, R.mipmap.img_me_headimage_default, holder.ivPerson);
                } else {
                    GenDanBean.PushOrderUserBean.UserBean.CircleUserInfoBean circleUserInfo = user.getCircleUserInfo();
                    // With no circle profile the name and avatar come from the publisher record.
                    if (circleUserInfo == null) {
                        holder.tvName.setText(pushOrderUser.getNickName());
                        Utils.loadImage_noAnimation(context, pushOrderUser.getAvatar(), R.mipmap.img_me_headimage_default, R.mipmap.img_me_headimage_default, holder.ivPerson);
                    } else {
                        String userImage_url = circleUserInfo.getImage();
                        Utils.loadImage_noAnimation(context, userImage_url, R.mipmap.img_me_headimage_default, R.mipmap.img_me_headimage_default, holder.ivPerson);
                        String userName = circleUserInfo.getNickName();
                        // A null nickname leaves the name text from the row's previous bind.
                        if (userName != null)
                            holder.tvName.setText(userName);
                    }
                }
                // The profit rate is shown with zero decimal places followed by a percent sign.
                String winningRate = NumberUtils.setScale(pushOrderUser.getProfitRate(), 0);
                holder.tvYinglilv.setText(winningRate + "%");

                String symbol = genDanBean.getSymbol();
                if (!TextUtils.isEmpty(symbol)) {
                    // A symbol missing from AppConstans.map gives null, and the label shows as
                    // empty.
                    String symbol_cn = AppConstans.map.get(symbol);
                    holder.tvSymbolCn.setText(symbol_cn);
                }

                double open_price = genDanBean.getOpenPrice();
                // Defaults to 2 when the shared market data list is absent or has no entry for
                // this symbol. Otherwise the first matching entry's digit count is used for the
                // open price, take-profit and stop-loss.
                int digit = 2;
                if (AppConstans.marketDataBeanList != null) {
                    for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                        MarketDataBean marketDataBean = AppConstans.marketDataBeanList.get(i);
                        if (marketDataBean.getSymbol().equals(symbol)) {
                            digit = marketDataBean.getDigit();
                            break;
                        }
                    }
                }
                String guadan_price = NumberUtils.setScale(open_price, digit);

                holder.tvPriceGuadan.setText(guadan_price);
                // Shown as stored on the bean, without rescaling. onGetNettyData already scaled it
                // when writing it.
                String currentPrice = genDanBean.getCurrentPrice();
                holder.tvCurrentPrice.setText(currentPrice);
                // getCurrentPrice_color must hold a color resource id, since it is passed to
                // getColor.
                holder.tvCurrentPrice.setTextColor(getResources().getColor(genDanBean.getCurrentPrice_color()));
                String tpText = NumberUtils.setScale(genDanBean.getTp(), digit);
                holder.tvZhiying.setText(tpText);
                String slText = NumberUtils.setScale(genDanBean.getSl(), digit);
                holder.tvZhisun.setText(slText);
                //跟单量
                int trackNum = genDanBean.getTrackNum();
                // Counts above 999 are capped in the label: 1000 shows 999+, while 42 shows 42.
                if (trackNum > 999) {
                    holder.tvGendanNumber2.setText("999+");
                } else {
                    holder.tvGendanNumber2.setText(trackNum + "");
                }


                //有效期
                long expireDate = genDanBean.getExpireDate();
                // A zero or negative expiry counts as none and shows the no-expiry string after
                // the colon.
                if (expireDate <= 0) {
                    holder.tvYouxiaoqi.setText(":  " + getString(R.string.no));
                } else {
                    String expireText = TimeUtils.millis2String(expireDate, AppConstans.dateFormat);
                    holder.tvYouxiaoqi.setText(":  " + expireText);
                }


                //交易信息说明
                String orderExplain = genDanBean.getOrderExplain();
                // A null or empty explanation falls back to a standard text. Otherwise the
                // explanation is shown after its label.
                if (!TextUtils.isEmpty(orderExplain)) {
                    holder.tvGenDanExplain.setText(getString(R.string.explain) + orderExplain);
                } else {
                    holder.tvGenDanExplain.setText(getString(R.string.explain_order_normal));
                }

                //发布时间
                long createDate = genDanBean.getCreateDate();
                // Uses the month pattern from AppConstans and inserts the result into the
                // creation-date string.
                String date = TimeUtils.millis2String(createDate, AppConstans.dateFormat_mouth);
                holder.tvCreatDate.setText(getString(R.string.creatDate, date));

                // Attached only when the own-order check left the button clickable.
                if (holder.btnGendan.isClickable())
                    holder.btnGendan.setOnClickListener(v -> {

                        // isTrack also serves as the follow count, so three or more follows end
                        // here with a toast and no request.
                        if (isTrack >= 3) {
                            ToastUtil.showShort(getString(R.string.genDanMaxNum));//最多只能跟3笔
                        } else {
                            //支付验证
                            int mt4id = SPUtils.getInstance().getInt("mt4id");
                            // Checks the account's payment status on an IO thread. The loading
                            // dialog opens on subscribe and closes in doFinally on the main thread
                            // whether the call succeeds, fails or is cancelled. Adding the
                            // disposable to paymentDisposables lets onDestroyView cancel the
                            // request.
                            RetrofitClient.getInstance().create(MainApi.class)
                                    .getPaymentStatus(mt4id)
                                    .subscribeOn(Schedulers.io())
                                    .doOnSubscribe(new Consumer<Disposable>() {
                                        @Override
                                        public void accept(Disposable disposable) {
                                            showLoading();
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doFinally(new Action() {
                                        @Override
                                        public void run() {
                                            hideLoading();
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe(paymentDisposables::add)
                                    .subscribe(new ResponseObserver<Response<HttpResult<Integer>>>(context, null) {
                                        @Override
                                        public void onSuccess(HttpResult<?> result) {
                                            // Status 0 means the account has not paid and opens
                                            // the recharge prompt instead of the order dialog.
                                            int status = (int) result.getDataObject();
                                            if (status == 0) {//未支付(非付费用户)
                                                DialogUtils.message_failed_chongzhi(getString(R.string.non_conformance_gendan), getString(R.string.cancel), context);
                                            } else {
                                                String bid = null, ask = null, symbol_cn = null;
                                                int stops_level = 0, digit = 0;
                                                // Market data for the row's symbol supplies the
                                                // prices and limits. The loop does not break, so the
                                                // last matching entry wins. With no match, ask, bid
                                                // and symbol_cn stay null, while digit and
                                                // stops_level stay 0.
                                                if (AppConstans.marketDataBeanList != null) {
                                                    for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                                                        MarketDataBean marketDataBean = AppConstans.marketDataBeanList.get(i);
                                                        if (marketDataBean.getSymbol().equals(symbol)) {
                                                            symbol_cn = marketDataBean.getSymbol_cn();
                                                            digit = marketDataBean.getDigit();
                                                            stops_level = marketDataBean.getStops_level();
                                                            ask = NumberUtils.setScale(marketDataBean.getAsk(), digit);
                                                            bid = NumberUtils.setScale(marketDataBean.getBid(), digit);
                                                        }
                                                    }
                                                }
                                                //弹出跟单dialog：买Ask,卖Bid
                                                DialogFragment_order_guadan dialogFragement_order = new DialogFragment_order_guadan();
                                                // The arguments carry the row's order with isTrack
                                                // set to true: the publisher's type, open price,
                                                // expiry, volume, take-profit, stop-loss and order
                                                // number. The prices are scaled with the digit count
                                                // just found.
                                                Bundle arg_order_guadan = new Bundle();
                                                arg_order_guadan.putString("price_buy", ask);
                                                arg_order_guadan.putString("price_sell", bid);
                                                arg_order_guadan.putString("symbol_cn", symbol_cn);
                                                arg_order_guadan.putString("symbol", symbol);
                                                arg_order_guadan.putInt("digit", digit);
                                                arg_order_guadan.putInt("stops_level", stops_level);
                                                arg_order_guadan.putBoolean("isTrack", true);
                                                arg_order_guadan.putString("orderType", genDanBean.getOrderType());
                                                arg_order_guadan.putString("openPrice", NumberUtils.setScale(genDanBean.getOpenPrice(), digit));
                                                arg_order_guadan.putLong("expireDate", genDanBean.getExpireDate());
                                                arg_order_guadan.putDouble("volume", genDanBean.getVolume());
                                                arg_order_guadan.putString("tp", NumberUtils.setScale(genDanBean.getTp(), digit));
                                                arg_order_guadan.putString("sl", NumberUtils.setScale(genDanBean.getSl(), digit));
                                                arg_order_guadan.putString("ticket", genDanBean.getOrderNum());
                                                dialogFragement_order.setArguments(arg_order_guadan);
                                                FragmentManager fragmentManager = getFragmentManager();
                                                FragmentTransaction ft = fragmentManager.beginTransaction();
                                                ft.add(dialogFragement_order, "order");
                                                // commitAllowingStateLoss lets the dialog be added
                                                // even if the response arrives after the fragment's
                                                // state was saved, where commit would throw.
                                                ft.commitAllowingStateLoss();

                                            }

                                        }

                                        @Override
                                        public void onFailure(String errorMsg) {
                                            DialogUtils.message_failed(errorMsg, context);
                                        }
                                    });
                            // The analytics event is sent as soon as the request starts, without
                            // waiting for the payment result.
                            Map<String, String> map_event = new HashMap<>();
                            map_event.put("gendan_list_guanzhu", getString(R.string.gendan));
                            MobclickAgent.onEvent(context, "home_Merckbutton", map_event);
                        }
                    });

            }
        }

        /**
         * The entry point for every bind. An empty payload list, as after notifyDataSetChanged,
         * leads to bindItem. A non-empty one, as sent by onGetNettyData, sets the current price
         * text from the bean that handler has just updated.
         */
        public void bindItemWithPayloads(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);

            if (payloads.isEmpty()) {
                bindItem(holder, position);
            } else {
                GenDanBean genDanBean = genDanList.get(position);
                String currentPrice = genDanBean.getCurrentPrice();
                holder.tvCurrentPrice.setText(currentPrice);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, which is how an empty result shows nothing.
            return genDanList == null ? 0 : genDanList.size();
        }


        /**
         * Using the position as the view type gives each position its own type, so a holder is
         * only reused for the position it was created for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        /**
         * ButterKnife.bind in the constructor fills these fields through
         * Fragment_genDan$MyRecyclerAdapter$ViewHolder_ViewBinding, so they are set before
         * bindItem runs. The binder returned there is not kept, so nothing here unbinds them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.iv_person)
            CircleImageView ivPerson;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_yinglilv)
            TextView tvYinglilv;
            @BindView(R.id.view_bg)
            View viewBg;
            @BindView(R.id.view_bg2)
            View viewBg2;
            @BindView(R.id.tv_type)
            TextView tvType;
            @BindView(R.id.ll_bg_type)
            LinearLayout llBgType;
            @BindView(R.id.tv_currentPrice)
            TextView tvCurrentPrice;
            @BindView(R.id.tv_zhiying)
            TextView tvZhiying;
            @BindView(R.id.ll_bg)
            LinearLayout llBg;
            @BindView(R.id.tv_symbol_cn)
            TextView tvSymbolCn;
            @BindView(R.id.rl_bg_symbol)
            RelativeLayout rlBgSymbol;
            @BindView(R.id.tv_price_guadan)
            TextView tvPriceGuadan;
            @BindView(R.id.tv_zhisun)
            TextView tvZhisun;
            @BindView(R.id.btn_gendan)
            TextView btnGendan;
            @BindView(R.id.rl_bg_btnGendan)
            RelativeLayout rlBgBtnGendan;
            @BindView(R.id.tv_gendanNumber)
            TextView tvGendanNumber;
            @BindView(R.id.tv_gendanNumber_text)
            TextView tvGendanNumberText;
            @BindView(R.id.tv_youxiaoqi)
            TextView tvYouxiaoqi;
            @BindView(R.id.tv_genDanExplain)
            TextView tvGenDanExplain;
            @BindView(R.id.tv_creatDate)
            TextView tvCreatDate;
            @BindView(R.id.rl_gendan)
            RelativeLayout rlGendan;
            @BindView(R.id.tv_gendanNumber_2)
            TextView tvGendanNumber2;


            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
