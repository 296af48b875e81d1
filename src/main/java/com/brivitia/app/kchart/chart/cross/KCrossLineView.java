package com.brivitia.app.kchart.chart.cross;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Transparent layer over a chart that draws the cross lines at the touched point, with the
 * point's text beside it. The chart sets and clears the point; nothing is drawn while it is clear.
 */
public class KCrossLineView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showing;
    private float crossX;
    private float crossY;
    private String text;

    public KCrossLineView(Context context) {
        this(context, null);
    }

    public KCrossLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke width is 1dp and the text size 10dp, scaled by the screen density.
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
    }

    public void setCross(float x, float y, String text) {
        showing = true;
        crossX = x;
        crossY = y;
        this.text = text;
        invalidate();
    }

    public void clearCross() {
        showing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // clearCross keeps the last point and text; only this flag hides them.
        if (!showing) return;
        canvas.drawLine(crossX, 0, crossX, getHeight(), linePaint);
        canvas.drawLine(0, crossY, getWidth(), crossY, linePaint);
        if (text != null) {
            // The text goes on the side of the vertical line that has more room.
            float width = textPaint.measureText(text);
            float x = crossX + width + 8 > getWidth() ? crossX - width - 4 : crossX + 4;
            // The baseline is kept at least one text size from the top so the text is not clipped:
            // crossY 5 with size 30 draws at 30.
            canvas.drawText(text, x, Math.max(textPaint.getTextSize(), crossY - 4), textPaint);
        }
    }
}
