// Stand-in for FlycoTabLayout's UnreadMsgUtils (com.flyco.tablayout, not served by any registry): shows a
// count on a MsgView badge, a plain dot for 0 or less, and "99+" above 99.
package com.flyco.tablayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

public class UnreadMsgUtils {

    public static void show(MsgView msgView, int num) {
        if (msgView == null) return;
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        msgView.setVisibility(View.VISIBLE);
        if (num <= 0) {
            msgView.setText("");
            if (lp != null) {
                lp.width = (int) (5 * dm.density);
                lp.height = (int) (5 * dm.density);
                msgView.setLayoutParams(lp);
            }
        } else {
            msgView.setText(num > 99 ? "99+" : String.valueOf(num));
            if (lp != null) {
                // Every count gets a wrapped width; FlycoTabLayout keeps 1 to 9 an 18dp circle.
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = (int) (18 * dm.density);
                msgView.setLayoutParams(lp);
            }
        }
    }
}
