package com.brivitia.app.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal gaps of space pixels around the cells of a grid of spanCount columns, the outer border
 * included: a row of three cells has four gaps across it, and every row has one gap below it (the
 * first row one above it too).
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    public RecyclerItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position keeps the offsets it was given.
        if (position == RecyclerView.NO_POSITION) return;
        // Assumes every item takes one span, filled row by row.
        int column = position % spanCount;
        // Each cell gives up the same width: with 3 columns and 12px, 16px each (12 + 12 + 12 + 12
        // shared over 3 cells).
        outRect.left = space - column * space / spanCount;
        // Integer division can make widths differ by a pixel: 10px over 3 columns leaves 13, 13
        // and 14.
        outRect.right = (column + 1) * space / spanCount;
        outRect.top = position < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
