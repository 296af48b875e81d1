/*
 * Reserves a gap after each RecyclerView item and paints a divider line in it. getItemOffsets adds
 * dividerHeight below each item in a vertical list, or to its right in a horizontal one, and
 * onDraw fills that same gap with a rectangle. The rectangle is inset by margins given in dp and
 * converted to pixels. The setters return this so they can be chained, and hideLast removes both
 * the gap and the line for the final position.
 */
package com.brivitia.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line between the rows of a list. Margins are in dp and inset the line from both ends; the
 * line under the last row can be left out when the item count is known.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int orientation;
    private final int dividerHeight;
    /**
     * The density is read once in the constructor, and setMargin converts using that context's
     * density.
     */
    private final float density;
    private int marginStart;
    private int marginEnd;
    private boolean hideLast;
    /**
     * A value of -1 means no count was given, so isLast falls back to the adapter's item count.
     */
    private int itemCount = -1;

    /**
     * A one pixel light grey line.
     */
    public RecycleViewDivider(Context context, int orientation) {
        this(context, orientation, 1, 0xFFE5E5E5);
    }

    /**
     * @param orientation LinearLayoutManager.VERTICAL or HORIZONTAL, as the list runs
     * @param dividerHeight thickness in pixels
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        this.density = context.getResources().getDisplayMetrics().density;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    public RecycleViewDivider setMargin(int startDp, int endDp) {
        // The cast truncates the pixel value: 15 dp at density 2.75 is 41.25, which becomes 41 px.
        marginStart = (int) (startDp * density);
        marginEnd = (int) (endDp * density);
        return this;
    }

    public RecycleViewDivider setHideLast(boolean hideLast) {
        this.hideLast = hideLast;
        return this;
    }

    public RecycleViewDivider setItemCount(int itemCount) {
        this.itemCount = itemCount;
        return this;
    }

    private boolean isLast(View child, RecyclerView parent) {
        if (!hideLast) return false;
        // An explicit itemCount takes priority over the adapter's count. For example, itemCount 5
        // treats position 4 as last even if the adapter holds more items.
        int count = itemCount >= 0 ? itemCount : parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return parent.getChildAdapterPosition(child) == count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            // The last item gets no gap, so the list ends flush with its final row.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts just past the child's bottom margin, in the strip that
                // getItemOffsets reserved. It spans the parent's width minus its padding and the
                // dp margins.
                int top = child.getBottom() + params.bottomMargin;
                canvas.drawRect(parent.getPaddingLeft() + marginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - marginEnd, top + dividerHeight, paint);
            } else {
                // In a horizontal list the line lies past the child's right margin, and the
                // margins inset it from the top and bottom instead.
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, parent.getPaddingTop() + marginStart,
                        left + dividerHeight, parent.getHeight() - parent.getPaddingBottom() - marginEnd, paint);
            }
        }
    }
}
