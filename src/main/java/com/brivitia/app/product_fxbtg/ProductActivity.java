/*
 * Shows one symbol's sell and buy prices above its one-minute chart. marketDataBean has to be set
 * by handleIntent before createHeaderView and translateTitle run, since both read it without a
 * null check. The chart fragment gets its time range and symbol data as arguments once, and it is
 * only added when fl_chart is empty. While the activity is started, it is registered on EventBus,
 * and each Quotation for the same symbol overwrites the bean's bid and ask and redraws the price
 * text.
 */
package com.brivitia.app.product_fxbtg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.Quotation;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.kchart.fragment.KMinuteFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One symbol (extra "marketDataBean"): its sell and buy price, moved by the socket's quotes, over
 * the time-share chart of the current session, which starts at 06:00.
 */
public class ProductActivity extends BaseActivity2 {
    /**
     * Date format of the k-line request (price/records startDate / endDate).
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Changed in place by incoming quotes; the chart arguments keep only the close and digit read
     * when they were built.
     */
    private MarketDataBean marketDataBean;
    private TextView tvPrice;

    @Override
    protected void handleIntent(Intent intent) {
        marketDataBean = intent.getParcelableExtra("marketDataBean");
    }

    @Override
    protected View createHeaderView(LinearLayout rootLayout) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_product, rootLayout, false);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        showPrice();
        // After recreation, the fragment manager has already restored the chart into fl_chart, and
        // adding again would stack a second chart.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_chart) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_chart, KMinuteFragment.newInstance(chartArguments()))
                    .commit();
        }
        return view;
    }

    /**
     * One-minute records from the session's start (today's 06:00, or yesterday's before 06:00)
     * until now.
     */
    private Bundle chartArguments() {
        // Example: at 05:30 today's 06:00 lies ahead, so the start moves back one day and the
        // range is yesterday 06:00 to 05:30 now. At exactly 06:00 the start equals now, and it is
        // kept.
        long now = TimeUtils.getNowMills();
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(now);
        start.set(Calendar.HOUR_OF_DAY, 6);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if (start.getTimeInMillis() > now) start.add(Calendar.DAY_OF_MONTH, -1);
        Bundle bundle = new Bundle();
        bundle.putString("startDate", TimeUtils.millis2String(start.getTimeInMillis(), dateFormat));
        bundle.putString("endDate", TimeUtils.millis2String(now, dateFormat));
        bundle.putString("code", marketDataBean.getSymbol());
        bundle.putString("interval", "1");
        bundle.putInt("digit", marketDataBean.getDigit());
        bundle.putDouble("close", marketDataBean.getClose());
        return bundle;
    }

    private void showPrice() {
        int digit = marketDataBean.getDigit();
        // Both prices are scaled to digit decimal places by NumberUtils, in sell-then-buy order in
        // the product_price string.
        tvPrice.setText(getString(R.string.product_price, NumberUtils.setScale(marketDataBean.getBid(), digit),
                NumberUtils.setScale(marketDataBean.getAsk(), digit)));
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    protected String translateTitle(String title) {
        return marketDataBean.getSymbol_cn();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so quotes that arrive while stopped are
        // missed and the shown price stays as it was until the next matching quote.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNettyData(Quotation quotation) {
        // Quotes for other symbols are ignored; this call on the bean's symbol needs that symbol
        // to be non-null.
        if (marketDataBean.getSymbol().equals(quotation.getSymbol())) {
            marketDataBean.setBid(quotation.getBid());
            marketDataBean.setAsk(quotation.getAsk());
            showPrice();
        }
    }
}
