package com.brivitia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text label that opens a picker when tapped (the month filter of the score history); the icon
 * beside it comes from the layout's drawables.
 */
public class IconTextView extends TextView {

    /**
     * Behaves exactly as a TextView; only the constructors are added.
     */
    public IconTextView(Context context) {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
