/*
 * Renders a circular progress indicator. onDraw strokes a full ring, then draws either a stroked
 * arc from startAngle or, in style 1, a filled wedge from 0 degrees, sized by progress relative to
 * max. Colours, widths, max, style and start angle come from styled attributes at construction,
 * with defaults when they are absent. setProgress is the only code that assigns progress; it
 * clamps the value and posts an invalidate. startCountdown stores delay, target and direction,
 * resets count and posts progressTask, which re-posts itself each tick until it reaches its end
 * value and then calls the stored callback.
 */
package com.brivitia.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.brivitia.app.R;

/**
 * Draws a ring and, on top of it, an arc whose sweep is progress/max of 360 degrees. It can also
 * step progress itself on the main-thread handler via startCountdown().
 */
public class RoundProgressBar extends View {
    private static String logTag = RoundProgressBar.class.getSimpleName();
    private Paint paint;//画笔
    private int circleColor;//圆环颜色
    private int progressColor;//圆环进度条颜色
    private int textColor;//文字颜色
    private float textSize;//文字大小
    private float roundWidth;//圆环宽度
    private int max = 100;//最大进度
    private int progress;//当前进度
    private boolean showText;//是否显示文字
    private int style;//画进度条的类型
    private int startAngle;//开始角度

    /**
     * Invoked with an empty Message when a countdown finishes. startCountdown only overwrites it
     * with non-null values, so passing null keeps the previous callback.
     */
    Handler.Callback callback = null;
    /**
     * count is the value the task last reached, target is the end value, and delay is the
     * milliseconds between ticks; startCountdown sets all three.
     */
    private int count, target, delay;
    /**
     * 1 counts up and 2 counts down; with any other value progressTask does nothing and does not
     * re-post itself.
     */
    private int direction = 1;

    /**
     * Created with the Looper of the thread that constructs the view, so progressTask runs on that
     * thread.
     */
    Handler handler = new Handler();

    /**
     * One tick, delay ms after the previous one. Going up, count rises before the check, so target
     * 3 sets progress 1, 2, 3, then 4 (clamped to max) before it stops and calls back. Going down
     * from target 3, it sets 2, 1, 0 and then stops.
     */
    Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (RoundProgressBar.this.direction == 1) {
                count++;
                setProgress(count);
                if (count <= target) {
                    handler.postDelayed(progressTask, delay);
                } else {
                    handler.removeCallbacks(progressTask);
                    if (callback != null) {
                        callback.handleMessage(new Message());
                    }
                }
            } else if (RoundProgressBar.this.direction == 2) {
                // Direction 2 stops at 0. With target 0 the first tick sets progress 0 and ends.
                if (count > 0) {
                    count--;
                }
                setProgress(count);
                if (count > 0) {
                    handler.postDelayed(progressTask, delay);
                } else {
                    handler.removeCallbacks(progressTask);
                    if (callback != null) {
                        callback.handleMessage(new Message());
                    }
                }
            }
        }
    };

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        // Attributes are read by index into the styleable array, each with a fallback: red ring,
        // green arc and text, 15 px text, 5 px ring width, max 100, style 0 and start angle 90.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        circleColor = mTypedArray.getColor(2, Color.RED);
        progressColor = mTypedArray.getColor(3, Color.GREEN);
        textColor = mTypedArray.getColor(6, Color.GREEN);
        textSize = mTypedArray.getDimension(8, 15);
        roundWidth = mTypedArray.getDimension(4, 5);
        max = mTypedArray.getInteger(1, 100);
        showText = mTypedArray.getBoolean(7, true);
        style = mTypedArray.getInt(5, 0);
        startAngle = mTypedArray.getInt(0, 90);
        // Every value is read before the recycle, and the TypedArray is not used after it.
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width alone fixes the centre on both axes, so the ring sits in a square of side
        // getWidth() at the top left.
        int centre = getWidth() / 2; //获取圆心的x坐标
        // Subtracting half the stroke keeps the ring's outer edge inside the view. Width 200 and
        // roundWidth 10 give centre 100 and radius 95, so the stroke spans 90 to 100 from the
        // centre.
        int radius = (int) (centre - roundWidth / 2); //圆环的半径
        paint.setColor(circleColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环
        Log.e(logTag, "" + centre);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        // Progress 1 of max 3 gives 33.33, which truncates to 33.
        int percent = (int) (((float) progress / (float) max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        paint.measureText(percent + "%"); //测量文字宽度
        // The stroke width is restored after the text settings set it to 0, so the arc matches the
        // ring's thickness.
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(progressColor);  //设置进度的颜色
        // The arc's bounding box is the ring's own circle, so the arc lies exactly over the ring.
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
        // Any style other than 0 or 1 leaves only the ring drawn.
        switch (style) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                // Integer division, so max 0 draws no sweep. Progress 25 of 100 gives a 90
                // degree sweep starting at startAngle.
                canvas.drawArc(oval, startAngle, max == 0 ? 0 : 360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            case 1:
                // Style 1 draws a wedge through the centre that always starts at 0 degrees, not at
                // startAngle. It is skipped when progress or max is 0, which also avoids dividing
                // by zero.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0 && max != 0)
                    canvas.drawArc(oval, 0, 360 * progress / max, true, paint);  //根据进度画圆弧
                break;
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Negative values throw. Zero is accepted, and style 0 then draws a zero sweep.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Negative values throw, and values above max are stored as max (120 with max 100 stores 100).
     * postInvalidate schedules a redraw and may be called from a thread other than the UI thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    /**
     * Starts a countdown after delay ms. Counting up starts from 0 and counting down from target;
     * other directions keep the old count. Pending ticks are removed before the new post, so a
     * restart leaves only one tick queued.
     */
    public void startCountdown(int delay, int target, int direction, Handler.Callback callback) {
        this.delay = delay;
        this.target = target;
        this.direction = direction;
        if (callback != null) {
            this.callback = callback;
        }
        if (direction == 1) {
            count = 0;
        } else if (direction == 2) {
            count = target;
        }
        handler.removeCallbacks(progressTask);
        handler.postDelayed(progressTask, delay);
    }

    public int getCricleColor() {
        return circleColor;
    }

    /**
     * These colour and size setters only store the value; the change shows at the next redraw.
     */
    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return progressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.progressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}
