// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served by any registry), an outside
// service: its service screen. There is no service to reach here, so it shows the consultation's title and
// keeps what the user sends in its list; when the session may be closed, a close button ends it and tells the
// session's SessionLifeCycleListener.
package com.qiyukf.unicorn.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;

import java.util.ArrayList;

public class ServiceMessageFragment extends Fragment {

    private String title;
    private ConsultSource source;
    private final ArrayList<String> sent = new ArrayList<>();

    public void setArguments(String title, ConsultSource source, ViewGroup container) {
        this.title = title;
        this.source = source;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        if (Unicorn.getOptions() != null && Unicorn.getOptions().uiCustomization != null) {
            titleView.setTextColor(Unicorn.getOptions().uiCustomization.topTipBarTextColor);
        }
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        final SessionLifeCycleOptions lifeCycle = source == null ? null : source.sessionLifeCycleOptions;
        if (lifeCycle != null && lifeCycle.canCloseSession()) {
            Button close = new Button(getContext());
            close.setText("X");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lifeCycle.getSessionLifeCycleListener() != null) {
                        lifeCycle.getSessionLifeCycleListener().onLeaveSession();
                    }
                }
            });
            top.addView(close);
        }
        root.addView(top);

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, sent);
        ListView list = new ListView(getContext());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(getContext());
        final EditText input = new EditText(getContext());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) return;
                YSFUserInfo user = Unicorn.getUserInfo();
                // Each line lives only in this fragment's own list, so a new fragment starts empty
                // and no one receives what was typed. The SDK instead sends messages to its
                // service and keeps the session's history.
                adapter.add((user != null && user.userId != null ? user.userId + ": " : "") + text);
                input.setText("");
            }
        });
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    /** True when the screen used the press itself; it has no panel to close, so it never does. */
    public boolean onBackPressed() {
        return false;
    }
}
