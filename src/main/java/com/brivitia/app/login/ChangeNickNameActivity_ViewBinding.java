/*
 * Connects the nickname field and submit button in a ChangeNickNameActivity layout and sends
 * clicks on the button to onViewClicked. The constructor looks up and casts both views and
 * attaches a debouncing click listener. unbind clears the fields and the listener so the view no
 * longer calls into the activity.
 */
package com.brivitia.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class ChangeNickNameActivity_ViewBinding implements Unbinder {
    private ChangeNickNameActivity target;

    /**
     * Kept so unbind can remove the click listener it attached.
     */
    private View submitView;

    @UiThread
    public ChangeNickNameActivity_ViewBinding(final ChangeNickNameActivity target, View source) {
        this.target = target;

        View view;
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
        // Throws if the button id is absent; castView then throws if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        submitView = view;
        // DebouncingOnClickListener drops extra clicks that arrive while one is still being
        // handled, so a quick double tap sends one request.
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
        ChangeNickNameActivity target = this.target;
        // A second call fails here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNickName = null;
        target.btnSubmit = null;

        // Removing the listener stops a later click from reaching the cleared activity.
        submitView.setOnClickListener(null);
        submitView = null;

    }
}
