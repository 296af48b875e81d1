// Stand-in for the pull-to-refresh layout library (com.yan.pullrefreshlayout, not served by any registry):
// a ViewGroup around one content view (its first child) with an optional footer (its second child).
// Pulling down past a threshold at the top starts a refresh, pulling up at the bottom starts a load;
// both call the OnRefreshListener, and the caller ends them with refreshComplete / loadMoreComplete.
package com.yan.pullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class PullRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoading();
    }

    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private float pullOffset;
    private boolean dragging;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * Shows a refresh as if the user had pulled; with withAction the listener's onRefresh is called,
     * without it only the refreshing state is shown (for a load the caller runs itself).
     */
    public void autoRefresh(boolean withAction) {
        if (refreshing) return;
        refreshing = true;
        if (withAction && onRefreshListener != null) onRefreshListener.onRefresh();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void refreshComplete() {
        refreshing = false;
        resetOffset();
    }

    public void loadMoreComplete() {
        loading = false;
        if (getFooterView() != null) getFooterView().setVisibility(INVISIBLE);
        resetOffset();
    }

    public View getFooterView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View content = getContentView();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        View footer = getFooterView();
        if (footer != null) {
            measureChild(footer, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + (int) pullOffset;
        View content = getContentView();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        View footer = getFooterView();
        if (footer != null) {
            // The footer sits just below the visible area and moves in as the content is pulled up.
            int footerTop = getMeasuredHeight() - getPaddingBottom() + (int) pullOffset;
            footer.layout(left, footerTop, left + footer.getMeasuredWidth(), footerTop + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loading || getContentView() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = getContentView();
                if ((dy > touchSlop && !content.canScrollVertically(-1))
                        || (dy < -touchSlop && !content.canScrollVertically(1))) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's distance, so the pull feels resisted.
                pullOffset = (ev.getY() - downY) / 2;
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
                release();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                resetOffset();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        dragging = false;
        if (pullOffset >= triggerDistance) {
            autoRefresh(true);
        } else if (-pullOffset >= triggerDistance && !loading) {
            loading = true;
            if (getFooterView() != null) getFooterView().setVisibility(VISIBLE);
            if (onRefreshListener != null) onRefreshListener.onLoading();
        }
        if (!loading) resetOffset();
    }

    private void resetOffset() {
        pullOffset = 0;
        requestLayout();
    }
}
