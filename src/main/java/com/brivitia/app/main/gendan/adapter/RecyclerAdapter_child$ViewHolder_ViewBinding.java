/*
 * Fills the nineteen view fields of RecyclerAdapter_child.ViewHolder from one inflated row view,
 * and unbind() sets the same nineteen fields back to null. The lookups are required lookups. If an
 * id is missing from the row, or a view has an unexpected class, the call throws, and the quoted
 * field name in its message identifies which binding failed. The holder reference set in the
 * constructor also acts as the bound flag that unbind() checks and clears.
 */
package com.brivitia.app.main.gendan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class RecyclerAdapter_child$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdapter_child.ViewHolder holder;

  @UiThread
  public RecyclerAdapter_child$ViewHolder_ViewBinding(RecyclerAdapter_child.ViewHolder holder, View source) {
    this.holder = holder;

    // viewBg and viewBg2 are plain View fields, so they are looked up without a type cast, unlike
    // the typed lookups that follow.
    holder.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    holder.viewBg2 = Utils.findRequiredView(source, R.id.view_bg2, "field 'viewBg2'");
    holder.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    holder.llBgType = Utils.findRequiredViewAsType(source, R.id.ll_bg_type, "field 'llBgType'", LinearLayout.class);
    holder.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_currentPrice, "field 'tvCurrentPrice'", TextView.class);
    holder.tvZhiying = Utils.findRequiredViewAsType(source, R.id.tv_zhiying, "field 'tvZhiying'", TextView.class);
    holder.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    holder.tvSymbolCn = Utils.findRequiredViewAsType(source, R.id.tv_symbol_cn, "field 'tvSymbolCn'", TextView.class);
    holder.rlBgSymbol = Utils.findRequiredViewAsType(source, R.id.rl_bg_symbol, "field 'rlBgSymbol'", RelativeLayout.class);
    holder.tvPriceGuadan = Utils.findRequiredViewAsType(source, R.id.tv_price_guadan, "field 'tvPriceGuadan'", TextView.class);
    holder.tvZhisun = Utils.findRequiredViewAsType(source, R.id.tv_zhisun, "field 'tvZhisun'", TextView.class);
    holder.btnGendan = Utils.findRequiredViewAsType(source, R.id.btn_gendan, "field 'btnGendan'", TextView.class);
    holder.rlBgBtnGendan = Utils.findRequiredViewAsType(source, R.id.rl_bg_btnGendan, "field 'rlBgBtnGendan'", RelativeLayout.class);
    holder.tvGendanNumber = Utils.findRequiredViewAsType(source, R.id.tv_gendanNumber, "field 'tvGendanNumber'", TextView.class);
    holder.tvGendanNumberText = Utils.findRequiredViewAsType(source, R.id.tv_gendanNumber_text, "field 'tvGendanNumberText'", TextView.class);
    holder.tvYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.tv_youxiaoqi, "field 'tvYouxiaoqi'", TextView.class);
    holder.tvGenDanExplain = Utils.findRequiredViewAsType(source, R.id.tv_genDanExplain, "field 'tvGenDanExplain'", TextView.class);
    holder.tvCreatDate = Utils.findRequiredViewAsType(source, R.id.tv_creatDate, "field 'tvCreatDate'", TextView.class);
    holder.ivLatestOrders = Utils.findRequiredViewAsType(source, R.id.iv_latestOrders, "field 'ivLatestOrders'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdapter_child.ViewHolder holder = this.holder;
    // A null holder means the bindings were already cleared, so a repeated unbind() throws rather
    // than doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before the holder's views, so the state is already marked unbound while
    // the holder's fields are reset.
    this.holder = null;

    holder.viewBg = null;
    holder.viewBg2 = null;
    holder.tvType = null;
    holder.llBgType = null;
    holder.tvCurrentPrice = null;
    holder.tvZhiying = null;
    holder.llBg = null;
    holder.tvSymbolCn = null;
    holder.rlBgSymbol = null;
    holder.tvPriceGuadan = null;
    holder.tvZhisun = null;
    holder.btnGendan = null;
    holder.rlBgBtnGendan = null;
    holder.tvGendanNumber = null;
    holder.tvGendanNumberText = null;
    holder.tvYouxiaoqi = null;
    holder.tvGenDanExplain = null;
    holder.tvCreatDate = null;
    holder.ivLatestOrders = null;
  }
}
