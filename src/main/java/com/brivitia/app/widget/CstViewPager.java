/*
 * A ViewPager that records the touch position of each intercepted event and the measured page
 * width. The helper checks compare the current position with the previous event's stored lastX and
 * lastY. Both interception and touch handling are passed to ViewPager.
 */
package com.brivitia.app.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CstViewPager extends ViewPager {
    private int lastX;
    private int pageWidth;
    private int lastY;

    public CstViewPager(Context context) {
        super(context);
    }

    public CstViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int currX = (int) ev.getX();
        int currY = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalScroll(currX, currY) && (!isFirstPage() || !isMovingRight(currX)) && isLastPage() && isMovingLeft(currX)) {
                }
                break;
            default:
                break;
        }

        // The coordinates are stored after the switch, so the helpers always compare against the
        // previous event.
        lastX = currX;
        lastY = currY;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    private boolean isHorizontalScroll(int currX, int currY) {
        // Movement is horizontal only when the x change is strictly larger; equal changes, such as
        // 5 and 5, count as vertical.
        return Math.abs(currY - lastY) < Math.abs(currX - lastX);
    }

    private boolean isLastPage() {
        PagerAdapter adapter = getAdapter();
        // Returns false with no adapter. With 3 pages, only item 2 is the last page.
        return adapter != null && adapter.getCount() - 1 == getCurrentItem();
    }

    private boolean isFirstPage() {
        return getCurrentItem() == 0;
    }

    private boolean isMovingLeft(int currX) {
        return currX - lastX < 0;
    }

    private boolean isMovingRight(int currX) {
        return currX - lastX > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the size from the width spec, which can differ from the final measured width when
        // the spec is not EXACTLY.
        pageWidth = View.MeasureSpec.getSize(widthMeasureSpec);
    }
}
