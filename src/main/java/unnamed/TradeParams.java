/*
 * Exposes a trade query's account, server, symbol, date range, paging, parameter map and validity.
 */
package unnamed;

import java.util.Map;

public interface TradeParams {
    Map<String, String> getParams();
    String getServer();
    int getMt4Id();
    String getSymbol();
    String getStartDate();
    String getEndDate();
    int getPage();
    int getPageSize();
    boolean isValid();
}
