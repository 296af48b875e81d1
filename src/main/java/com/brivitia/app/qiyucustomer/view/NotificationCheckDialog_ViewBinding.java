/*
 * Binds NotificationCheckDialog's cancel and go-setting buttons and its tvNotify text. Clicks on
 * both buttons go to onViewClicked through debounced listeners. The two button views are kept so
 * unbind can clear their listeners after nulling the dialog's fields.
 */
package com.brivitia.app.qiyucustomer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class NotificationCheckDialog_ViewBinding implements Unbinder {
    private NotificationCheckDialog target;

    /**
     * Held only so unbind can detach their click listeners.
     */
    private View viewCancel;
    private View viewGoSetting;

    @UiThread
    public NotificationCheckDialog_ViewBinding(final NotificationCheckDialog target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the id is absent from source.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        viewCancel = view;
        // Both buttons share onViewClicked, which tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_setting, "field 'btnGoSetting' and method 'onViewClicked'");
        target.btnGoSetting = Utils.castView(view, R.id.btn_go_setting, "field 'btnGoSetting'", Button.class);
        viewGoSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationCheckDialog target = this.target;
        // target is null after the first unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCancel = null;
        target.btnGoSetting = null;
        target.tvNotify = null;

        // Removing the listeners stops the buttons from still calling into the dialog.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewGoSetting.setOnClickListener(null);
        viewGoSetting = null;
    }
}
