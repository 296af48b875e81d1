/*
 * Draws an avatar circle whose diameter is the smaller of the view's width and height, centred
 * across the width and touching the top edge. setBitmap and setText store their value and
 * invalidate, and onDraw rebuilds the fill from that state on every pass. A usable bitmap is drawn
 * through a scaled shader, and without one the circle is plain grey. A non-empty text adds a red
 * badge disc at the bottom of that square, with the text centred inside it.
 */
package com.brivitia.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A leaderboard head: the trader's avatar in a circle (a grey disc until the bitmap arrives) with
 * a badge carrying the rank text at its bottom.
 */
public class ProfitHeadView extends View {

    private final Paint avatarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Bitmap bitmap;

    public ProfitHeadView(Context context) {
        this(context, null);
    }

    public ProfitHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.rgb(0xE1, 0x4A, 0x3A));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Before layout, or in a view with no width or height, there is nothing to draw.
        if (size <= 0) return;
        float cx = getWidth() / 2f;
        float radius = size / 2f;
        // Setting cy to the radius pins the circle to the top, so in a view taller than it is wide
        // the extra height stays empty below the circle.
        float cy = radius;
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // The bitmap is scaled to cover the circle, centred, and clipped by the shader.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Scaling by the shorter side makes the bitmap cover the circle. With size 120 and a
            // 200x100 bitmap, scale is 1.2, giving 240x120, and the translate moves it by cx - 120
            // and 60 - 60 = 0, so the overflow on the long side falls outside the circle.
            float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(matrix);
            avatarPaint.setShader(shader);
        } else {
            // The shader has to be cleared here, because a shader left from an earlier draw would
            // override the grey colour.
            avatarPaint.setShader(null);
            avatarPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        }
        canvas.drawCircle(cx, cy, radius, avatarPaint);
        if (text.length() > 0) {
            // The badge radius is a sixth of the size and its bottom touches the bottom of the
            // square: with size 120 the radius is 20 and the centre sits at 100.
            float badgeRadius = size / 6f;
            float badgeCy = size - badgeRadius;
            canvas.drawCircle(cx, badgeCy, badgeRadius, badgePaint);
            textPaint.setTextSize(badgeRadius * 1.2f);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of (ascent + descent) from the centre puts
            // the text's glyph box vertically centred on badgeCy.
            canvas.drawText(text, cx, badgeCy - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }
}
