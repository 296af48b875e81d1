package com.brivitia.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * ExpandRadioGroup可以包含多个ExpandRadioLayout
 */
@SuppressWarnings("unused")
public class ExpandRadioGroup extends LinearLayout {

    public ExpandRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        initListeners();
    }

    public ExpandRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initListeners();
    }

    // holds the checked id; the selection is empty by default
    private int checkedId = View.NO_ID;
    // suppresses the child callback while child states are being updated
    private boolean suppressCallback = false;
    // tracks children checked state change callback
    private ExpandRadioLayout.OnCheckedChangeWidgetListener checkedChangeListener;
    private OnCheckedChangeListener onCheckedChangeListener;
    // group order change listener
    private HierarchyChangeListenerWrapper hierarchyListener;

    private void initListeners() {
        checkedChangeListener = new CheckedChangeWidgetListener();
        hierarchyListener = new HierarchyChangeListenerWrapper();
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // The internal wrapper stays installed, and a user listener is chained through it so child
        // wiring is never lost.
        hierarchyListener.userListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This replays a checked id recorded while XML children were being added. The child flag
        // is set with callbacks suppressed, and then the group listener is told.
        if (checkedId != -1) {
            suppressCallback = true;
            setChildChecked(checkedId, true);
            suppressCallback = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A child that arrives checked takes the selection. The previous child is unchecked with
        // callbacks suppressed, so the group is not notified twice.
        if (child instanceof ExpandRadioLayout) {
            final ExpandRadioLayout button = (ExpandRadioLayout) child;

            if (button.isChecked()) {
                suppressCallback = true;
                // -1 is the same as View.NO_ID, and both mean that nothing is selected.
                if (checkedId != -1) {
                    setChildChecked(checkedId, false);
                }
                suppressCallback = false;
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    /**
     * <p>
     * Sets the selection to the radio button whose identifier is passed in
     * parameter. Using -1 as the selection identifier clears the selection;
     * such an operation is equivalent to invoking {@link #clearCheck()}.
     * </p>
     *
     * @param id the unique id of the radio button to select in this group
     * @see #getCheckedRadioButtonId()
     * @see #clearCheck()
     */
    public void check(@IdRes int id) {
        // don't even bother
        if (id != -1 && (id == checkedId)) {
            return;
        }
        suppressCallback = true;
        if (checkedId != -1) {
            setChildChecked(checkedId, false);
        }
        if (id != -1) {
            setChildChecked(id, true);
        }
        suppressCallback = false;
        setCheckedId(id);
    }

    /**
     * record the checked id and notify the listener
     * @param checkedId
     */
    private void setCheckedId(@IdRes int checkedId) {
        this.checkedId = checkedId;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    private void setChildChecked(int checkedId, boolean checked) {
        // findViewById also searches descendants, so an id matching a nested non-layout view is
        // skipped by the instanceof check.
        View in = findViewById(checkedId);
        if (null != in) {
            if (in instanceof ExpandRadioLayout) {
                ((ExpandRadioLayout) in).setChecked(checked);
            }
        }
    }

    /**
     * <p>
     *     Returns the identifier of the selected radio button in this group.
     *     Upon empty selection, the returned value is -1.<br><br>
     * </p>
     */
    @IdRes
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * clear check
     */
    public void clearCheck() {
        check(View.NO_ID);
    }

    /**
     * <p>
     *     Register a callback to be invoked when the checked ExpandRadioLayout
     *     changes in this group.
     * </p>
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public ExpandRadioGroup.ExpandLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ExpandRadioGroup.ExpandLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ExpandRadioGroup.ExpandLayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new ExpandRadioGroup.ExpandLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return ExpandRadioGroup.class.getName();
    }

    /**
     * <p>
     *     This set of layout parameters defaults the width and the height of
     *     the children to {@link #WRAP_CONTENT} when they are not specified in the
     *     XML file. Otherwise, this class use the value read from the XML file.<br><br>
     * </p>
     */
    public static class ExpandLayoutParams extends LinearLayout.LayoutParams {
        public ExpandLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ExpandLayoutParams(int width, int height) {
            super(width, height);
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {

            // Width and height attributes that are not set fall back to WRAP_CONTENT.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * <p>
     *     Interface definition for a callback to be invoked when the checked
     *     ExpandRadioLayout changed in this group.
     * </p>
     *
     */
    public interface OnCheckedChangeListener {
        /**
         * <p>
         *     Called when the checked ExpandRadioLayout has changed. When the
         *     selection is cleared, checkedId is {@link #NO_ID}.
         * </p>
         *
         * @param group the group in which the checked ExpandRadioLayout has
         *              changed
         * @param checkedId the unique identifier of the newly checked ExpandRadioLayout
         */
        void onCheckedChanged(ExpandRadioGroup group, @IdRes int checkedId);
    }

    /**
     * A child that changes state by itself unchecks the previous one. The guard stops that nested
     * setChecked from calling back in here again.
     */
    class CheckedChangeWidgetListener implements ExpandRadioLayout.OnCheckedChangeWidgetListener {
        private CheckedChangeWidgetListener() {
        }

        @Override
        public void onCheckedChanged(ExpandRadioLayout widget, boolean isChecked) {
            if (!suppressCallback) {
                // A child unchecked by the user clears the selection when it was the checked one.
                if (!isChecked) {
                    if (widget.getId() == checkedId) {
                        setCheckedId(View.NO_ID);
                    }
                    return;
                }
                suppressCallback = true;
                if (checkedId != -1) {
                    setChildChecked(checkedId, false);
                }
                suppressCallback = false;
                int id = widget.getId();
                setCheckedId(id);
            }
        }
    }

    class HierarchyChangeListenerWrapper implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener userListener;

        private HierarchyChangeListenerWrapper() {
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == ExpandRadioGroup.this && child instanceof ExpandRadioLayout) {
                int id = child.getId();
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    // Children without an id get their hashCode, so setChildChecked can find them.
                    // This id can collide with other ids in the view tree.
                    id = child.hashCode();
                    child.setId(id);
                }
                ((ExpandRadioLayout) child).setOnCheckedChangeWidgetListener(checkedChangeListener);
            }

            if (userListener != null) {
                userListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Removed children are detached from the group listener, but checkedId is kept even
            // when it referred to the removed child.
            if (parent == ExpandRadioGroup.this && child instanceof ExpandRadioLayout) {
                ((ExpandRadioLayout) child).setOnCheckedChangeWidgetListener(null);
            }

            if (userListener != null) {
                userListener.onChildViewRemoved(parent, child);
            }
        }
    }


}
