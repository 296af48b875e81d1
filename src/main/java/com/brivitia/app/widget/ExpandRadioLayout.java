/*
 * Builds its row entirely in code: a fixed-size logo, a weighted text column that takes the
 * remaining width, and a radio button at the end. The checked state lives in the checked field,
 * and the radio only mirrors it; it is made non-clickable and non-focusable so taps land on the
 * row. setChecked is the only place that changes the state and notifies the listener. It returns
 * early when nothing changes, so repeated calls with the same value report nothing.
 */
package com.brivitia.app.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivitia.app.R;
import com.brivitia.app.common.GlideApp;

/**
 * One payment gateway row of an ExpandRadioGroup: logo, title, subtitle and a radio mark. A tap
 * checks it unless it is disabled; a change of the checked state is reported to the group.
 */
public class ExpandRadioLayout extends LinearLayout {

    private final ImageView logo;
    private final TextView title;
    private final TextView subtitle;
    private final RadioButton radio;
    private boolean checked;
    private boolean logoEnable = true;
    private OnCheckedChangeWidgetListener listener;

    public ExpandRadioLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are given in dp and converted here, so 12 dp of padding is 24 px at density 2.
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        logo = new ImageView(context);
        addView(logo, new LayoutParams(dp(24), dp(24)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        title = new TextView(context);
        title.setTextColor(ContextCompat.getColor(context, R.color.color_text_title));
        subtitle = new TextView(context);
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subtitle.setTextColor(ContextCompat.getColor(context, R.color.red_E04939));
        texts.addView(title);
        texts.addView(subtitle);
        // Width 0 with weight 1 gives the text column whatever width the logo and radio leave
        // over, so a long title cannot push the radio off the row.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        radio = new RadioButton(context);
        // The radio is display-only; if it took clicks it would toggle itself without updating
        // checked or telling the listener.
        radio.setClickable(false);
        radio.setFocusable(false);
        addView(radio);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap can only check, never uncheck: a row that is already checked, or disabled,
                // ignores taps, and unchecking is left to a setChecked(false) call from outside.
                if (logoEnable && !checked) setChecked(true);
            }
        });
    }

    private int dp(int value) {
        // The cast truncates rather than rounds: 12 dp at density 1.5 is 18 px, but 24 dp at 1.33
        // is 31.92 and becomes 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
        // Hidden when the text is null or empty so the title sits alone; the subtitle comes back
        // once non-empty text is set.
        subtitle.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setLogo(String url) {
        GlideApp.with(getContext()).load(url).into(logo);
    }

    /**
     * A disabled gateway (the amount is above its quota or limit) is greyed out and can't be tapped.
     */
    public void setLogoEnable(boolean enable) {
        logoEnable = enable;
        // Only the alpha and tap handling change; setChecked still works on a disabled row, and a
        // checked row stays checked after being disabled.
        setAlpha(enable ? 1f : 0.4f);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Returning on no change stops the listener from hearing about the same state twice.
        if (this.checked == checked) return;
        this.checked = checked;
        radio.setChecked(checked);
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    public void setOnCheckedChangeWidgetListener(OnCheckedChangeWidgetListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeWidgetListener {
        void onCheckedChanged(ExpandRadioLayout widget, boolean isChecked);
    }
}
