// Stand-in for FlycoTabLayout's MsgView (com.flyco.tablayout, not served by any registry): a small badge,
// a TextView on a solid rounded background.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {

    private final GradientDrawable background = new GradientDrawable();
    private boolean radiusHalfHeight;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        background.setColor(Color.RED);
        setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    public void setIsRadiusHalfHeight(boolean isRadiusHalfHeight) {
        radiusHalfHeight = isRadiusHalfHeight;
        updateRadius();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRadius();
    }

    private void updateRadius() {
        background.setCornerRadius(radiusHalfHeight ? getHeight() / 2f : 0);
    }
}
