/*
 * Connects each field of the follow-list row holder to its view in the row layout, and later
 * releases those references. The constructor looks up each view by resource id inside the given
 * row view and stores it on the holder. It uses ButterKnife's required lookups, so a missing id or
 * a view of the wrong class makes construction fail instead of leaving a null field. unbind
 * reverses this by nulling the same fields. It works once per binding: the stored target is
 * cleared on the first call, so a second call throws.
 */
package com.brivitia.app.main.gendan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.brivitia.app.widget.CircleImageView;

public class Fragment_genDan$MyRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays set from construction until unbind, and unbind treats a null
   * value as bindings that were already released.
   */
  private Fragment_genDan.MyRecyclerAdapter.ViewHolder target;

  @UiThread
  public Fragment_genDan$MyRecyclerAdapter$ViewHolder_ViewBinding(
      Fragment_genDan.MyRecyclerAdapter.ViewHolder target, View source) {
    // Stored before the lookups so that unbind can later reach the same holder.
    this.target = target;

    // Each lookup searches inside source, the inflated row. The description string names the field
    // in the error raised when the id is missing or the view has another type.
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvYinglilv = Utils.findRequiredViewAsType(source, R.id.tv_yinglilv, "field 'tvYinglilv'", TextView.class);
    // The two background views are only given colors, so they are taken as plain View with no type
    // check.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.viewBg2 = Utils.findRequiredView(source, R.id.view_bg2, "field 'viewBg2'");
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llBgType = Utils.findRequiredViewAsType(source, R.id.ll_bg_type, "field 'llBgType'", LinearLayout.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_currentPrice, "field 'tvCurrentPrice'", TextView.class);
    target.tvZhiying = Utils.findRequiredViewAsType(source, R.id.tv_zhiying, "field 'tvZhiying'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvSymbolCn = Utils.findRequiredViewAsType(source, R.id.tv_symbol_cn, "field 'tvSymbolCn'", TextView.class);
    target.rlBgSymbol = Utils.findRequiredViewAsType(source, R.id.rl_bg_symbol, "field 'rlBgSymbol'", RelativeLayout.class);
    target.tvPriceGuadan = Utils.findRequiredViewAsType(source, R.id.tv_price_guadan, "field 'tvPriceGuadan'", TextView.class);
    target.tvZhisun = Utils.findRequiredViewAsType(source, R.id.tv_zhisun, "field 'tvZhisun'", TextView.class);
    target.btnGendan = Utils.findRequiredViewAsType(source, R.id.btn_gendan, "field 'btnGendan'", TextView.class);
    target.rlBgBtnGendan = Utils.findRequiredViewAsType(source, R.id.rl_bg_btnGendan, "field 'rlBgBtnGendan'", RelativeLayout.class);
    target.tvGendanNumber = Utils.findRequiredViewAsType(source, R.id.tv_gendanNumber, "field 'tvGendanNumber'", TextView.class);
    target.tvGendanNumberText = Utils.findRequiredViewAsType(source, R.id.tv_gendanNumber_text, "field 'tvGendanNumberText'", TextView.class);
    target.tvYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.tv_youxiaoqi, "field 'tvYouxiaoqi'", TextView.class);
    target.tvGenDanExplain = Utils.findRequiredViewAsType(source, R.id.tv_genDanExplain, "field 'tvGenDanExplain'", TextView.class);
    target.tvCreatDate = Utils.findRequiredViewAsType(source, R.id.tv_creatDate, "field 'tvCreatDate'", TextView.class);
    target.rlGendan = Utils.findRequiredViewAsType(source, R.id.rl_gendan, "field 'rlGendan'", RelativeLayout.class);
    target.tvGendanNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_gendanNumber_2, "field 'tvGendanNumber2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_genDan.MyRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind stops here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets below, so the binding drops its hold on the holder as soon
    // as unbind starts.
    this.target = null;

    target.ivPerson = null;
    target.tvName = null;
    target.tvYinglilv = null;
    target.viewBg = null;
    target.viewBg2 = null;
    target.tvType = null;
    target.llBgType = null;
    target.tvCurrentPrice = null;
    target.tvZhiying = null;
    target.llBg = null;
    target.tvSymbolCn = null;
    target.rlBgSymbol = null;
    target.tvPriceGuadan = null;
    target.tvZhisun = null;
    target.btnGendan = null;
    target.rlBgBtnGendan = null;
    target.tvGendanNumber = null;
    target.tvGendanNumberText = null;
    target.tvYouxiaoqi = null;
    target.tvGenDanExplain = null;
    target.tvCreatDate = null;
    target.rlGendan = null;
    target.tvGendanNumber2 = null;
  }
}
