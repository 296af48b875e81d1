/*
 * Binds DialogFragment_GenDanRule's iv_know button to its ivKnow field and routes clicks on it to
 * onViewClicked through a debouncing listener. unbind clears the field and detaches the listener,
 * and it may run only once per binding.
 */
package com.brivitia.app.main.gendan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class DialogFragment_GenDanRule_ViewBinding implements Unbinder {
    private DialogFragment_GenDanRule target;

    private View ivKnowView;

    @UiThread
    public DialogFragment_GenDanRule_ViewBinding(final DialogFragment_GenDanRule target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no iv_know view. The description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_know, "field 'ivKnow' and method 'onViewClicked'");
        target.ivKnow = Utils.castView(view, R.id.iv_know, "field 'ivKnow'", Button.class);
        // The view is kept separately so unbind can still detach its listener after the target's
        // field has been nulled.
        ivKnowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogFragment_GenDanRule target = this.target;
        // A second unbind call throws instead of silently doing nothing, because target is cleared
        // just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivKnow = null;

        ivKnowView.setOnClickListener(null);
        ivKnowView = null;
    }
}
