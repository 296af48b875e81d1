/*
 * Looks up eighteen views in a given view tree and stores them in fields of a
 * Deal_DetailsActivity, then clears those fields again in unbind. The constructor does every
 * lookup at once, in a fixed order, and unbind reverses it, so an instance may be unbound only
 * once. No listeners are attached, so no view holds a reference back to the activity through this
 * binding.
 */
package com.brivitia.app.main.deal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class Deal_DetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind. After unbind it is null, and unbind checks for that null
     * to detect a second call.
     */
    private Deal_DetailsActivity target;

    /**
     * Must run on the main thread because it reads the view hierarchy. Each lookup throws
     * IllegalStateException naming the field if source has no view with that id or the view has
     * another type. For example, a layout without tv_5 stops construction at tv5, with tv1 to tv4
     * already set on target.
     */
    @UiThread
    public Deal_DetailsActivity_ViewBinding(Deal_DetailsActivity target, View source) {
        this.target = target;

        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
        target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv8'", TextView.class);
        target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv9'", TextView.class);
        target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv10'", TextView.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv11'", TextView.class);
        target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv12'", TextView.class);
        target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tv13'", TextView.class);
        target.ll14 = Utils.findRequiredViewAsType(source, R.id.ll_14, "field 'll14'", LinearLayout.class);
        target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'tv14'", TextView.class);
        target.ll15 = Utils.findRequiredViewAsType(source, R.id.ll_15, "field 'll15'", LinearLayout.class);
        target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv_15, "field 'tv15'", TextView.class);
        target.tv16 = Utils.findRequiredViewAsType(source, R.id.tv_16, "field 'tv16'", TextView.class);
    }

    /**
     * An overriding subclass must call this, or the activity keeps its view fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local before clearing it, so the lines below still reach the
        // activity while a second call sees null and throws.
        Deal_DetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be released even if the activity object lives
        // on. Any later read of these fields yields null.
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
        target.tv9 = null;
        target.tv10 = null;
        target.tv11 = null;
        target.tv12 = null;
        target.tv13 = null;
        target.ll14 = null;
        target.tv14 = null;
        target.ll15 = null;
        target.tv15 = null;
        target.tv16 = null;
    }
}
