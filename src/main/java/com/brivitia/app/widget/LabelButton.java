/*
 * Draws itself entirely in onDraw from three inputs: the view's selected state, the label flag and
 * the label text, and both setters call invalidate so a change is repainted. One anti-aliased
 * paint serves both the frame and the label, switching style and colour between the two parts.
 * Sizes are converted from dp and sp once, in the constructor.
 */
package com.brivitia.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.brivitia.app.R;

/**
 * An amount cell of the recharge grid: a frame that turns red when selected, and an optional corner
 * label (for example "recommended") in its top right corner.
 */
public class LabelButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float stroke;
    private boolean label;
    private String labelContent;

    public LabelButton(Context context) {
        this(context, null);
    }

    public LabelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One dp in pixels; it is the frame's stroke width and, tripled, the label's padding.
        stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setLabel(boolean label) {
        this.label = label;
        invalidate();
    }

    public void setLabelContent(String labelContent) {
        this.labelContent = labelContent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int red = ContextCompat.getColor(getContext(), R.color.red_E04939);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(isSelected() ? red : ContextCompat.getColor(getContext(), R.color.color_text_comment));
        // Inset by half the stroke because a stroke is centred on its path; drawn at the edge,
        // half of it would fall outside the view and be clipped.
        canvas.drawRect(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2, paint);
        // A label needs both the flag and non-null text; with either missing only the frame is
        // drawn.
        if (label && labelContent != null) {
            float pad = stroke * 3;
            // The label box is the measured text width plus padding on both sides, and the text
            // size plus padding above and below. At 1 dp = 2 px the padding is 6 px, so text 40 px
            // wide gives a box 52 px wide.
            float width = paint.measureText(labelContent) + pad * 2;
            float height = paint.getTextSize() + pad * 2;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(red);
            canvas.drawRect(getWidth() - width, 0, getWidth(), height, paint);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            // The baseline sits pad plus descent above the box bottom, so descenders end at the
            // padding line instead of running past it.
            canvas.drawText(labelContent, getWidth() - width + pad, height - pad - paint.descent(), paint);
        }
    }
}
