/*
 * Movement method for TextViews with link spans that passes a tap missing every link on to the
 * parent view, so a whole row stays clickable while its links still work. getInstance creates one
 * shared instance on first use.
 */
package unnamed;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class LinkClickMovement extends LinkMovementMethod {

    private static LinkClickMovement instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        boolean result = super.onTouchEvent(widget, buffer, event);
        // super returns false when the touch hit no clickable span; only then, and only on
        // ACTION_UP, is the parent's click fired, and its return value becomes the result.
        if (!result) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                // 未命中链接时把点击交给父布局
                ViewParent parent = widget.getParent();
                if (parent instanceof ViewGroup) {
                    result = ((ViewGroup) parent).performClick();
                }
            }
        }

        return result;
    }

    /**
     * @return 单例
     */
    public static LinkClickMovement getInstance() {
        if (instance == null) {
            instance = new LinkClickMovement();
        }
        return instance;
    }

}
