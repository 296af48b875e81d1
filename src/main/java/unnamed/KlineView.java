/*
 * View contract for a chart that shows one candle and can be cleared.
 */
package unnamed;

import com.brivitia.app.kchart.entity.KCandleObj;

public interface KlineView {
    void showCandle(KCandleObj bean);

    void clear();
}
