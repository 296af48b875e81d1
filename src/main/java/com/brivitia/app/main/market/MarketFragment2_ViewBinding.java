/*
 * Binds the seven view fields of a MarketFragment2 to views looked up by id in a given root view,
 * and clears them again on unbind. Every lookup happens at once in the constructor, and
 * Utils.findRequiredViewAsType fails when an id is missing or the view has the wrong type, naming
 * the field in its message. Each binding object can be unbound only once.
 */
package com.brivitia.app.main.market;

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
import com.yan.pullrefreshlayout.PullRefreshLayout;

public class MarketFragment2_ViewBinding implements Unbinder {
    private MarketFragment2 target;

    @UiThread
    public MarketFragment2_ViewBinding(MarketFragment2 target, View source) {
        // The target is kept so that unbind can clear these same fields later.
        this.target = target;

        target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
        target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
        target.llTabParent = Utils.findRequiredViewAsType(source, R.id.ll_tab_parent, "field 'llTabParent'", LinearLayout.class);
        target.ll_zhangdiefu = Utils.findRequiredViewAsType(source, R.id.ll_zhangdiefu, "field 'll_zhangdiefu'", RelativeLayout.class);
        target.pullrefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullrefreshLayout, "field 'pullrefreshLayout'", PullRefreshLayout.class);
        target.tvZhangDieFu = Utils.findRequiredViewAsType(source, R.id.zhang_die_fu, "field 'tvZhangDieFu'", TextView.class);
        target.ivZhangDieFu = Utils.findRequiredViewAsType(source, R.id.iv_zhangdiefu, "field 'ivZhangDieFu'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketFragment2 target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks this binding as spent before the fields are released.
        this.target = null;

        target.textView1 = null;
        target.tv_sale = null;
        target.llTabParent = null;
        target.ll_zhangdiefu = null;
        target.pullrefreshLayout = null;
        target.tvZhangDieFu = null;
        target.ivZhangDieFu = null;
    }
}
