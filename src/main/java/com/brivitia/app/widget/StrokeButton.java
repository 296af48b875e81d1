/*
 * Draws a button as a filled pill inside a separate pill outline, both in one fixed colour, and
 * then lets AppCompatButton draw its text and compound icons on top. setCompoundDrawables records
 * the total width of the left and right icons and a position code (0 none, 1 left, 2 right, 3
 * both). onMeasure uses these values to size the width when it is not fixed. onLayout uses them to
 * set the horizontal padding and the compound drawable padding from the left edge of a
 * text-and-icon group centred on the view.
 */
package com.brivitia.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

public class StrokeButton extends AppCompatButton {

    private Paint borderPaint;
    /**
     * inset is the gap between the outline and the fill.
     */
    private int inset = dpToPx(2);
    /**
     * strokeWidth is the outline width in raw pixels, not dp.
     */
    private int strokeWidth = 2;
    private RectF innerBounds, outerBounds;
    /**
     * Sum of the left and right icons' intrinsic widths, written by setCompoundDrawables. It has
     * no initialiser, so a value set during the super constructor is kept.
     */
    private int iconWidth;
    private int iconSpacing = dpToPx(5);
    private Rect textBounds;
    /**
     * Added on both sides of the measured width, and added to the padding again when there are
     * icons on both sides.
     */
    private int extraPadding = dpToPx(10);


    /**
     * Set by setCompoundDrawables, which the super constructor already calls; an initialiser
     * would run after it and undo that.
     */
    int position;

    /**
     * Removing the background leaves only the shapes drawn in onDraw. The uniform padding of inset
     * + 1 holds until onLayout replaces the horizontal sides.
     */
    private void init() {
        setBackgroundDrawable(null);
        setPadding(inset + 1, inset + 1, inset + 1, inset + 1);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setColor(Color.parseColor("#43465d"));
        innerBounds = new RectF();
        outerBounds = new RectF();
        textBounds = new Rect();

    }

    public StrokeButton(Context context) {
        super(context);
        init();
    }

    public StrokeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrokeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int width = 0;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                width = size;
                break;
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                // Width for the other modes is the text width, the icon widths and one spacing,
                // plus inset, stroke and extraPadding on each side. Text 100, icons 24 and density
                // 1 give 100 + 24 + 5 + 2 * (2 + 2 + 10) = 157.
                width = (int) (getPaint().measureText(getText(), 0, getText().length()) + iconWidth + iconSpacing) + ((inset + strokeWidth + extraPadding) * 2);
                break;
        }
        // Under AT_MOST, resolveSize caps the result at the spec size. The height measured by
        // super is kept.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill sits inset + strokeWidth in from every edge and the outline strokeWidth in.
        // Both corner radii are half the rectangle's height, which gives round ends.
        innerBounds.set(inset + strokeWidth, inset + strokeWidth, getWidth() - (inset + strokeWidth), getHeight() - (inset + strokeWidth));
        outerBounds.set(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        borderPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(innerBounds, innerBounds.height() / 2, innerBounds.height() / 2, borderPaint);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(outerBounds, outerBounds.height() / 2, outerBounds.height() / 2, borderPaint);
        // Calling super last draws the text and icons over the shapes.
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        TextPaint paint = getPaint();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // The group width is the text bounds plus the icons plus one spacing, or two spacings with
        // both icons. Width 200, text 80, one 24 px icon and spacing 5 give a sum of 109, a start
        // of (int)(100 - 54.5) = 45 and a drawable padding of -45 + 5 = -40.
        int textStartPosition, textWidthSum = textBounds.width() + iconWidth + (position == 3 ? 2 : 1) * iconSpacing;
        textStartPosition = (int) ((getWidth() / 2.0f) - (textWidthSum / 2.0f));
        setCompoundDrawablePadding(-textStartPosition + iconSpacing);
        // Position 0 drops the horizontal padding. Positions 1 and 2 pad only the icon's side by
        // the start value, and position 3 pads both sides by the start value plus extraPadding.
        switch (position) {
            //no icon
            case 0:
                setPadding(0, getPaddingTop(), 0, getPaddingBottom());
                break;
            //left icon
            case 1:
                setPadding(textStartPosition, getPaddingTop(), 0, getPaddingBottom());
                break;
            //right icon
            case 2:
                setPadding(0, getPaddingTop(), textStartPosition, getPaddingBottom());
                break;
            //left and right icon
            case 3:
                setPadding(textStartPosition + extraPadding, getPaddingTop(), textStartPosition + extraPadding, getPaddingBottom());
                break;
        }
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        if (left != null && right != null) {
            iconWidth = left.getIntrinsicWidth() + right.getIntrinsicWidth();
            setPosition(3);
        } else if (left != null) {
            iconWidth = left.getIntrinsicWidth();
            setPosition(1);
        } else if (right != null) {
            iconWidth = right.getIntrinsicWidth();
            setPosition(2);
        } else {
            setPosition(0);
        }
        requestLayout();
    }

    private int dpToPx(int dp) {
        Resources r = getContext().getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Only stores the code; it takes effect at the next onLayout, since no layout is requested
     * here.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
