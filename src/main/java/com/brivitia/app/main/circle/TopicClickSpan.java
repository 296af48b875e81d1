/*
 * Makes a #topic# run in the post text open the matching product screen. The adapter gives it the
 * full text and the run's offsets, and a tap strips the '#' characters and looks the name up in
 * AppConstans.marketDataBeanList.
 */
package com.brivitia.app.main.circle;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.product_fxbtg.ProductActivity;

class TopicClickSpan extends ClickableSpan {

    final CircleDetailsAdapter adapter;
    final String content;
    final int start;
    final int end;

    TopicClickSpan(CircleDetailsAdapter adapter, String content, int start, int end) {
        this.adapter = adapter;
        this.content = content;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onClick(View widget) {
        Log.d("onClick_", "onClick: " + content.subSequence(start, end).toString().replace("#", ""));

        // replace removes every '#', so "#Gold#" yields "Gold"; a null list or no symbol_cn match
        // leaves the tap without effect, and only the first match is opened.
        String symbol_cn = content.subSequence(start, end).toString().replace("#", "");
        if (AppConstans.marketDataBeanList != null) {
            for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                MarketDataBean marketDataBean = AppConstans.marketDataBeanList.get(i);
                if (symbol_cn.equals(marketDataBean.getSymbol_cn())) {
                    Intent intent = new Intent(adapter.activity, ProductActivity.class);
                    intent.putExtra("marketDataBean", marketDataBean);
                    adapter.activity.startActivity(intent);
                    break;
                }
            }
        }
    }

    /**
     * Without a super call no link color or underline is drawn; the orange comes from the
     * ForegroundColorSpan the adapter sets over the same range.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // keep the text without the default link styling
    }
}
