/*
 * Draws the chart in onDraw from the state that the setters leave in the fields, so callers set
 * the data and options before the view is next drawn. range, xOf and yOf turn a record's index and
 * close into view pixels. onDraw and onTouchEvent both use them, so the touch cross lands on the
 * drawn line. The main plot lies between a text band at the top and mainBottom. Below it sits
 * either the time-label band alone or, with showSubChart, the range bars and then the band. Touch
 * handling only passes points and text to the attached KCrossLineView.
 */
package com.brivitia.app.kchart.chart.minute;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.kchart.chart.cross.KCrossLineView;
import com.brivitia.app.kchart.entity.KCandleObj;

import java.util.ArrayList;
import java.util.List;

import unnamed.Checkable2;

/**
 * Time-share chart: the close prices of the k-line records as one line across the width, scaled
 * between their lowest and highest value (and the previous close, drawn as a dashed base line).
 * The highest and lowest prices are written at the axis, the session's start and stop times
 * under it. A touch shows the nearest record's time and close on the cross line view.
 */
public class KMinuteView extends View {
    /**
     * Used both for the border of the main plot and for the sub chart bars.
     */
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw and reset before the line is rebuilt.
     */
    private final Path path = new Path();
    private final float density;

    /**
     * Never null: the setter swaps null for an empty list.
     */
    private List<KCandleObj> kCandleObjList = new ArrayList<>();
    /**
     * Decimals of the price labels and of the touch text.
     */
    private int numberScal = 2;
    private KCrossLineView crossLineView;
    private Checkable2 onKChartClickListener;
    private boolean asixTitlein;
    private boolean showSubChart;
    private double zuoClosed;
    private String startTimeStr = "";
    private String stopTimeStr = "";

    public KMinuteView(Context context) {
        this(context, null);
    }

    public KMinuteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(density / 2);
        linePaint.setColor(Color.rgb(0x3C, 0x7D, 0xE6));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density * 1.5f);
        basePaint.setColor(Color.GRAY);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
    }

    public void setNumberScal(int numberScal) {
        this.numberScal = numberScal;
    }

    public void setCrossLineView(KCrossLineView crossLineView) {
        this.crossLineView = crossLineView;
    }

    public void setOnKChartClickListener(Checkable2 onKChartClickListener) {
        this.onKChartClickListener = onKChartClickListener;
    }

    /**
     * True writes the price labels inside the chart at its left edge, false at its right edge.
     */
    public void setAsixTitlein(boolean asixTitlein) {
        this.asixTitlein = asixTitlein;
    }

    /**
     * With a sub chart the lower quarter shows each record's high-low range.
     */
    public void setShowSubChart(boolean showSubChart) {
        this.showSubChart = showSubChart;
    }

    /**
     * The previous close; 0 or less draws no base line.
     */
    public void setZuoClosed(double zuoClosed) {
        this.zuoClosed = zuoClosed;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setStopTimeStr(String stopTimeStr) {
        this.stopTimeStr = stopTimeStr;
    }

    public void setkCandleObjList(List<KCandleObj> kCandleObjList) {
        this.kCandleObjList = kCandleObjList == null ? new ArrayList<KCandleObj>() : kCandleObjList;
    }

    /**
     * Height of one text band: the text size plus 4 dp. It reserves room above the plot for the
     * highest price and below for the time labels.
     */
    private float textHeight() {
        return textPaint.getTextSize() + 4 * density;
    }

    /**
     * Bottom of the main chart: the time labels take one text line, a sub chart a quarter.
     */
    private float mainBottom() {
        // Example: height 400 px, density 2, text size 20 px gives a text height of 28, so the
        // bottom is 372. With a sub chart it is 372 * 3 / 4 = 279.
        float bottom = getHeight() - textHeight();
        return showSubChart ? bottom * 3 / 4 : bottom;
    }

    /**
     * Only closes and the previous close count, not highs or lows. Both callers return first on an
     * empty list, so max and min always come from data.
     */
    private double[] range() {
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        for (KCandleObj obj : kCandleObjList) {
            max = Math.max(max, obj.getClose());
            min = Math.min(min, obj.getClose());
        }
        if (zuoClosed > 0) {
            max = Math.max(max, zuoClosed);
            min = Math.min(min, zuoClosed);
        }
        if (max <= min) {
            // A flat line is drawn in the middle.
            double pad = max == 0 ? 1 : Math.abs(max) / 100;
            max += pad;
            min -= pad;
        }
        return new double[]{min, max};
    }

    private float xOf(int index) {
        int count = kCandleObjList.size();
        // Spreads the records evenly from the left to the right edge. With width 300 and 4
        // records, index 2 sits at 200. A single record sits at x 0.
        return count < 2 ? 0 : getWidth() * index / (float) (count - 1);
    }

    private float yOf(double price, double[] range) {
        float top = textHeight();
        float bottom = mainBottom();
        // A linear map from range[0] at mainBottom to range[1] at textHeight. With top 28, bottom
        // 372 and a range of 9.9 to 10.1, price 10.0 gives 372 - 0.5 * 344 = 200.
        return (float) (bottom - (price - range[0]) / (range[1] - range[0]) * (bottom - top));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float bottom = mainBottom();
        canvas.drawRect(0, 0, getWidth(), bottom, gridPaint);
        // Time labels are drawn even without data, on a baseline 2 dp above the view bottom. The
        // stop time is right-aligned by its measured width.
        canvas.drawText(startTimeStr, 0, getHeight() - 2 * density, textPaint);
        canvas.drawText(stopTimeStr, getWidth() - textPaint.measureText(stopTimeStr), getHeight() - 2 * density, textPaint);
        if (kCandleObjList.isEmpty()) return;

        double[] range = range();
        // The base line is drawn before the path, so the price line lies over it.
        if (zuoClosed > 0) {
            float y = yOf(zuoClosed, range);
            canvas.drawLine(0, y, getWidth(), y, basePaint);
        }
        path.reset();
        for (int i = 0; i < kCandleObjList.size(); i++) {
            float x = xOf(i);
            float y = yOf(kCandleObjList.get(i).getClose(), range);
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        canvas.drawPath(path, linePaint);

        // These are the range ends, which may include the previous close or the flat-line padding
        // rather than a record's own close.
        String maxText = NumberUtils.setScale(range[1], numberScal);
        String minText = NumberUtils.setScale(range[0], numberScal);
        float maxX = asixTitlein ? 2 * density : getWidth() - textPaint.measureText(maxText) - 2 * density;
        float minX = asixTitlein ? 2 * density : getWidth() - textPaint.measureText(minText) - 2 * density;
        // The highest price sits in the top text band and the lowest just above the plot bottom.
        canvas.drawText(maxText, maxX, textHeight() - 2 * density, textPaint);
        canvas.drawText(minText, minX, bottom - 2 * density, textPaint);

        if (showSubChart) {
            drawSubChart(canvas, bottom);
        }
    }

    /**
     * Each bar's height is its record's high minus low, scaled so the widest range fills the area
     * between top and the time band, less one dp. The maxRange check returns before a division by
     * zero when every high equals its low.
     */
    private void drawSubChart(Canvas canvas, float top) {
        float bottom = getHeight() - textHeight();
        double maxRange = 0;
        for (KCandleObj obj : kCandleObjList) {
            maxRange = Math.max(maxRange, obj.getHigh() - obj.getLow());
        }
        if (maxRange <= 0) return;
        for (int i = 0; i < kCandleObjList.size(); i++) {
            KCandleObj obj = kCandleObjList.get(i);
            float height = (float) ((obj.getHigh() - obj.getLow()) / maxRange * (bottom - top - density));
            canvas.drawLine(xOf(i), bottom, xOf(i), bottom - height, gridPaint);
        }
    }

    /**
     * Index of the record drawn nearest to x.
     */
    private int indexAt(float x) {
        int count = kCandleObjList.size();
        if (count < 2 || getWidth() == 0) return 0;
        // Inverse of xOf, rounded to the nearest record. With width 300 and 4 records, x 140 gives
        // 1.4, which rounds to 1. Touches beyond the edges are clamped to the first or last
        // record.
        int index = Math.round(x / getWidth() * (count - 1));
        return Math.max(0, Math.min(count - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a cross view or data, the touch is left to the default handling.
        if (crossLineView == null || kCandleObjList.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = indexAt(event.getX());
                KCandleObj obj = kCandleObjList.get(index);
                // The cross is placed on the record's drawn point, not under the finger. The range
                // is recomputed so it matches the current drawing.
                crossLineView.setCross(xOf(index), yOf(obj.getClose(), range()),
                        obj.getTime() + "  " + NumberUtils.setScale(obj.getClose(), numberScal));
                return true;
            default:
                // Up, cancel and any other action hide the cross.
                crossLineView.clearCross();
                return true;
        }
    }
}
