/*
 * Shows a price series for one instrument as a minute chart, with a cross-line overlay. The caller
 * passes the date range, code, interval, digit count and previous close as arguments, and
 * newInstance stores them on the fragment. handleArguments copies them into fields, and
 * setupMinuteView reads those fields when it configures the view and asks the presenter for data.
 * The presenter answers through showKLine, which turns each KLineData into a KCandleObj and hands
 * the list to the view. onDestroy undoes the EventBus registration, the presenter and the view
 * binding in turn.
 */
package com.brivitia.app.kchart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.bean.KLineData;
import com.brivitia.app.bean.Quotation;
import com.brivitia.app.kchart.chart.cross.KCrossLineView;
import com.brivitia.app.kchart.chart.minute.KMinuteView;
import com.brivitia.app.kchart.entity.KCandleObj;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Checkable2;
import org.greenrobot.eventbus.EventBus;
import unnamed.KLineContract;
import unnamed.KLinePresenterImpl;
import org.greenrobot.eventbus.Subscribe;

/**
 * 获取K线数据并显示
 */

public class KMinuteFragment extends BaseFragment2  implements KLineContract.KLineView, Checkable2 {

    @BindView(R.id.minuteView)
    KMinuteView minuteView;
    @BindView(R.id.crossLineView)
    KCrossLineView crossLineView;

    private List<KCandleObj> candleObjList = new ArrayList<>();
    private String startDate, endDate;
    String stockCode ;
    private KLineContract.KLinePresenter presenter;
    private View rootView;
    Unbinder binder;
    private int digit;
    private Context context2;

    String interval ;

    private double close;

    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        context2    =   context;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.frag_kminute, null, false);
        binder = ButterKnife.bind(this, rootView);
        setupMinuteView();
        return rootView;

    }

    //初始化窗口
    private void setupMinuteView() {
        // Number of decimal places on the axis: 4 gives 4, and only -1 falls back to 2; a missing
        // "digit" argument reads as 0, not -1.
        minuteView.setNumberScal(digit != -1 ? digit : 2);
        minuteView.setCrossLineView(crossLineView);
        minuteView.setOnKChartClickListener(KMinuteFragment.this);
        minuteView.setAsixTitlein(true);

        minuteView.setShowSubChart(false);
        // Previous close from the "close" argument; it is 0.0 when that argument is absent.
        minuteView.setZuoClosed(close);
        // Start and stop are given the same clock time.
        minuteView.setStartTimeStr("06:00");
        minuteView.setStopTimeStr("06:00");

        presenter   =   new KLinePresenterImpl(this,context2);
        // The result arrives later through showKLine, or showError, on this fragment. The last
        // parameter is the stored "type" preference, which defaults to "LIVE".
        presenter.requestKLine(stockCode, startDate, endDate, interval, SPUtils.getInstance().getString("type", "LIVE"));
    }


    //获取窗口相关参数
    @Override
    protected void handleArguments(Bundle bundle) {
        // These fields feed setupMinuteView, so they must be set before createContentView runs.
        startDate   =   getArguments().getString("startDate");
        endDate   =   getArguments().getString("endDate");
        stockCode   =   getArguments().getString("code");
        interval    =   getArguments().getString("interval");
        digit = getArguments().getInt("digit");
        close = getArguments().getDouble("close");
    }

    /**
     * Subscribed on the main thread through the registration in createContentView; incoming
     * quotations are received but not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNettyDate(Quotation quotation) {
    }

    @Override
    protected void loadData() {

    }

    /**
     * The bundle should carry "startDate", "endDate", "code", "interval", "digit" and "close" for
     * handleArguments.
     */
    public static KMinuteFragment newInstance(Bundle bundle) {
        KMinuteFragment fragment = new KMinuteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showKLine(List<KLineData> kLineDataList) {
        // Skips the update once the fragment is no longer added, so a late response does not touch
        // its views.
        if (isAdded()) {
            // The result is discarded; a null or non-numeric interval throws NumberFormatException
            // here, before any candle is built.
            Integer.valueOf(interval);
            for (int i = 0; i < kLineDataList.size(); i++) {
                KLineData kLineData = kLineDataList.get(i);
                long timelong =   kLineData.getTime();
                KCandleObj kCandle = new KCandleObj();
                kCandle.setHigh(kLineData.getHigh());
                kCandle.setLow(kLineData.getLow());
                kCandle.setOpen(kLineData.getOpen());
                kCandle.setClose(kLineData.getClose());
                // Builds a label such as "03-15 14:30" from the epoch milliseconds.
                String  strTime =   TimeUtils.millis2String(timelong,new SimpleDateFormat("MM-dd HH:mm"));
                kCandle.setTimeLong(timelong);
                kCandle.setTime(strTime);
                // The list is never cleared, so each call appends to the candles from earlier
                // calls.
                candleObjList.add(kCandle);
            }

            // With exactly one candle, the same object is added a second time, so the list has two
            // entries, e.g. [c, c].
            if (candleObjList.size() > 0 && candleObjList.size() < 2){
                candleObjList.add(candleObjList.get(kLineDataList.size() - 1));
            }
            minuteView.setkCandleObjList(candleObjList);
            // postInvalidate queues a redraw and may be called from any thread.
            minuteView.postInvalidate();
        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Safe to call before the presenter exists, since it is null until setupMinuteView runs.
     */
    public void releasePresenter(){
        if (presenter!=null)
        presenter.dispose();

    }
    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public boolean isChecked() {
        // Checkable2 is answered with false for checked, selectable and expandable alike.
        return false;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isExpandable() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releasePresenter();
        // The binder throws IllegalStateException if the bindings were already cleared.
        binder.unbind();

    }
}
