/*
 * Binds Fragment_genDan's recycler view, pull-to-refresh layout and empty-data container from the
 * given source view. unbind clears those three fields, and a second unbind throws. Unlike the
 * bindings of the other two list fragments, this one binds no tv_no_data text view.
 */
package com.brivitia.app.main.gendan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.yan.pullrefreshlayout.PullRefreshLayout;

public class Fragment_genDan_ViewBinding implements Unbinder {
    private Fragment_genDan target;

    @UiThread
    public Fragment_genDan_ViewBinding(Fragment_genDan target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or has the wrong view class, naming
        // the field in the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pullrefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullrefreshLayout, "field 'pullrefreshLayout'", PullRefreshLayout.class);
        target.ll_NoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_NoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment_genDan target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that any later unbind call hits the check above.
        this.target = null;

        target.recyclerView = null;
        target.pullrefreshLayout = null;
        target.ll_NoData = null;
    }
}
