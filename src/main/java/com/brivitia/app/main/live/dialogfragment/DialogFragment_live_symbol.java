/*
 * Shows a bottom dialog with a three-column grid of market symbols, each cell giving the ask price
 * and its change from the close, and opens a buy order dialog when a cell is tapped. The grid
 * reads AppConstans.marketDataBeanList directly, and that shared list is both the adapter's data
 * and the place where computed change text and colors are written back. Quotation events arrive on
 * the main thread, update bid, ask and time in place and request a payload rebind of the matching
 * rows, which redraws price and change and flashes the cell; other notifies run a full bind.
 * EventBus registration lasts as long as the view: onCreateView registers and onDestroyView
 * unregisters.
 */
package com.brivitia.app.main.live.dialogfragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.Quotation;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.pay.DialogFragment_order_shijiadan;
import com.brivitia.app.widget.RecyclerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogFragment_live_symbol extends DialogFragment {

    private String TAG = DialogFragment_live_symbol.class.getSimpleName();
    private View rootView;
    /**
     * Host captured in onAttach; it is cast to Activity in onStart and to FragmentActivity when a
     * cell is clicked, so the host must be a FragmentActivity.
     */
    private Context hostContext;
    private MyRecyclerAdapter adapter;
    /**
     * Pixel width of one grid cell, computed in onCreateView and applied to each inflated cell.
     */
    private int itemWidth = 0;
    private int animColor = 0;
    private ValueAnimator colorAnimator;
    /**
     * closePrice through isUp are scratch values shared by every bind call, not kept per item;
     * each bind overwrites them and then copies them into the bound MarketDataBean.
     */
    private double closePrice;
    private double difference = 0;
    private String valueText;
    private double changePercent;
    private String rangeText;
    private int textColor = 0;
    private boolean isUp;
    private Unbinder unbinder;
    /**
     * Last order dialog opened from a cell, kept so that another tap opens no second one while it
     * is still added.
     */
    private DialogFragment_order_shijiadan orderFragment;

    @BindView(R.id.recycler_live_symbol)
    RecyclerView recyclerLiveSymbol;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Three columns share the screen with four 7dp gaps, one at each edge and two between
        // cells. Example: a 1080px screen at 3x density has 21px gaps, so (1080 - 84) / 3 = 332px
        // per cell.
        itemWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(7) * 4) / 3;
        // Paired with the unregister in onDestroyView, so quote events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        if (null != getDialog()) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        rootView = inflater.inflate(R.layout.dialogfragment_live_symbol, container, false);
        if (null != getDialog()) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.popwin_anim_style;
        }
        // Fills recyclerLiveSymbol; the Unbinder is kept so that onDestroyView can clear the
        // field.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) hostContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;//底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The integer division comes first: a 1920px screen gives 1920 / 5 = 384, times 3 =
        // 1152px, which is three fifths of the height, anchored to the bottom edge.
        lp.height = ScreenUtils.getScreenHeight() / 5 * 3;
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(hostContext, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerLiveSymbol.addItemDecoration(new RecyclerItemDecoration(ConvertUtils.dp2px(7), 3));
        recyclerLiveSymbol.setLayoutManager(gridLayoutManager);
        // The adapter is created once and reused if the view is recreated; it holds no data of its
        // own and reads the shared list.
        if (adapter == null) {
            adapter = new MyRecyclerAdapter();
        }
        recyclerLiveSymbol.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNettyData(Quotation quotation) {
        // Nothing happens until the adapter exists and the shared list has entries.
        if (null == adapter || null == AppConstans.marketDataBeanList ||AppConstans.marketDataBeanList.size() == 0 ) return;
        for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
            MarketDataBean marketDataBean = AppConstans.marketDataBeanList.get(i);
            // Every entry with the quote's symbol is updated, so duplicate symbols each get their
            // row refreshed.
            if (marketDataBean.getSymbol().equals(quotation.getSymbol())) {
                marketDataBean.setBid(quotation.getBid());
                marketDataBean.setAsk(quotation.getAsk());
                marketDataBean.setTime(quotation.getTime());

                AppConstans.marketDataBeanList.set(i, marketDataBean);
                // Passing the position as a payload sends the bind down the non-empty payload path
                // in bindItemWithPayloads, which updates the text and flashes the cell instead of
                // doing a full rebind.
                adapter.notifyItemChanged(i, i);
            }
        }
    }

    public class MyRecyclerAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {

            bindItemWithPayloads((ViewHolder) holder, position, payloads);

        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView never reuses a holder made for
            // one position at another.
            return position;
        }

        @Override
        public int getItemCount() {
            // A null shared list shows an empty grid.
            return AppConstans.marketDataBeanList != null ? AppConstans.marketDataBeanList.size() : 0;
        }

        public ViewHolder inflateItemView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_symbol, parent, false);
            // Replaces the width from the item layout so that each cell takes exactly one column
            // of the usable width.
            view.getLayoutParams().width = itemWidth;
            return new ViewHolder(view);
        }


        public void bindItem(ViewHolder holder, final int position) {
            if (AppConstans.marketDataBeanList != null) {
                final MarketDataBean marketDataBean = AppConstans.marketDataBeanList.get(position);
                if (!marketDataBean.isVisible()) {
                    // A hidden entry is removed from the shared list after binding has finished,
                    // and the adapter is then notified.
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (AppConstans.marketDataBeanList != null
                                    && AppConstans.marketDataBeanList.remove(marketDataBean)) {
                                notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    holder.tvName.setText(marketDataBean.getSymbol_cn());
                    double close;
                    double nowAskPrice = marketDataBean.getAsk();
                    //获取小数点位数
                    int Digits = marketDataBean.getDigit();
                    // The ask is formatted to the symbol's own number of decimal places.
                    String ask = NumberUtils.setScale(nowAskPrice, Digits);
                    holder.tvPrice.setText(ask);

                        close = marketDataBean.getClose();
                        closePrice = close;
                        // An ask equal to the close takes the rising branch with a change of 0.
                        int i = NumberUtils.compare(nowAskPrice, closePrice);
                        if (i == -1) {
                            isUp = false;
                            difference = NumberUtils.subtract(closePrice, nowAskPrice);

                            textColor = getResources().getColor(R.color.trade_down);
                            valueText = "-" + NumberUtils.doubleToString(difference);
                            // Ratio to four decimal places. Example: close 1.2000, ask 1.1880
                            // gives a difference of 0.012, a ratio of 0.0100 and 1.00%.
                            changePercent = NumberUtils.divide(difference, closePrice, 4);
                            String percent = NumberUtils.setScale2(changePercent * 100);
                            rangeText = "- " + percent + "%";

                            holder.tvvalueAndRate.setText(valueText + "   " + rangeText);
                        } else {
                            isUp = true;
                            difference = NumberUtils.subtract(nowAskPrice, closePrice);

                            textColor = getResources().getColor(R.color.color_opt_gt);
                            valueText = "+" + NumberUtils.doubleToString(difference);
                            // When the ask equals the close, the ratio is set to 0 without
                            // dividing.
                            changePercent = i == 0 ? 0 : NumberUtils.divide(difference, closePrice, 4);
                            String percent = NumberUtils.setScale2(changePercent * 100);
                            rangeText = "+ " + percent + "%";
                            holder.tvvalueAndRate.setText(valueText + "   " + rangeText);
                        }
                        holder.tvPrice.setTextColor(textColor);
                        holder.tvvalueAndRate.setTextColor(textColor);

                        //保存数据到AppConstans里面
                        marketDataBean.setRang_(rangeText);
                        // rangeColor is written only in the full bind; the order dialog later
                        // reads it as its text color.
                        marketDataBean.setRangeColor(textColor);
                        marketDataBean.setValue(valueText);
                        marketDataBean.setWhatColor(isUp);
                        if (AppConstans.marketDataBeanList != null) {
                            // Copies direction, range and value to every entry that shares this
                            // symbol, the bound entry included.
                            for (int i1 = 0; i1 < AppConstans.marketDataBeanList.size(); i1++) {
                                MarketDataBean marketDataBean1 = AppConstans.marketDataBeanList.get(i1);
                                if (marketDataBean1.getSymbol().equals(marketDataBean.getSymbol())) {
                                    marketDataBean1.setWhatColor(isUp);
                                    marketDataBean1.setRang_(rangeText);
                                    marketDataBean1.setValue(valueText);
                                }
                            }
                        }
                        //订单弹出窗
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This dialog closes before the order dialog is added.
                                dismiss();
                                // The bound entry is read at click time; quotes update it in
                                // place, so the dialog gets the latest bid and ask.
                                MarketDataBean mMarketDataBean1 = marketDataBean;
                                // A new order dialog is built only when none exists or the
                                // previous one is no longer added, so repeated taps don't stack
                                // dialogs.
                                if (null == orderFragment || !orderFragment.isAdded()) {
                                    orderFragment = new DialogFragment_order_shijiadan();
                                    Bundle bundle = new Bundle();
                                    // Prices are passed as strings made by plain double
                                    // concatenation; the buy price is the ask, the sell price is
                                    // the bid, and the type is fixed to BUY.
                                    bundle.putString("price_buy", mMarketDataBean1.getAsk() + "");
                                    bundle.putString("price_sell", mMarketDataBean1.getBid() + "");
                                    bundle.putString("symbol_cn", mMarketDataBean1.getSymbol_cn());
                                    bundle.putInt("textColor", mMarketDataBean1.getRangeColor());
                                    bundle.putString("symbol", mMarketDataBean1.getSymbol());
                                    bundle.putString("type", "BUY");
                                    bundle.putInt("digit", mMarketDataBean1.getDigit());
                                    bundle.putInt("stops_level", mMarketDataBean1.getStops_level());
                                    orderFragment.setArguments(bundle);
                                    FragmentTransaction ft = ((FragmentActivity) hostContext).getSupportFragmentManager().beginTransaction();
                                    ft.add(orderFragment, "dialogFragment_order2");
                                    // commitAllowingStateLoss lets the add go through even after
                                    // the activity has saved its state, where commit would throw.
                                    ft.commitAllowingStateLoss();
                                }

                            }
                        });

                }
            }
        }

        public void bindItemWithPayloads(ViewHolder holder, final int position, List<Object> payload) {//局部刷新
            // An empty payload list means a plain notify, so the full bind runs, including the
            // removal of hidden entries and the click listener setup.
            if (payload.isEmpty()) {//无局部刷新
                bindItem(holder, position);
            } else {
                // The payload path keeps the click listener set by the earlier full bind, and that
                // listener reads the same bean that onGetNettyData updated in place.
                MarketDataBean marketDataBean = AppConstans.marketDataBeanList.get(position);
                String symbol = marketDataBean.getSymbol();
                if (marketDataBean != null) {
                    closePrice = marketDataBean.getClose();
                    double nowAskPrice = marketDataBean.getAsk();
                    //获取小数点位数
                    int Digits = marketDataBean.getDigit();
                    String now_ask = NumberUtils.setScale(nowAskPrice, Digits);
                    holder.tvPrice.setText(now_ask);
                    int i = NumberUtils.compare(nowAskPrice, closePrice);
                    if (i == -1) {
                        isUp = false;
                        difference = NumberUtils.subtract(closePrice, nowAskPrice);

                        textColor = getResources().getColor(R.color.trade_down);
                        // animColor picks the flash color by direction, while textColor uses the
                        // same pair of colors as the full bind.
                        animColor = getResources().getColor(R.color.color_opt_lt_25);

                        valueText = "-" + NumberUtils.doubleToString(difference);
                        changePercent = NumberUtils.divide(difference, closePrice, 4);
                        String percent = NumberUtils.setScale2(changePercent * 100);
                        rangeText = "-" + percent + "%";
                        holder.tvvalueAndRate.setText(valueText + "   " + rangeText);
                    } else {
                        isUp = true;
                        textColor = getResources().getColor(R.color.color_opt_gt);
                        animColor = getResources().getColor(R.color.color_opt_gt_25);

                        difference = NumberUtils.subtract(nowAskPrice, closePrice);
                        valueText = "+" + NumberUtils.doubleToString(difference);
                        changePercent = i == 0 ? 0 : NumberUtils.divide(difference, closePrice, 4);
                        String percent = NumberUtils.setScale2(changePercent * 100);
                        rangeText = "+" + percent + "%";
                        holder.tvvalueAndRate.setText(valueText + "   " + rangeText);
                    }
                    // The flash runs on every payload bind, including when the ask equals the
                    // close.
                    animateBackgroundColor(holder.relativeRoot, animColor);
                    holder.tvPrice.setTextColor(textColor);
                    holder.tvvalueAndRate.setTextColor(textColor);
                }
                //保存数据到AppConstans里面
                marketDataBean.setWhatColor(isUp);
                if (AppConstans.marketDataBeanList != null) {
                    // As in the full bind, direction, range and value are copied to every entry
                    // with the same symbol.
                    for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                        MarketDataBean marketDataBean1 = AppConstans.marketDataBeanList.get(i);
                        if (marketDataBean1.getSymbol().equals(symbol)) {
                            marketDataBean1.setWhatColor(isUp);
                            marketDataBean1.setRang_(rangeText);
                            marketDataBean1.setValue(valueText);
                        }
                    }
                }
            }
        }

        /**
         * Holder for one grid cell; ButterKnife.bind in the constructor fills its four views by
         * ID.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_valueAndRate)
            TextView tvvalueAndRate;
            @BindView(R.id.relative_root)
            RelativeLayout relativeRoot;


            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    private void animateBackgroundColor(View convertView, int animcolor) {
        // ArgbEvaluator blends each color channel separately; without it the animator would
        // interpolate the packed int and pass through unrelated colors.
        colorAnimator = ObjectAnimator.ofInt(convertView, "backgroundColor", getResources().getColor(R.color.white), animcolor);
        colorAnimator.setDuration(80);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The field tracks only the latest flash; a newer call overwrites it, and
                // whichever animation ends clears it.
                colorAnimator = null;
            }
        });
        // One reversed repeat takes the background from white to the flash color and back to
        // white, 80ms each way and 160ms in all.
        colorAnimator.setRepeatCount(1);//闪烁一下
        colorAnimator.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimator.start();
    }


}
