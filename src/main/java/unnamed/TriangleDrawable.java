/*
 * Drawable that fills an isosceles triangle in one colour, pointing up, down, left or right
 * according to a direction code. Each draw call builds a new Paint and a new Path from the current
 * bounds, so a change of size needs no stored state.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class TriangleDrawable extends Drawable {
    /**
     * The white default is always replaced by the constructor argument.
     */
    private int color = Color.WHITE;
    private int direction;

    public TriangleDrawable(int direction, int color) {
        this.direction = direction;
        this.color = color;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(buildPath(), paint);
    }

    // 方向: 12 朝上, 13 朝下, 14 朝左, 其余朝右
    private Path buildPath() {
        // Only right and bottom are read; every point is measured from 0 rather than from left or
        // top.
        final Rect bounds = getBounds();
        Path mTrianglePath = new Path();
        if (direction == 12) {
            // Up: apex at the top centre, base along the bottom; for bounds 0,0,21,10, integer
            // division puts the apex at (10,0) and the base from (0,10) to (21,10).
            mTrianglePath.moveTo(bounds.right / 2, 0);
            mTrianglePath.lineTo(0, bounds.bottom);
            mTrianglePath.lineTo(bounds.right, bounds.bottom);
            mTrianglePath.close();
        } else if (direction == 13) {
            // Down mirrors up: apex at the bottom centre, base along the top edge.
            mTrianglePath.moveTo(bounds.right / 2, bounds.bottom);
            mTrianglePath.lineTo(0, 0);
            mTrianglePath.lineTo(bounds.right, 0);
            mTrianglePath.close();
        } else if (direction == 14) {
            // Left: apex at the middle of the left edge, base along the right edge.
            mTrianglePath.moveTo(0, bounds.bottom / 2);
            mTrianglePath.lineTo(bounds.right, 0);
            mTrianglePath.lineTo(bounds.right, bounds.bottom);
            mTrianglePath.close();
        } else {
            // Any other code, 0 included, points right, with the apex at the middle of the right
            // edge.
            mTrianglePath.moveTo(bounds.right, bounds.bottom / 2);
            mTrianglePath.lineTo(0, 0);
            mTrianglePath.lineTo(0, bounds.bottom);
            mTrianglePath.close();
        }
        return mTrianglePath;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Reports TRANSPARENT whatever the colour is.
        return PixelFormat.TRANSPARENT;
    }
}
