package com.brivitia.app.bean;

/**
 * One k-line record: its start time in epoch milliseconds and the open, high, low and close
 * prices of the period.
 */
public class KLineData {

    /**
     * Epoch milliseconds; divide by 1000 for an API that counts seconds, e.g. 1600000000000
     * becomes 1600000000.
     */
    private long time;
    private double open;
    private double high;
    private double low;
    private double close;

    public long getTime() {
        return time;
    }

    public double getOpen() {
        return open;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getClose() {
        return close;
    }
}
