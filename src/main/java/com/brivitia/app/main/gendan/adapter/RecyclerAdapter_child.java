/*
 * Shows up to three pending-order cards for one list. Each card is coloured by order side and
 * shows symbol, prices, expiry, explanation, creation date and follow count. When a Quotation
 * event arrives, the current price of matching orders is refreshed through a payload bind that
 * rewrites only that text. Tapping the follow button of a card that is not the user's own first
 * checks payment status through MainApi. Depending on the reply, it opens either a recharge prompt
 * or the DialogFragment_order_guadan dialog, filled with the order's values. The context must be a
 * GenDanActivity, because it is cast for the loading indicator and the fragment manager.
 */
package com.brivitia.app.main.gendan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.DaShenBangBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.Quotation;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.main.gendan.GenDanActivity;
import com.brivitia.app.pay.DialogFragment_order_guadan;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import unnamed.MainApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ResponseObserver;
import unnamed.RetrofitClient;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.functions.Consumer;

/**
 * Any ViewHolder it receives is cast to the inner ViewHolder, so it only works with holders made
 * by createItemViewHolder.
 */
public class RecyclerAdapter_child extends RecyclerView.Adapter {
    /**
     * This is a private copy holding at most the first three orders, or null when the constructor
     * got null; null reads as an empty list.
     */
    List<DaShenBangBean.PushOrderBean> orders;
    /**
     * When true, the rows are treated as the user's own orders. The button shows the order_me text
     * and no follow click handler is attached.
     */
    private boolean self;
    /**
     * Used for strings, drawables, dialogs and the analytics event. It is also cast to
     * GenDanActivity and FragmentActivity in the click path.
     */
    private Context context;
    /**
     * Only the analytics event reads this: the value TYPE_DASHENBANG selects the dashenbang label,
     * and any other value selects guanzhu.
     */
    private String listType;

    /**
     * The list is copied into a new ArrayList, so later changes to the caller's list do not show
     * up here. For example, five orders give a three-item adapter.
     */
    public RecyclerAdapter_child(List<DaShenBangBean.PushOrderBean> orders,Context context,String listType) {
        this.listType=listType;
        if (orders!=null){
            this.orders=new ArrayList<>();
            for (int i = 0; i < orders.size(); i++) {
                // The loop still visits every index but keeps only indices 0, 1 and 2.
                if (i<3){
                    this.orders.add(orders.get(i));
                }
            }
        }
        this.context=context;
    }

    /**
     * This takes effect only when rows are next bound. Rows already on screen keep their current
     * button until they are rebound.
     */
    public void setSelf(boolean self) {
        this.self = self;
    }

    /**
     * This runs on the main thread when EventBus delivers a Quotation to this subscriber. Every
     * cached order with the same symbol gets a new current price, so two orders on one symbol both
     * update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNettyData(Quotation quotation){
        if (this.orders!=null&&this.orders.size()!=0){
            for (int i = 0; i < this.orders.size(); i++) {
                DaShenBangBean.PushOrderBean orderBean = this.orders.get(i);
                String symbol = orderBean.getSymbol();
                // quotation.getSymbol() is the receiver of equals, so a quotation with a null
                // symbol would throw here.
                if (quotation.getSymbol().equals(symbol)){
                    String orderType = orderBean.getOrderType();
                    // BUY, BUY_LIMIT and BUY_STOP take the ask price, and every other type takes
                    // the bid. The price is scaled to the order's own digit, not to the
                    // market-data digit that bindViewHolder uses.
                    if ("BUY".equals(orderType)||"BUY_LIMIT".equals(orderType)||"BUY_STOP".equals(orderType)){
                        orderBean.setCurrentPrice(NumberUtils.setScale(quotation.getAsk(), orderBean.getDigit()));
                    }else {
                        orderBean.setCurrentPrice(NumberUtils.setScale(quotation.getBid(), orderBean.getDigit()));
                    }
                    // The payload is non-null, so RecyclerView can pass it to the three-argument
                    // onBindViewHolder, where a non-empty payload list leads to the price-only
                    // update.
                    notifyItemChanged(i,i);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindViewHolderWithPayloads((ViewHolder) holder,position,payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        // An adapter built with a null list reports zero rows and never calls orders.get.
        return orders==null?0:orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position
        // it was first created for.
        return position;
    }

    /**
     * 创建viewHolder
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_dashenbang_item_item, parent, false);
        return new ViewHolder(view);
    }
    /**
     * 绑定viewHolder
     */
    public void bindViewHolder(ViewHolder holder, int position) {
        // Binds a full card. The colours, button state, prices, dates and click handler are all
        // derived from the order at this position.
        DaShenBangBean.PushOrderBean orderBean = orders.get(position);
        String orderType = orderBean.getOrderType();
        // getIsTrack is the count that drives the button and the three-follow limit. The displayed
        // follower total comes from getTrackNum further down.
        int trackNum = orderBean.getIsTrack();
        // Buy-side types get the red palette and the buy drawables, and all other types, including
        // null, get the green palette and the sell drawables.
        if ("BUY".equals(orderType)||"BUY_LIMIT".equals(orderType)||"BUY_STOP".equals(orderType)){
            int redDark = AppConstans.context.getResources().getColor(R.color.red_ffE14A3A);
            holder.viewBg.setBackgroundColor(redDark);
            holder.tvType.setTextColor(redDark);
            int redLight = AppConstans.context.getResources().getColor(R.color.red_f2d9d6);
            holder.viewBg2.setBackgroundColor(redLight);
            holder.llBgType.setBackgroundColor(redLight);
            holder.llBg.setBackgroundColor(redLight);
            holder.rlBgSymbol.setBackgroundColor(redLight);
            holder.rlBgBtnGendan.setBackgroundColor(redLight);
            holder.tvGendanNumberText.setTextColor(redDark);
            // The selected flag is true only in this branch and false in the other, so each bind
            // sets it explicitly.
            holder.tvGendanNumber.setSelected(true);
            // Zero means not yet followed: white text on the solid drawable. Any other value shows
            // the yigendan string with that count, on the outlined drawable.
            if (trackNum ==0) {
                holder.btnGendan.setText(R.string.gendan);
                holder.btnGendan.setTextColor(Color.WHITE);
                Drawable drawable = AppConstans.context.getResources().getDrawable(R.drawable.bg_btn_gendan_buy);
                holder.btnGendan.setBackground(drawable);
            }else {
                holder.btnGendan.setText(AppConstans.context.getString(R.string.yigendan,trackNum));
                holder.btnGendan.setTextColor(redDark);
                Drawable drawable = AppConstans.context.getResources().getDrawable(R.drawable.bg_btn_gendan_buy_strok);
                holder.btnGendan.setBackground(drawable);
            }
            // Runs after the follow-state block and replaces its text, colour and background for
            // the user's own orders.
            if (self) {
                holder.btnGendan.setText(context.getString(R.string.order_me));
                holder.btnGendan.setTextColor(redDark);
                Drawable drawable = context.getResources().getDrawable(R.drawable.bg_btn_gendan_buy_strok);
                holder.btnGendan.setBackground(drawable);
            }
        }else {
            int greenDark = AppConstans.context.getResources().getColor(R.color.green_399924);
            holder.viewBg.setBackgroundColor(greenDark);
            holder.tvType.setTextColor(greenDark);
            int greenLight = AppConstans.context.getResources().getColor(R.color.green_DDF4D8);
            holder.viewBg2.setBackgroundColor(greenLight);
            holder.llBgType.setBackgroundColor(greenLight);
            holder.llBg.setBackgroundColor(greenLight);
            holder.rlBgSymbol.setBackgroundColor(greenLight);
            holder.rlBgBtnGendan.setBackgroundColor(greenLight);
            holder.tvGendanNumberText.setTextColor(greenDark);
            // Here the flag is set to false, the opposite of the buy branch.
            holder.tvGendanNumber.setSelected(false);
            if (trackNum ==0) {
                holder.btnGendan.setText(R.string.gendan);
                holder.btnGendan.setTextColor(Color.WHITE);
                Drawable drawable = AppConstans.context.getResources().getDrawable(R.drawable.bg_btn_gendan_sell);
                holder.btnGendan.setBackground(drawable);
            }else {
                holder.btnGendan.setText(AppConstans.context.getString(R.string.yigendan,trackNum));
                holder.btnGendan.setTextColor(greenDark);
                Drawable drawable = AppConstans.context.getResources().getDrawable(R.drawable.bg_btn_gendan_sell_strok);
                holder.btnGendan.setBackground(drawable);
            }
            if (self) {
                holder.btnGendan.setText(context.getString(R.string.order_me));
                holder.btnGendan.setTextColor(greenDark);
                Drawable drawable = context.getResources().getDrawable(R.drawable.bg_btn_gendan_sell_strok);
                holder.btnGendan.setBackground(drawable);
            }
        }



        //订单类型
        holder.tvType.setText(getOrderTypeName(orderType));
        //品种名称
        String pzCode = orderBean.getSymbol();
        // When the symbol is empty, tvSymbolCn is left unchanged. When AppConstans.map has no
        // entry for the symbol, the text becomes null.
        if (!TextUtils.isEmpty(pzCode)){
            String pzName = AppConstans.map.get(pzCode);
            holder.tvSymbolCn.setText(pzName);
        }
        //挂单价格
        double openPrice = orderBean.getOpenPrice();
        // Two decimals are used unless market data lists this symbol. For example, a matching
        // entry with digit 5 formats the open price, take-profit and stop-loss with
        // setScale(value, 5).
        int digit = 2;
        if (AppConstans.marketDataBeanList!=null){
            for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                MarketDataBean dataBean = AppConstans.marketDataBeanList.get(i);
                // The first matching symbol wins and the loop stops. The click path below does not
                // break, so there the last match wins.
                if (dataBean.getSymbol().equals(pzCode)){
                    digit = dataBean.getDigit();
                    break;

                }
            }
        }
        String openPriceStr = NumberUtils.setScale(openPrice, digit);
        holder.tvPriceGuadan.setText(openPriceStr);
        String currentPrice = orderBean.getCurrentPrice();
        holder.tvCurrentPrice.setText(currentPrice);
        // getCurrentPrice_color is used as a colour resource id and resolved through getColor, so
        // it must name a colour resource.
        int currentPrice_color = orderBean.getCurrentPrice_color();
        holder.tvCurrentPrice.setTextColor(AppConstans.context.getResources().getColor(currentPrice_color));
        //止盈价格
        double tp = orderBean.getTp();
        String tpStr = NumberUtils.setScale(tp, digit);
        holder.tvZhiying.setText(tpStr);
        //止损价格
        double sl = orderBean.getSl();
        String slStr = NumberUtils.setScale(sl, digit);
        holder.tvZhisun.setText(slStr);
        int trackNum2 = orderBean.getTrackNum();
        // Counts above 999 are capped for display: 1500 shows 999+, while 999 shows 999.
        if (trackNum2>999){
            holder.tvGendanNumber.setText("999+");
        }else {
            holder.tvGendanNumber.setText(trackNum2+"");
        }
        long expireDate = orderBean.getExpireDate();
        // A zero or negative expiry means no expiry, and the no string is shown after the same
        // colon prefix that the formatted date uses.
        if (expireDate<=0){
            holder.tvYouxiaoqi.setText(":  "+context.getString(R.string.no));
        }else {
            String format = TimeUtils.millis2String(expireDate,AppConstans.dateFormat);
            holder.tvYouxiaoqi.setText(":  "+format);
        }

        String orderExplain = orderBean.getOrderExplain();
        // Non-empty text is appended to the explain label. An empty or null explanation falls back
        // to the explain_order_normal string.
        if (!TextUtils.isEmpty(orderExplain)){
            holder.tvGenDanExplain.setText(context.getString(R.string.explain)+orderExplain);
        }else {
            holder.tvGenDanExplain.setText(context.getString(R.string.explain_order_normal));
        }
        long createDate = orderBean.getCreateDate();
        // The creation time is formatted with the month pattern and then inserted into the
        // creatDate string.
        String creat_date = TimeUtils.millis2String(createDate,AppConstans.dateFormat_mouth);
        holder.tvCreatDate.setText(AppConstans.context.getString(R.string.creatDate,creat_date));
        // The listener is attached only when self is false.
        if (!self) {
            holder.btnGendan.setOnClickListener(view -> {
                // This compares the getIsTrack value captured at bind time. At three or more, only
                // a toast is shown and no request is sent.
                if (trackNum>=3){
                    ToastUtil.showShort(AppConstans.context.getString(R.string.genDanMaxNum));

                }else {
                    SPUtils spUtils = SPUtils.getInstance();
                    // The account id read from SPUtils is the only argument of the payment-status
                    // request.
                    int mt4id = spUtils.getInt("mt4id");
                    // The request runs on the io scheduler, and its result and the loading
                    // teardown run on the main thread.
                    RetrofitClient.getInstance().create(MainApi.class).getPaymentStatus(mt4id)
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                // doOnSubscribe sits after subscribeOn, so showLoading runs on the
                                // thread that subscribes, which is the click's main thread.
                                @Override
                                public void accept(Disposable disposable) {
                                    ((GenDanActivity) RecyclerAdapter_child.this.context).showLoading();
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(new Action() {
                                // doFinally comes after observeOn(mainThread), so hideLoading runs
                                // on the main thread after success, failure or disposal.
                                @Override
                                public void run() {
                                    ((GenDanActivity) RecyclerAdapter_child.this.context).hideLoading();

                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResponseObserver<Response<HttpResult<Integer>>>(context, null) {
                                @Override
                                public void onSuccess(HttpResult<?> result) {
                                    Integer status = (Integer) result.getDataObject();
                                    // Status 0 opens the recharge prompt with a cancel label. Any
                                    // other status opens the order dialog.
                                    if (status==0) {
                                        String content = RecyclerAdapter_child.this.context.getString(R.string.non_conformance_gendan);
                                        String message_left = RecyclerAdapter_child.this.context.getString(R.string.cancel);
                                        DialogUtils.message_failed_chongzhi(content, message_left, RecyclerAdapter_child.this.context);
                                    } else {
                                        String symbol_cn = null;
                                        int stops_level = 0;
                                        int digit = 0;
                                        String price_sell = null;
                                        String price_buy = null;
                                        if (AppConstans.marketDataBeanList != null) {
                                            // This loop has no break, so the last matching market
                                            // entry supplies the values. With no match, the prices
                                            // and Chinese symbol stay null and digit stays 0.
                                            for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                                                MarketDataBean marketDataBean = AppConstans.marketDataBeanList.get(i);
                                                if (marketDataBean.getSymbol().equals(pzCode)) {
                                                    symbol_cn = marketDataBean.getSymbol_cn();
                                                    stops_level = marketDataBean.getStops_level();
                                                    digit = marketDataBean.getDigit();
                                                    price_buy = NumberUtils.setScale(marketDataBean.getAsk(), digit);
                                                    price_sell = NumberUtils.setScale(marketDataBean.getBid(), digit);
                                                }
                                            }
                                        }
                                        // The dialog receives the current bid and ask, the symbol,
                                        // stops_level and the order's own type, prices, expiry,
                                        // volume and order number. Its prices are rescaled with
                                        // the market digit found above.
                                        DialogFragment_order_guadan fragmentOrderGuadan = new DialogFragment_order_guadan();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("price_buy", price_buy);
                                        bundle.putString("price_sell", price_sell);
                                        bundle.putString("symbol_cn", symbol_cn);
                                        bundle.putString("symbol", pzCode);
                                        bundle.putInt("digit", digit);
                                        bundle.putInt("stops_level", stops_level);
                                        bundle.putBoolean("isTrack", true);
                                        bundle.putString("orderType", orderBean.getOrderType());
                                        bundle.putString("openPrice", NumberUtils.setScale(orderBean.getOpenPrice(), digit));
                                        bundle.putLong("expireDate", orderBean.getExpireDate());
                                        bundle.putDouble("volume", orderBean.getVolume());
                                        bundle.putString("tp", NumberUtils.setScale(orderBean.getTp(), digit));
                                        bundle.putString("sl", NumberUtils.setScale(orderBean.getSl(), digit));
                                        bundle.putString("ticket", orderBean.getOrderNum());
                                        fragmentOrderGuadan.setArguments(bundle);
                                        FragmentTransaction ft = ((FragmentActivity) RecyclerAdapter_child.this.context).getSupportFragmentManager().beginTransaction();
                                        // The fragment is added with the tag order and no
                                        // container, so it is shown as a dialog and not placed
                                        // into a layout.
                                        ft.add(fragmentOrderGuadan, "order");
                                        // commitAllowingStateLoss lets the transaction go through
                                        // even if the activity's state was already saved when the
                                        // response arrives. In that case the dialog may not be
                                        // restored.
                                        ft.commitAllowingStateLoss();
                                    }

                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    // Any request failure is shown in a dialog with the message
                                    // from ResponseObserver.
                                    DialogUtils.message_failed(errorMsg,RecyclerAdapter_child.this.context);
                                }
                            });

                    // The analytics event is sent right after the request starts, whatever its
                    // outcome. listType must not be null, because equals is called on it.
                    Map<String, String> map = new HashMap<>();
                    if (listType.equals("TYPE_DASHENBANG")) {
                        map.put("dashenbang_list_guanzhu", context.getString(R.string.dashenbang));
                    } else {
                        map.put("dashenbang_list_guanzhu", context.getString(R.string.guanzhu));
                    }
                    MobclickAgent.onEvent(context, "home_Merckbutton", map);
                }
            });

        }
    }

    /**
     * 绑定viewHolder
     */
    public void bindViewHolderWithPayloads(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a normal change, so the full card is rebound. A non-empty
        // list comes from a price tick, and only the current-price text is rewritten.
        if (payloads.isEmpty()){
            bindViewHolder(holder,position);
        }else {
            // The price colour is not updated on this path; it changes only on a full bind.
            DaShenBangBean.PushOrderBean orderBean = orders.get(position);
            String currentPrice = orderBean.getCurrentPrice();
            holder.tvCurrentPrice.setText(currentPrice);
        }
    }

    /**
     * 获取交易类型名称
     */
    private String getOrderTypeName(String orderType){
        // A null or unrecognised type gives the empty string, so the type label is blank rather
        // than stale.
        String sellName = "";
        if (orderType!=null) {
            switch (orderType){
                case "BUY":
                    sellName = context.getString(R.string.trade_buy_up);
                    break;
                case "SELL":
                    sellName = context.getString(R.string.trade_buy_down);
                    break;
                case "BUY_LIMIT":
                    sellName = context.getString(R.string.Buyuplimit);
                    break;
                case "SELL_LIMIT":
                    sellName = context.getString(R.string.Buylimitprice);
                    break;
                case "BUY_STOP":
                    sellName = context.getString(R.string.Buyupstoploss);
                    break;
                case "SELL_STOP":
                    sellName = context.getString(R.string.Buystoploss);
                    break;
                default:
                    break;
            }
        }
        return sellName;
    }

    /**
     * Holds the card's views. The fields are package-private so
     * RecyclerAdapter_child$ViewHolder_ViewBinding can assign them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.iv_latestOrders)
        ImageView ivLatestOrders;

        public ViewHolder(View view) {
            super(view);
            // The Unbinder that bind returns is not kept, so these views stay bound for as long as
            // the holder exists.
            ButterKnife.bind(this,view);
        }
    }

}
