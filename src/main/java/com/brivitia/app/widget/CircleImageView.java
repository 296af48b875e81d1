/*
 * Draws the image through a BitmapShader, either as a circle with an optional ring border or as a
 * rounded rectangle. Each image setter or size change converts the content to a bitmap and calls
 * setup. setup computes the radii and the inner rectangle from the view size and border width,
 * then updateShaderMatrix scales and centers the bitmap center-crop style inside that rectangle.
 * onDraw only paints shapes with the prepared paints.
 */
package com.brivitia.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivitia.app.R;

/**
 * @Description: 自定义圆形/圆角ImageView
 */
public class CircleImageView extends ImageView {
    private static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private final RectF drawableRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int borderColor = -1;
    private int borderWidth = 0;
    private int shapeType = 0;
    public PaintFlagsDrawFilter drawFilter;
    private int borderShadow;
    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Stays false until the constructor body has run. ImageView's constructor can call
     * setImageDrawable first, when this class's final fields do not exist yet, so setup must be
     * deferred.
     */
    private boolean setupDone;
    private float circleRadius;
    private float borderRadius;
    /**
     * Set by a setup call made during the super constructor. Neither flag has an initializer, so
     * the value survives until this constructor reads it; adding an initializer would wipe it.
     */
    private boolean pendingSetup;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attributes) {
        this(context, attributes, 0);
    }

    public CircleImageView(Context context, AttributeSet attributes, int defStyle) {
        super(context, attributes, defStyle);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Attributes are read by index within the CircleImageview styleable, so the indices must
        // follow its declaration order.
        TypedArray attr = context.obtainStyledAttributes(attributes, R.styleable.CircleImageview, defStyle, 0);
        this.borderWidth = attr.getDimensionPixelSize(2, 0);
        this.borderColor = attr.getColor(1, -1);
        this.shapeType = attr.getInt(4, 0);
        this.borderShadow = attr.getDimensionPixelSize(8, 3);
        attr.recycle();
        this.setupDone = true;
        if (this.pendingSetup) {
            // Runs the setup deferred from the super constructor, now that the border attributes
            // are read.
            this.setup();
            this.pendingSetup = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn without a drawable, not even the border.
        if (this.getDrawable() != null) {
            borderPaint.setAntiAlias(true);
            borderPaint.setFilterBitmap(true);
            // 0为圆形，其他为圆角矩形
            if (shapeType == 0) {
                // The circle is filled with the shader paint, so the image appears only inside
                // circleRadius.
                canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, circleRadius, imagePaint);
                if (borderRadius > 0) {
                    // The stroke is centered on borderRadius. For a 100x100 view with a 4px
                    // border, borderRadius is 48, so the ring spans 46 to 50 and its outer edge
                    // meets the view edge.
                    canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, borderRadius, borderPaint);
                }
            } else {
                Rect rect = new Rect(0, 0, getWidth(), getHeight());
                RectF rectF = new RectF(rect);
                // The rounded rectangle covers the whole view with a 5px corner radius and draws
                // no border, but the shader matrix still offsets the image by borderWidth.
                canvas.drawRoundRect(rectF, 5, 5, imagePaint);

            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radii and shader matrix depend on the view size, so they are recomputed on every
        // size change.
        this.setup();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        this.setup();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.bitmap = this.toBitmap(drawable);
        this.setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        this.bitmap = this.toBitmap(this.getDrawable());
        this.setup();
    }

    /**
     * A ColorDrawable becomes a 1x1 bitmap that the CLAMP shader stretches. Other drawables are
     * drawn at their intrinsic size. If memory runs out or the drawable has no intrinsic size,
     * null is returned and setup skips the image.
     */
    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                try {
                    if (drawable instanceof ColorDrawable) {
                        bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
                    } else {
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                    }

                    Canvas canvas = new Canvas(bitmap);
                    // The bounds are set to the bitmap size so that the drawable fills it; a
                    // ColorDrawable fills the single pixel.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } catch (OutOfMemoryError | IllegalArgumentException e) {
                    bitmap = null;
                }
            }
        }

        return bitmap;
    }

    private void setup() {
        // Called during the super constructor, setup only records the request.
        if (!this.setupDone) {
            this.pendingSetup = true;
        } else if (this.bitmap != null) {
            this.shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.imagePaint.setAntiAlias(true);
            this.imagePaint.setShader(this.shader);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setAntiAlias(true);
            this.borderPaint.setColor(this.borderColor);
            this.borderPaint.setStrokeWidth((float) this.borderWidth);
            this.bitmapHeight = this.bitmap.getHeight();
            this.bitmapWidth = this.bitmap.getWidth();
            this.viewRect.set(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
            // The inner rectangle is inset by borderWidth on every side. Continuing the 100x100,
            // 4px example, it runs from 4 to 96, so circleRadius is 46 and the image meets the
            // ring's inner edge.
            this.borderRadius = Math.min((this.viewRect.height() - (float) this.borderWidth) / 2.0F, (this.viewRect.width() - (float) this.borderWidth) / 2.0F);
            this.drawableRect.set((float) this.borderWidth, (float) this.borderWidth, this.viewRect.width() - (float) this.borderWidth, this.viewRect.height() - (float) this.borderWidth);
            this.circleRadius = Math.min(this.drawableRect.height() / 2.0F, this.drawableRect.width() / 2.0F);
            this.updateShaderMatrix();
            this.invalidate();
        }
    }

    private void updateShaderMatrix() {
        // Passing null resets the matrix to identity, so scales from earlier calls do not build
        // up.
        this.shaderMatrix.set((Matrix) null);
        float scale;
        float dx;
        float dy;
        // Compares aspect ratios by cross-multiplying, which avoids division. A wider bitmap is
        // scaled to the rectangle's height and centered horizontally; otherwise it is scaled to
        // the width and centered vertically.
        if ((float) this.bitmapWidth * this.drawableRect.height() > this.drawableRect.width() * (float) this.bitmapHeight) {
            scale = this.drawableRect.height() / (float) this.bitmapHeight;
            dx = (this.drawableRect.width() - (float) this.bitmapWidth * scale) * 0.5F;
            dy = 0.0F;
        } else {
            scale = this.drawableRect.width() / (float) this.bitmapWidth;
            dx = 0.0F;
            dy = (this.drawableRect.height() - (float) this.bitmapHeight * scale) * 0.5F;
        }

        this.shaderMatrix.setScale(scale, scale);
        // Example: a 200x100 bitmap in a 92x92 rectangle gets scale 0.92 and dx -46. (int)(-45.5)
        // truncates to -45, and adding the 4px border gives a translation of -41.
        this.shaderMatrix.postTranslate((float) ((int) (dx + 0.5F) + this.borderWidth), (float) ((int) (dy + 0.5F) + this.borderWidth));
        this.shader.setLocalMatrix(this.shaderMatrix);

    }
}
