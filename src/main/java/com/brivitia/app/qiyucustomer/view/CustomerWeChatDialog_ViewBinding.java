/*
 * Links CustomerWeChatDialog's three view fields to views under the given root and sends clicks on
 * both buttons to onViewClicked. Each button view is kept in its own field so unbind can detach
 * its listener after nulling the dialog's fields.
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

public class CustomerWeChatDialog_ViewBinding implements Unbinder {
    private CustomerWeChatDialog target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View viewOnlineCustomer;
    private View viewWechat;

    @UiThread
    public CustomerWeChatDialog_ViewBinding(final CustomerWeChatDialog target, View source) {
        this.target = target;

        View view;
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        // Looked up as a plain View first, because the same view fills the field and receives the
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_online_customer, "field 'btnOnlineCustomer' and method 'onViewClicked'");
        target.btnOnlineCustomer = Utils.castView(view, R.id.btn_online_customer, "field 'btnOnlineCustomer'", Button.class);
        viewOnlineCustomer = view;
        // The debounced listener passes the tapped view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat' and method 'onViewClicked'");
        target.btnWechat = Utils.castView(view, R.id.btn_wechat, "field 'btnWechat'", Button.class);
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerWeChatDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWechat = null;
        target.btnOnlineCustomer = null;
        target.btnWechat = null;

        // Clearing the listener stops the view from still referring to the dialog.
        viewOnlineCustomer.setOnClickListener(null);
        viewOnlineCustomer = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
    }
}
