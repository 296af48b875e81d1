/*
 * Assigns the four views that Fragment_guanZhu binds with @BindView from the inflated layout.
 * unbind nulls them again and refuses to run a second time.
 */
package com.brivitia.app.main.gendan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.yan.pullrefreshlayout.PullRefreshLayout;

public class Fragment_guanZhu_ViewBinding implements Unbinder {
    private Fragment_guanZhu target;

    @UiThread
    public Fragment_guanZhu_ViewBinding(Fragment_guanZhu target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another class, and the error
        // names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pullrefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullrefreshLayout, "field 'pullrefreshLayout'", PullRefreshLayout.class);
        target.ll_NoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_NoData'", LinearLayout.class);
        target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_noData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment_guanZhu target = this.target;
        // target is nulled just below, so this check makes a repeated unbind fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's late callbacks, such as hideLoading, have to null-check these views from
        // here on.
        target.recyclerView = null;
        target.pullrefreshLayout = null;
        target.ll_NoData = null;
        target.tv_noData = null;
    }
}
