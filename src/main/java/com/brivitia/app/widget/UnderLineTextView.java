/*
 * After the text is drawn, a selected view gets a bar two dp tall across its full width at the
 * bottom edge. The bar takes the current text colour, so it follows any state-dependent text
 * colour.
 */
package com.brivitia.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A tab title that draws a line under itself, in its text colour, while it is selected.
 */
public class UnderLineTextView extends TextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;

    public UnderLineTextView(Context context) {
        this(context, null);
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar height is fixed in pixels at construction: 2 dp at density 3 is 6 px.
        lineHeight = 2 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            linePaint.setColor(getCurrentTextColor());
            canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(), linePaint);
        }
    }
}
