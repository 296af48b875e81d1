package com.brivitia.app.widget.aliyun.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivitia.app.R;

/**
 * The tips laid over the video: the loading tip while a stream opens, the buffering tip with its
 * percentage, and the error tip with the player's message and a retry button that reaches the
 * listener's onRetryPlay. Each tip is shown and hidden on its own; hideAll hides the three.
 */
public class TipsView extends RelativeLayout {

    /**
     * This view only ever calls onRetryPlay, from its retry button.
     */
    public interface OnTipClickListener {
        void onContinuePlay();

        void onStopPlay();

        void onRetryPlay();

        void onReplay();
    }

    private final View netLoadingTip;
    private final View bufferLoadingTip;
    private final TextView bufferPercent;
    private final View errorTip;
    private final TextView errorText;
    private OnTipClickListener onTipClickListener;

    public TipsView(Context context) {
        super(context);
        // Each tip is added as a full-size child, so a tip added later draws above one added
        // earlier.
        netLoadingTip = addTip(context.getString(R.string.Loading), true, null);
        bufferPercent = new TextView(context);
        // bufferPercent is created first and becomes the buffer tip's label, so
        // updateLoadingPercent writes into the visible text.
        bufferLoadingTip = addTip(null, true, bufferPercent);
        errorText = new TextView(context);
        Button retry = new Button(context);
        retry.setText(R.string.retry);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a retry press does nothing.
                if (onTipClickListener != null) {
                    onTipClickListener.onRetryPlay();
                }
            }
        });
        errorTip = addTip(null, false, errorText);
        ((LinearLayout) errorTip).addView(retry);
        // addTip leaves every tip visible, so all three start hidden until a show call.
        hideAll();
    }

    /** A centred column on a dark ground: an optional spinner, then a text. */
    private View addTip(String text, boolean spinner, TextView textView) {
        LinearLayout tip = new LinearLayout(getContext());
        tip.setOrientation(LinearLayout.VERTICAL);
        tip.setGravity(Gravity.CENTER);
        // Alpha 0x99 is 153 of 255, about 60% opaque.
        tip.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        if (spinner) {
            tip.addView(new ProgressBar(getContext()));
        }
        TextView label = textView != null ? textView : new TextView(getContext());
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        if (text != null) {
            label.setText(text);
        }
        tip.addView(label);
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tip;
    }

    public void setOnTipClickListener(OnTipClickListener onTipClickListener) {
        this.onTipClickListener = onTipClickListener;
    }

    public void hideAll() {
        hideNetLoadingTipView();
        hideBufferLoadingTipView();
        hideErrorTipView();
    }

    public void showNetLoadingTipView() {
        netLoadingTip.setVisibility(VISIBLE);
    }

    public void hideNetLoadingTipView() {
        netLoadingTip.setVisibility(GONE);
    }

    public void showBufferLoadingTipView() {
        // Resets the text to "0%" so a new buffering tip never shows the last percentage.
        updateLoadingPercent(0);
        bufferLoadingTip.setVisibility(VISIBLE);
    }

    public void hideBufferLoadingTipView() {
        bufferLoadingTip.setVisibility(GONE);
    }

    public void updateLoadingPercent(int percent) {
        bufferPercent.setText(percent + "%");
    }

    /** Shows errorMsg with the code, e.g. "invalid input file (4003)". */
    public void showErrorTipView(int errorCode, int errorEvent, String errorMsg) {
        // A null errorMsg shows as "null (code)".
        errorText.setText(errorMsg + " (" + errorCode + ")");
        errorTip.setVisibility(VISIBLE);
    }

    public void hideErrorTipView() {
        errorTip.setVisibility(GONE);
    }
}
