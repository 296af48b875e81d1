package com.brivitia.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The tab pager of the copy-trading screen and the live room; its pages switch by tabs and by
 * sliding like a plain ViewPager.
 */
public class SwitchSlidingViewPager extends ViewPager {

    /**
     * Only the constructors are added, so paging by swipe and by tabs works as in ViewPager.
     */
    public SwitchSlidingViewPager(Context context) {
        super(context);
    }

    public SwitchSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
