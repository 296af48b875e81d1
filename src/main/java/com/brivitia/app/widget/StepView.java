/*
 * Draws a horizontally scrolling row of steps, spaced stepSpacing apart and joined by lines. Each
 * step has an image and a label above the vertical centre and a numbered circle below it. Drawing
 * starts from the view's horizontal centre shifted by offset, which is kept between 0 and a
 * negative bound that lets the last step come to rest endPadding from the right edge. Dragging in
 * onTouchEvent, a Scroller fling read back in computeScroll and the ValueAnimator started by
 * setCurrent all move offset. setSteps supplies the data and the selected index, and steps up to
 * that index are drawn in the selected colour.
 */
package com.brivitia.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.brivitia.app.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

public class StepView extends View {
    private ArrayList<StepBean> steps;
    private Paint bitmapPaint;
    private Paint labelPaint;
    private Paint numberPaint;
    private Paint selectedPaint;
    private Paint linePaint;
    private Paint unselectedLinePaint;
    private Paint unselectedPaint;
    private int selectedColor;
    private int unselectedColor;
    /**
     * Measured size including padding, written in onMeasure. defaultHeight is in raw pixels and is
     * used when the height mode is AT_MOST.
     */
    private int width, height, defaultHeight;
    private float stepSpacing;
    /**
     * In dp; drawSteps converts it to pixels on every pass.
     */
    private float circleRadius;
    private float translateY;
    private float labelOffset;
    /**
     * selectedIndex is -1 when no step is selected. currentIndex is recomputed from offset on
     * every drawLabels pass.
     */
    private int selectedIndex, currentIndex;
    private float lastX;
    private ValueAnimator animator;
    /**
     * Horizontal shift of the whole row in pixels. The drag, fling and setCurrent paths keep it at
     * or below 0, and negative values bring later steps into view.
     */
    private float offset;
    private boolean flinging;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private float endPadding;
    /**
     * Cap passed to computeCurrentVelocity, in the same units as the computed velocity (pixels per
     * 500 ms here).
     */
    private int maxVelocity;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedColor = Color.parseColor("#E28257");
        unselectedColor = Color.parseColor("#DDDDDD");
        circleRadius = 8;
        defaultHeight = 150;
        stepSpacing = dpToPx(55);
        labelOffset = dpToPx(4);
        translateY = 0;
        endPadding = dpToPx(30);
        steps = new ArrayList<>();
        selectedIndex = -1;
        currentIndex = -1;

        maxVelocity = 12000;
        initPaints();
    }

    /**
     * Both line paints use round caps and a 2dp stroke and differ only in colour. Labels and
     * numbers both use 9dp text.
     */
    private void initPaints() {
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getContext().getResources().getDisplayMetrics()));
        labelPaint.setColor(selectedColor);

        numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getContext().getResources().getDisplayMetrics()));

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(selectedColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics()));

        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint.setColor(unselectedColor);
        unselectedPaint.setStyle(Paint.Style.FILL);

        unselectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedLinePaint.setColor(unselectedColor);
        unselectedLinePaint.setStyle(Paint.Style.STROKE);
        unselectedLinePaint.setStrokeCap(Paint.Cap.ROUND);
        unselectedLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics()));

        // Keeps animator non-null before the first setCurrent, which replaces it.
        animator = new ValueAnimator();
        scroller = new Scroller(getContext());
    }

    /**
     * A null list is ignored. The items are added to this view's own list, so later changes to the
     * caller's list are not seen. A selectedIndex out of range becomes -1, which draws every step
     * unselected; offset is left unchanged.
     */
    public void setSteps(List<StepBean> steps, int selectedIndex) {
        if (steps == null) {
            return;
        }
        if (steps.size() > 0) {
            currentIndex = 0;
        }
        if (selectedIndex < steps.size() && selectedIndex >= 0) {
            this.selectedIndex = selectedIndex;
        } else {
            this.selectedIndex = -1;
        }
        this.steps.clear();
        this.steps.addAll(steps);
        invalidate();
    }

    /**
     * position is 1-based, and values out of range are ignored. The target offset, -currentIndex *
     * stepSpacing, puts the chosen step at the centre, clamped between the scroll bound and 0.
     * With 5 steps, spacing 55, width 200 and endPadding 30, the bound is -(220 - 100 + 30) =
     * -150. Position 3 targets -110, while position 5 would target -220 and is clamped to -150.
     */
    public void setCurrent(int position) {
        if (position < 1 || position > steps.size()) {
            return;
        }
        currentIndex = position - 1;
        int size = steps.size();
        float finalValue = Math.min(0, Math.max(-((size - 1) * stepSpacing - width / 2 + endPadding), -currentIndex * stepSpacing));
        // Starting from the current offset makes the row slide rather than jump.
        animator = ValueAnimator.ofFloat(offset, finalValue);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            offset = (float) valueAnimator.getAnimatedValue();
            postInvalidate();
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                postInvalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY and UNSPECIFIED both use the spec size plus vertical padding. AT_MOST ignores
        // the spec and uses defaultHeight.
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                height = heightSize + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.AT_MOST:
                height = defaultHeight;
                break;
        }
        // Whatever the mode, the width is the parent's spec size plus horizontal padding.
        width = parentWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn when there are no steps. Circles and lines are drawn before images and
        // labels.
        if (steps.size() > 0) {
            canvas.translate(0, translateY);
            drawSteps(canvas);
            drawLabels(canvas);
        }
    }

    /**
     * Each image's bottom edge sits on the vertical centre, and its label is centred under it,
     * starting labelOffset below the centre.
     */
    private void drawLabels(Canvas canvas) {
        float startX = width / 2;
        float startY = height / 2;
        startX += offset;
        // Finds the step nearest the centre: offset -80 with spacing 55 gives 1.45, which rounds
        // to 1.
        currentIndex = Math.round(Math.abs(offset / stepSpacing));
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        for (int i = 0; i < steps.size(); i++) {
            StepBean stepBean = steps.get(i);
            // A step more than one spacing past the right edge ends the loop, because every later
            // step lies further right. Steps more than one spacing left of 0 are skipped but still
            // advance x.
            if (startX - stepSpacing > width) {
                break;
            }
            if (startX + stepSpacing < 0) {
                startX += stepSpacing;
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), stepBean.getImgId());
            canvas.drawBitmap(bitmap, startX - (bitmap.getWidth() / 2), startY - bitmap.getHeight(), bitmapPaint);
            float x = startX - (labelPaint.measureText(stepBean.getText() == null ? "" : stepBean.getText()) / 2);
            // metrics.top is negative, so subtracting it lowers the baseline enough that the
            // text's top sits labelOffset below the centre.
            float y = startY - metrics.top + labelOffset;
            canvas.drawText(stepBean.getText() == null ? "" : stepBean.getText(), x, y, labelPaint);
            startX += stepSpacing;
        }
    }

    private void drawSteps(Canvas canvas) {
        float startX = width / 2 + offset;
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleRadius, getContext().getResources().getDisplayMetrics());
        // The circles' centre line sits below the labels, at the centre plus one label line
        // height, one radius and three labelOffsets.
        float startY = (height / 2) + (labelPaint.getFontMetrics().bottom - labelPaint.getFontMetrics().top) + radius + 3 * labelOffset;
        Paint.FontMetrics metrics = numberPaint.getFontMetrics();

        // A short lead-in line in the selected colour runs from radius + 10dp left of the first
        // circle to its centre, and it moves with offset.
        canvas.drawLine(startX - radius - dpToPx(10), startY, startX, startY, linePaint);
        for (int i = 0; i < steps.size(); i++) {
            if (startX - stepSpacing > width) {
                break;
            }
            if (startX + stepSpacing < 0) {
                startX += stepSpacing;
                continue;
            }
            // A step at or before selectedIndex is drawn selected, with a line to the next step
            // exactly one spacing long. Unselected lines run radius + 5dp further, past the next
            // circle's centre.
            if (i <= selectedIndex) {
                if (selectedIndex == -1) {
                    // The last step gets no line to its right.
                    if (i < steps.size() - 1) {
                        canvas.drawLine(startX, startY, startX + stepSpacing + radius + dpToPx(5), startY, unselectedLinePaint);
                    }
                    canvas.drawCircle(startX, startY, radius, unselectedPaint);
                } else {
                    if (i < steps.size() - 1) {
                        canvas.drawLine(startX, startY, startX + stepSpacing, startY, linePaint);
                    }
                    canvas.drawCircle(startX, startY, radius, selectedPaint);
                }
            } else {
                if (i < steps.size() - 1) {
                    canvas.drawLine(startX, startY, startX + stepSpacing + radius + dpToPx(5), startY, unselectedLinePaint);
                }
                canvas.drawCircle(startX, startY, radius, unselectedPaint);
            }
            float x = startX - (numberPaint.measureText((i + 1) + "") / 2);
            // Centres the number vertically on startY. With top -10 and bottom 3, the baseline is
            // startY + 6.5 - 3 = startY + 3.5.
            float y = startY + ((metrics.bottom - metrics.top) / 2) - metrics.bottom;
            // Step numbers are 1-based.
            canvas.drawText((i + 1) + "", x, y, numberPaint);
            startX += stepSpacing;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is obtained on demand and released on ACTION_UP, so each gesture starts with
        // a new one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any setCurrent animation and any fling, so the finger takes over
                // from the current offset.
                if (animator != null && animator.isRunning()) {
                    animator.end();
                    animator.cancel();
                }
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    flinging = false;
                }
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's x change since the last event, so moving right raises offset.
                // The result is then clamped to the range from the bound to 0, for example -150 to
                // 0 in the setCurrent example.
                offset = offset + (event.getX() - lastX);
                if (offset >= 0) {
                    offset = 0;
                } else {
                    if (steps.size() > 0 && offset <= Math.min(0, -((steps.size() - 1) * stepSpacing - width / 2 + endPadding))) {
                        offset = Math.min(0, -((steps.size() - 1) * stepSpacing - width / 2 + endPadding));
                    }
                }
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is computed in pixels per 500 ms, capped at maxVelocity and passed to
                // fling.
                velocityTracker.computeCurrentVelocity(500, maxVelocity);
                fling((int) velocityTracker.getXVelocity());
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        // Every event triggers a redraw, and returning true claims the whole gesture.
        invalidate();
        return true;
    }

    /**
     * Starts a Scroller fling from the current offset, with x limited to the range from the bound
     * to 0 and y fixed at 0. computeScroll then copies the scroller's x into offset frame by
     * frame. With no steps, no fling starts.
     */
    private void fling(int velocityX) {
        synchronized (this) {
            int size = steps.size();
            if (size > 0) {
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // The bound is cast to int before the negation, so 150.7 truncates to 150 and the
                // bound becomes -150.
                scroller.fling(Math.round(offset), 0, Math.round(velocityX), 0, Math.min(0, -(int) ((size - 1) * stepSpacing - width / 2 + endPadding)), 0, 0, 0);
                flinging = true;
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset advances the fling to the current time and returns false once it is
        // done. Each true result requests another frame, which calls this method again.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrX();
            postInvalidate();
        } else if (flinging) {
            flinging = false;
        }
    }

    private float dpToPx(int dp) {
        // Converts dp to pixels by display density; for example, 55dp at density 2 is 110.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Stops and drops the animator and releases the velocity tracker. The null checks in
     * onTouchEvent handle any later touch.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            if (animator.isRunning()) {
                animator.end();
                animator.cancel();
            }
            animator = null;
        }
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
