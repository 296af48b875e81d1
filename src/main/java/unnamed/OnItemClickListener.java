/*
 * Callback for a tapped message row, giving the view, its position and its data.
 */
package unnamed;

import android.view.View;

import com.brivitia.app.bean.MessageItemDataBean;

public interface OnItemClickListener {
    void onItemClick(View view, int position, MessageItemDataBean dataBean);
}
