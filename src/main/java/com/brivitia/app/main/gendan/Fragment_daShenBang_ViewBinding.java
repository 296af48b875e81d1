/*
 * Finds the four views that Fragment_daShenBang declares with @BindView in its inflated layout and
 * assigns them to its fields. unbind nulls those fields and can be called only once.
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

public class Fragment_daShenBang_ViewBinding implements Unbinder {
    private Fragment_daShenBang target;

    @UiThread
    public Fragment_daShenBang_ViewBinding(Fragment_daShenBang target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class. The
        // message names the field that failed.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pullrefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullrefreshLayout, "field 'pullrefreshLayout'", PullRefreshLayout.class);
        target.ll_NoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_NoData'", LinearLayout.class);
        target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_noData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment_daShenBang target = this.target;
        // The fragment calls unbind once per onDestroyView. A repeated call ends here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, fragment code that runs late has to null-check its views, as
        // hideLoading does for pullrefreshLayout.
        target.recyclerView = null;
        target.pullrefreshLayout = null;
        target.ll_NoData = null;
        target.tv_noData = null;
    }
}
