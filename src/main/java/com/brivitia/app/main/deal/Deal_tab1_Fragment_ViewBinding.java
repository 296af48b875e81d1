/*
 * Binds a RecyclerView and a PullRefreshLayout from a view tree into fields of a
 * Deal_tab1_Fragment and nulls them again in unbind, which may be called only once.
 */
package com.brivitia.app.main.deal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.yan.pullrefreshlayout.PullRefreshLayout;

public class Deal_tab1_Fragment_ViewBinding implements Unbinder {
    private Deal_tab1_Fragment target;

    @UiThread
    public Deal_tab1_Fragment_ViewBinding(Deal_tab1_Fragment target, View source) {
        this.target = target;

        // Either lookup throws IllegalStateException naming the field if the id is absent from
        // source or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pullrefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullrefreshLayout, "field 'pullrefreshLayout'", PullRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Deal_tab1_Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target first makes a repeat unbind throw instead of silently running
        // twice.
        this.target = null;

        // Nulling these lets a fragment that outlives its view hierarchy release the old views.
        target.recyclerView = null;
        target.pullrefreshLayout = null;
    }
}
