/*
 * Holds one symbol record in private fields, each with a plain getter and setter. Only id, symbol,
 * symbol_cn and callAmount have concrete types. Every other field is an Object, so whatever value
 * is assigned is stored and returned as is, with no parsing or conversion. Callers must check its
 * runtime type before treating it as a number, date or string.
 */
package com.brivitia.app.bean;

public class CircleSymbolBean {

    /**
     * id and callAmount are primitives and read as 0 until set, unlike the Object fields, which
     * read as null.
     */
    private int id;
    private String symbol;
    private String symbol_cn;
    /**
     * digit through sort are Object: for example getDigit may return null, an Integer or a String
     * depending on what was passed to setDigit, so casting it straight to Integer can throw
     * ClassCastException.
     */
    private Object digit;
    private Object visible;
    private Object trading;
    private Object type;
    private Object stops_level;
    private Object sort;
    private Object exp;
    private Object coupon_stops_profit;
    private Object coupon_stops_loss;
    /**
     * The date, day and week fields are also Object rather than String or long, so no format is
     * enforced here and a consumer must convert them itself.
     */
    private Object startDate;
    private Object endDate;
    private Object status;
    private Object startDateDay;
    private Object endDateDay;
    private Object week;
    private Object startDateWeek;
    private Object endDateWeek;
    private Object allow;
    /**
     * callAmount is the only int among the later fields; setCallAmount stores whatever it is
     * given, negative values included.
     */
    private int callAmount;
    /**
     * open, high, low, close, ask and bid are Object too; turning one into a double takes an
     * instanceof Number check and a cast, or parsing if a String was stored.
     */
    private Object open;
    private Object high;
    private Object low;
    private Object close;
    private Object ask;
    private Object bid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * symbol and symbol_cn are separate Strings; setting one never changes the other.
     */
    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol_cn() {
        return symbol_cn;
    }

    public void setSymbol_cn(String symbol_cn) {
        this.symbol_cn = symbol_cn;
    }

    public Object getDigit() {
        return digit;
    }

    public void setDigit(Object digit) {
        this.digit = digit;
    }

    public Object getVisible() {
        return visible;
    }

    public void setVisible(Object visible) {
        this.visible = visible;
    }

    public Object getTrading() {
        return trading;
    }

    public void setTrading(Object trading) {
        this.trading = trading;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getStops_level() {
        return stops_level;
    }

    public void setStops_level(Object stops_level) {
        this.stops_level = stops_level;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public Object getExp() {
        return exp;
    }

    public void setExp(Object exp) {
        this.exp = exp;
    }

    public Object getCoupon_stops_profit() {
        return coupon_stops_profit;
    }

    public void setCoupon_stops_profit(Object coupon_stops_profit) {
        this.coupon_stops_profit = coupon_stops_profit;
    }

    public Object getCoupon_stops_loss() {
        return coupon_stops_loss;
    }

    public void setCoupon_stops_loss(Object coupon_stops_loss) {
        this.coupon_stops_loss = coupon_stops_loss;
    }

    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getStartDateDay() {
        return startDateDay;
    }

    public void setStartDateDay(Object startDateDay) {
        this.startDateDay = startDateDay;
    }

    public Object getEndDateDay() {
        return endDateDay;
    }

    public void setEndDateDay(Object endDateDay) {
        this.endDateDay = endDateDay;
    }

    public Object getWeek() {
        return week;
    }

    public void setWeek(Object week) {
        this.week = week;
    }

    public Object getStartDateWeek() {
        return startDateWeek;
    }

    public void setStartDateWeek(Object startDateWeek) {
        this.startDateWeek = startDateWeek;
    }

    public Object getEndDateWeek() {
        return endDateWeek;
    }

    public void setEndDateWeek(Object endDateWeek) {
        this.endDateWeek = endDateWeek;
    }

    public Object getAllow() {
        return allow;
    }

    public void setAllow(Object allow) {
        this.allow = allow;
    }

    public int getCallAmount() {
        return callAmount;
    }

    public void setCallAmount(int callAmount) {
        this.callAmount = callAmount;
    }

    public Object getOpen() {
        return open;
    }

    public void setOpen(Object open) {
        this.open = open;
    }

    public Object getHigh() {
        return high;
    }

    public void setHigh(Object high) {
        this.high = high;
    }

    public Object getLow() {
        return low;
    }

    public void setLow(Object low) {
        this.low = low;
    }

    public Object getClose() {
        return close;
    }

    public void setClose(Object close) {
        this.close = close;
    }

    public Object getAsk() {
        return ask;
    }

    public void setAsk(Object ask) {
        this.ask = ask;
    }

    public Object getBid() {
        return bid;
    }

    public void setBid(Object bid) {
        this.bid = bid;
    }
}
