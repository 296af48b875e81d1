/*
 * Connects the views in a KMinuteFragment layout to its two view fields and later clears them. The
 * constructor finds each view by id and casts it to its expected type. unbind nulls those fields
 * and can run only once per binding.
 */
package com.brivitia.app.kchart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.brivitia.app.kchart.chart.cross.KCrossLineView;
import com.brivitia.app.kchart.chart.minute.KMinuteView;

public class KMinuteFragment_ViewBinding implements Unbinder {
    private KMinuteFragment target;

    @UiThread
    public KMinuteFragment_ViewBinding(KMinuteFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type, so the
        // layout must contain both views.
        target.minuteView = Utils.findRequiredViewAsType(source, R.id.minuteView, "field 'minuteView'", KMinuteView.class);
        target.crossLineView = Utils.findRequiredViewAsType(source, R.id.crossLineView, "field 'crossLineView'", KCrossLineView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KMinuteFragment target = this.target;
        // A second unbind fails here, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.minuteView = null;
        target.crossLineView = null;

    }
}
