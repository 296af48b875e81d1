/*
 * Shows the details of one closed trade from the profit list, then opens MainActivity2 or the pay
 * screen. handleIntent takes the ProfitDataBean from the intent, and createHeaderView inflates the
 * layout, binds the views and fills them in bindData. bindData uses the shared market list or
 * symbol map in AppConstans for the display name and decimal places. The button checks for a saved
 * mt4id and then asks an OrderPresenterImpl for fund data; showFund or showFundError picks the
 * next screen. onDestroy releases the view bindings and the presenters.
 */
package com.brivitia.app.ProfitList;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.CouponStopDataBean;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.OrderBean;
import com.brivitia.app.bean.ProfitDataBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.GlideApp;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.Utils;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import unnamed.AccountContract;
import unnamed.OrderContract;
import unnamed.OrderPresenterImpl;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ProfitDetailsActivity extends BaseActivity2 implements OrderContract.OrderView {

    /**
     * Set in createHeaderView and released in onDestroy, which calls unbind without a null check,
     * so the header must have been created first.
     */
    private Unbinder unbinder;
    /**
     * Read in handleIntent; bindData dereferences it without a check, so the intent must carry the
     * bean under "profitDataBean".
     */
    private ProfitDataBean profitData;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_hori_tab1)
    TextView tvHoriTab1;
    @BindView(R.id.tv_hori_tab2)
    TextView tvHoriTab2;
    @BindView(R.id.tv_hori_tab3)
    TextView tvHoriTab3;
    @BindView(R.id.tv_symbol_cn)
    TextView tvSymbolCn;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tab1)
    SuperTextView tab1;
    @BindView(R.id.tab2)
    SuperTextView tab2;
    @BindView(R.id.tab3)
    SuperTextView tab3;
    @BindView(R.id.tab4)
    SuperTextView tab4;
    @BindView(R.id.tab5)
    SuperTextView tab5;
    @BindView(R.id.tab6)
    SuperTextView tab6;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    private AccountContract.AccountPresenterContract presenter2;
    /**
     * Created lazily on the first button press and disposed in addHeaderView.
     */
    private OrderContract.OrderPresenter presenter;

    /**
     * -1 is the default when no id is saved, and it leads to the login dialog instead of a fund
     * request.
     */
    private int mt4Id;
    /**
     * Page name reported to MobclickAgent in onResume and onPause; here it is
     * "ProfitDetailsActivity".
     */
    private String pageName = getClass().getSimpleName();

    @Override
    protected void hideMenuItems(Menu menu) {//重写父类的方法、隐藏不用的图标
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_setting).setVisible(false);
        menu.findItem(R.id.action_msg).setVisible(false);
    }

    @Override
    protected void handleIntent(Intent intent) {
        profitData = intent.getParcelableExtra("profitDataBean");
    }

    @Override
    protected View createHeaderView(LinearLayout parentView) {
        View mHeaderView = LayoutInflater.from(this).inflate(R.layout.activity_profitdetails, null, false);
        // Binding must come before bindData, which writes to the @BindView fields.
        unbinder = ButterKnife.bind(this, mHeaderView);
        bindData();

        return mHeaderView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    private void bindData() {
        // Loads the avatar as a bitmap with no placeholder. ivHead keeps whatever the layout gave
        // it until the load succeeds, and stays that way if the load fails.
        GlideApp.with(context)
                .asBitmap()
                .load(profitData.getImage())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivHead.setImageBitmap(resource);
                    }
                });

        tvSort.setText(profitData.getSort() + "");
        tvNickname.setText(profitData.getNickname());
        String profit = NumberUtils.setScale_down(profitData.getAmount());
        // The dollar string resource follows the number here, while the list puts "$" in front.
        tvHoriTab1.setText(profit + getString(R.string.Dollar));

        // Same percentage conversion as the list: proportion 0.256 becomes 25.6 before formatting
        // with 0.
        String s = NumberUtils.setScale_down(profitData.getProportion()*100,0);
        tvHoriTab2.setText(s + "%");

        // The reward is formatted with scale 0 here, while the list uses the one-argument
        // setScale_down.
        String s1 = NumberUtils.setScale_down(profitData.getReward(), 0);
        tvHoriTab3.setText(s1 + context.getString(R.string.integral));

        String tradeType = getTradeTypeText(profitData.getTradeType());
        double volume = profitData.getVolume();
        // This concatenates a double, so an unknown trade type with volume 0.5 gives "0.5"
        // followed by the unit text.
        tvType.setText(tradeType + volume + context.getString(R.string.hand));

        String symbol = profitData.getSymbol();
        String symbol_cn="";
        // -1 marks that no decimal count was found. It stays -1 when only the map is available or
        // when the symbol is not in the list.
        int digit=-1;
        // The map is a fallback used only while the market list is null; it yields a name but no
        // decimals.
        if (AppConstans.marketDataBeanList == null&&AppConstans.map!=null) {
            symbol_cn = AppConstans.map.get(symbol);
        } else if (AppConstans.marketDataBeanList != null) {
            // This branch runs only when the market list has been loaded.
            for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                // symbol must be non-null here because equals is called on it; the first matching
                // entry wins.
                if (symbol.equals(AppConstans.marketDataBeanList.get(i).getSymbol())) {
                    symbol_cn = AppConstans.marketDataBeanList.get(i).getSymbol_cn();
                    digit = AppConstans.marketDataBeanList.get(i).getDigit();//保留几位小数
                    break;
                }
            }
        }
        tvSymbolCn.setText(symbol_cn);

        double openPrice = profitData.getOpenPrice();//开仓价格
        double closePrice = profitData.getClosePrice();//平仓价格
        // Without a decimal count the prices use Double's own string form, so 1.2345 shows as
        // "1.2345". Otherwise both prices go through NumberUtils.setScale with digit.
        if (digit==-1){
            tab1.setRightString(openPrice+"");
            tab3.setRightString(closePrice+"");
        }else {
            String openPrice1 = NumberUtils.setScale(openPrice,digit);
            tab1.setRightString(openPrice1);
            String closePrice1 = NumberUtils.setScale(closePrice, digit);
            tab3.setRightString(closePrice1);
        }
        String openTime = profitData.getOpenTime();//开仓时间
        tab2.setRightString(openTime);

        String closeTime = profitData.getCloseTime();//平仓时间
        tab4.setRightString(closeTime);

        String s2 = NumberUtils.setScale2(profitData.getCost());//备案保证金
        tab5.setRightString(s2 + context.getString(R.string.Dollar));

        String closeType = profitData.getCloseType();//平仓方式
        // Null or empty shows nothing, "AUTO" shows the automatic text, and every other value is
        // shown as manual closing.
        if (TextUtils.isEmpty(closeType)) {
            tab6.setRightString("");
        } else {
            if (closeType.equals("AUTO")) {
                tab6.setRightString(getString(R.string.AutomaticClosing));
            } else {
                tab6.setRightString(getString(R.string.ManualClosing));
            }
        }
    }

    private String getTradeTypeText(String str) {
        String trade_type_string = "";
        // A null or unknown type gives "", so tvType shows only the volume and the unit.
        switch (str == null ? "" : str) {
            case "BUY_LIMIT":    // 买入限价
                trade_type_string = getString(R.string.Buyuplimit);
                break;

            case "BUY_STOP": //买入停止
                trade_type_string = getString(R.string.Buyupstoploss);
                break;
            case "SELL":  //卖出
                trade_type_string = getString(R.string.trade_buy_down);
                break;
            case "SELL_LIMIT": //卖出限制
                trade_type_string = getString(R.string.Buylimitprice);
                break;
            case "SELL_STOP": //卖出停止
                trade_type_string = getString(R.string.Buystoploss);
                break;
            case "BUY":   //买入
                trade_type_string = getString(R.string.trade_buy_up);
                break;
        }
        return trade_type_string;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String translateTitle(String str) {
        // The argument is ignored; the title is always the profit list string.
        return getString(R.string.ProfitList);
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    public void showFund(FundDataBean bean) {
        // Free margin must be strictly positive to open MainActivity2 with item 1; zero or
        // negative margin sends the user to the pay screen.
        if (bean.getMargin_free() > 0) {
            Intent intent = new Intent(context, MainActivity2.class);
            intent.putExtra("item", 1);
            startActivity(intent);
        } else {
            Utils.goToPayActivity(context);
        }
    }

    @Override
    public void showFundError(String str) {
        // A failed fund request also leads to the pay screen.
        Utils.goToPayActivity(context);
    }

    /**
     * This screen requests only fund data, so the remaining OrderView callbacks do nothing.
     */
    @Override
    public void showCoupon(CouponStopDataBean bean) {

    }

    @Override
    public void showCouponError(String str) {

    }

    @Override
    public void showOrderResult(HttpResult<OrderBean> httpResult) {

    }

    @Override
    public void showOrderError(String str) {

    }

    @Override
    public void showMarket(MarketDataBean bean) {

    }

    @Override
    public void showMarketError(String str) {

    }

    /**
     * Adds no view; it disposes each presenter that was created and is called from onDestroy after
     * the views are unbound.
     */
    public void addHeaderView() {
        if (presenter != null) {
            presenter.dispose();
        }
        if (presenter2 != null) {
            presenter2.dispose();
        }
    }


    @Override
    public void showProgress() {
        // Routes the presenter's progress callbacks to the base screen's loading indicator.
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        addHeaderView();
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // The id is read afresh on each press, so a login made while this screen is open counts on
        // the next press.
        mt4Id = SPUtils.getInstance().getInt("mt4id", -1);
        if (mt4Id==-1){
            DialogUtils.login_please(getString(R.string.login_hint2),this);
        }else {
            // One presenter is reused for every press after the first.
            if (presenter==null){
                presenter=new OrderPresenterImpl(this,this);
            }
            presenter.loadFundData(mt4Id);
        }
    }
}
