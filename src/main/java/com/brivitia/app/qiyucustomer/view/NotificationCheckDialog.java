/*
 * Builds a title-less dialog from a layout whose views ButterKnife binds, and sends both buttons
 * through one click handler. That handler dismisses the dialog, first starting the system's
 * per-app settings screen for this package when the settings button was pressed. The binding made
 * in onCreateView is released in onDestroyView, so the two calls must stay paired.
 */
package com.brivitia.app.qiyucustomer.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivitia.app.R;

/**
 * Shown on the customer service screen while the app may not post notifications, so replies
 * could go unseen; "go to settings" opens the app's system settings page.
 */
public class NotificationCheckDialog extends DialogFragment {

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_go_setting)
    Button btnGoSetting;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar has to be dropped before the content view is created; getDialog() is null
        // when the fragment is not shown as a dialog, hence the check.
        if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_notification_check, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView; a recreated view gets a fresh
        // binding stored in unbinder.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_go_setting})
    public void onViewClicked(View view) {
        // Cancel falls straight through to dismiss; only the settings button starts an activity
        // first.
        if (view.getId() == R.id.btn_go_setting) {
            // A "package" URI carrying this app's package name makes the settings app open this
            // app's own details page.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getContext().getPackageName(), null));
            startActivity(intent);
        }
        // Runs for both buttons, after any settings activity has been started.
        dismiss();
    }
}
