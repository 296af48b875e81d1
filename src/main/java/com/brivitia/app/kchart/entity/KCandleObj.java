package com.brivitia.app.kchart.entity;

/**
 * One k-line record as the charts draw it: open, high, low and close of a period, its time in
 * milliseconds and the same time as display text.
 */
public class KCandleObj {
    /**
     * No field is checked on set. KMinuteView reads close for the line and high minus low for the
     * sub chart bars.
     */
    private double open;
    private double high;
    private double low;
    private double close;
    /**
     * Milliseconds. KMinuteView shows only the text form, time, in the cross line.
     */
    private long timeLong;
    private String time;

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
