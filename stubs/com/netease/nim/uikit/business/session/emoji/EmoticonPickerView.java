// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, never published), the screens of an outside chat
// service: a panel of the emoticons, in rows, with a delete key at the end.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmoticonPickerView extends LinearLayout {

    private static final int PER_ROW = 7;
    private static final String DELETE_KEY = "/DEL";

    private IEmoticonSelectedListener listener;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void show(IEmoticonSelectedListener listener) {
        this.listener = listener;
        if (getChildCount() > 0) return;
        LinearLayout row = null;
        int count = EmojiManager.getDisplayCount();
        for (int i = 0; i <= count; i++) {
            if (i % PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(PER_ROW);
                addView(row);
            }
            View key;
            final String text;
            if (i < count) {
                text = EmojiManager.getDisplayText(i);
                ImageView image = new ImageView(getContext());
                image.setImageDrawable(EmojiManager.getDrawable(getContext(), text));
                key = image;
            } else {
                text = DELETE_KEY;
                TextView delete = new TextView(getContext());
                delete.setText("DEL");
                delete.setGravity(Gravity.CENTER);
                key = delete;
            }
            key.setContentDescription(text);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EmoticonPickerView.this.listener != null) {
                        EmoticonPickerView.this.listener.onEmojiSelected(text);
                    }
                }
            });
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
