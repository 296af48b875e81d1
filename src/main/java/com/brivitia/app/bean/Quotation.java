/*
 * A plain, mutable holder for one quote: each field is written only through its setter and read
 * back through its getter, with no checks or conversions in between.
 */
package com.brivitia.app.bean;

import java.util.Date;

/**
 * One quote line from the quote socket: symbol with bid and ask, stamped on arrival.
 */
public class Quotation {

    private String symbol;
    private double bid;
    private double ask;
    /**
     * dateTime, unixTime and time are three separate fields set one by one; nothing here keeps
     * them in step, so a caller that changes one must set the others itself.
     */
    private Date dateTime;
    private long unixTime;
    private String time;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getBid() {
        return bid;
    }

    public void setBid(double bid) {
        this.bid = bid;
    }

    public double getAsk() {
        return ask;
    }

    public void setAsk(double ask) {
        this.ask = ask;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public long getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(long unixTime) {
        this.unixTime = unixTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
