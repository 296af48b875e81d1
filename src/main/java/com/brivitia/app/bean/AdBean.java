/*
 * Holds one record's time string, account name, buy value, symbol name and profit, and orders
 * records by their parsed time with the latest first.
 */
package com.brivitia.app.bean;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;

public class AdBean implements Comparable<AdBean>{
    public String time;
    public String accountName;
    public int buy;
    public String symbolCN;
    public double profit;

    public AdBean(String time, String accountName, int buy, String symbolCN, double profit) {
        this.time = time;
        this.accountName = accountName;
        this.buy = buy;
        this.symbolCN = symbolCN;
        this.profit = profit;
    }
    /**
     * The other record's time becomes time1 and this record's becomes time2, so if this is 10:00
     * and the other 09:00 the result is -1 and this sorts first.
     */
    @Override
    public int compareTo(@NonNull AdBean o) {
        long time1 = TimeUtils.string2Millis(o.time);
        long time2 = TimeUtils.string2Millis(time);
        return time1 < time2 ? -1 : (time1 == time2 ? 0 : 1);
    }
}
