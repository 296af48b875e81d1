/*
 * Built only through Builder, which collects the spacings in pixels, the edge flag and an optional
 * colour; build then copies them into final fields. getItemOffsets works out each cell's span,
 * column and row from the GridLayoutManager's span lookup and splits the horizontal gap into
 * per-side insets. onDraw fills that inset area around each visible child whenever a paint exists.
 * With any other layout manager, or none, every item is treated as one column whose row is its
 * position.
 */
package com.brivitia.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid, shared out over the columns so that every cell keeps the
 * same width; with includeEdge the outer border gets a gap too. The gaps are painted when a colour
 * is set.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final float horizontalSpacing;
    private final float verticalSpacing;
    private final boolean includeEdge;
    private final Paint paint;
    /**
     * Reused for every child in onDraw so drawing allocates nothing.
     */
    private final Rect bounds = new Rect();

    private GridItemDecoration(Builder builder) {
        horizontalSpacing = builder.horizontalSpacing;
        verticalSpacing = builder.verticalSpacing;
        includeEdge = builder.includeEdge;
        // A paint exists only after setColorResource; color is boxed so that "not set" can be told
        // apart from every colour value.
        paint = builder.color == null ? null : new Paint();
        if (paint != null) paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, keep whatever outRect
        // already holds.
        if (position == RecyclerView.NO_POSITION) return;
        int spanCount = 1, column = 0, spanSize = 1, row = position;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            spanCount = manager.getSpanCount();
            // A span size above the span count is clamped so the computed insets cannot run past
            // the full spacing.
            spanSize = Math.min(lookup.getSpanSize(position), spanCount);
            column = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
        }
        float h = horizontalSpacing, v = verticalSpacing;
        if (includeEdge) {
            // Each cell's two insets add up to h + spanSize*h/spanCount, so equal spans keep equal
            // widths. With 3 columns and h = 30, column 0 gets 30 and 10, column 1 gets 20 and 20,
            // column 2 gets 10 and 30; neighbours meet at 10+20 = 30.
            outRect.left = (int) (h - column * h / spanCount);
            outRect.right = (int) ((column + spanSize) * h / spanCount);
            // Only the first row gets a gap above it, and every row gets v below it, so rows are v
            // apart and the outer border is v at top and bottom.
            outRect.top = row == 0 ? (int) v : 0;
            outRect.bottom = (int) v;
        } else {
            // Without edges, each cell's insets add up to h - spanSize*h/spanCount. With 3 columns
            // and h = 30, the columns get 0/20, 10/10 and 20/0, so outer sides get nothing and
            // inner gaps are 30.
            outRect.left = (int) (column * h / spanCount);
            outRect.right = (int) (h - (column + spanSize) * h / spanCount);
            // Without edges the first row gets no top gap and each later row gets v above it; no
            // bottom inset is set.
            outRect.top = row == 0 ? 0 : (int) v;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn without a colour, and without a layout manager the decorated bounds
        // cannot be obtained.
        if (paint == null || parent.getLayoutManager() == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // bounds is the child plus its decoration insets and margins. The four rectangles
            // below fill that frame without overlap: full-height strips on the left and right, and
            // child-width strips above and below.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            canvas.drawRect(bounds.left, bounds.top, child.getLeft(), bounds.bottom, paint);
            canvas.drawRect(child.getRight(), bounds.top, bounds.right, bounds.bottom, paint);
            canvas.drawRect(child.getLeft(), bounds.top, child.getRight(), child.getTop(), paint);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bounds.bottom, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private float horizontalSpacing;
        private float verticalSpacing;
        private boolean includeEdge;
        /**
         * Null until setColorResource is called, which leaves the gaps unpainted.
         */
        private Integer color;

        public Builder(Context context) {
            this.context = context;
        }

        /** Gap between columns, in pixels. */
        public Builder setHorizontalSpacing(float spacing) {
            horizontalSpacing = spacing;
            return this;
        }

        /** Gap between rows, in pixels. */
        public Builder setVerticalSpacing(float spacing) {
            verticalSpacing = spacing;
            return this;
        }

        public Builder setColorResource(@ColorRes int colorRes) {
            // The resource id is resolved to a colour value right away with the builder's context;
            // the decoration keeps only that value.
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
