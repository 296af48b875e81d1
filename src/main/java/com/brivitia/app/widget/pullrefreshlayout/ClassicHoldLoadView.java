package com.brivitia.app.widget.pullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.brivitia.app.R;

/**
 * The footer of a PullRefreshLayout (its second child): a line that says more is loading while the
 * list is pulled up past its end.
 */
public class ClassicHoldLoadView extends TextView {

    public ClassicHoldLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.Loading);
    }

    public void setLoading(boolean loading) {
        // INVISIBLE rather than GONE keeps the footer's space, so the layout height does not
        // change when loading stops.
        setVisibility(loading ? VISIBLE : INVISIBLE);
    }
}
