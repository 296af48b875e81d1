package com.brivitia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a row's MyLinearLayout cells and keeps exactly one of them selected.
 */
public class MyLinearLayoutParent extends LinearLayout {

    public MyLinearLayoutParent(Context context) {
        super(context);
    }

    public MyLinearLayoutParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Selects the cell at index, counting the MyLinearLayout cells in layout order, and clears the
     * others.
     */
    public void setSelected(int index) {
        List<MyLinearLayout> cells = new ArrayList<>();
        // Cells are found at any depth, in layout order. The search does not go inside a cell, so
        // a cell nested in a cell is not counted.
        collectCells(this, cells);
        for (int i = 0; i < cells.size(); i++) {
            // An index below 0 or past the last cell clears all of them.
            cells.get(i).setSelected(i == index);
        }
    }

    private void collectCells(ViewGroup group, List<MyLinearLayout> cells) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof MyLinearLayout) {
                cells.add((MyLinearLayout) child);
            } else if (child instanceof ViewGroup) {
                collectCells((ViewGroup) child, cells);
            }
        }
    }
}
