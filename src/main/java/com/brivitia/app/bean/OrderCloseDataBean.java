/*
 * Mutable holder for one closed order's record: every field is private, has a plain getter and
 * setter, and is printed by toString in declaration order. The accessor names keep the fields'
 * underscores, for example getClose_price and setGw_order, so anything that maps values onto this
 * class by property name must use those exact spellings. The nested static types have empty bodies
 * and carry no data of their own, so callers can only set or read them as whole objects.
 */
package com.brivitia.app.bean;

public class OrderCloseDataBean {

    /**
     * Primitive fields start at 0 or 0.0 and reference fields start at null until a setter runs,
     * so a value of 0 here cannot be told apart from one that was never set.
     */
    private int state;
    private TimestampBean timestamp;
    private String comment;
    private ExpirationBean expiration;
    /**
     * Setters do no range or null checks: setSymbol(null) is stored as is, and getSymbol then
     * returns null.
     */
    private String symbol;
    private int digits;
    private int order;
    private String reason;
    /**
     * Declared as Object, so it accepts any value, including null, and toString renders it through
     * that value's own toString.
     */
    private Object next;
    /**
     * Prices, stop levels, commission, profit, storage and margin_rate are double, while volume
     * and the gw_ fields are int; assigning a fractional value to an int field needs an explicit
     * cast, which drops the fraction, so 1.9 becomes 1.
     */
    private double close_price;
    private CloseTimeBean close_time;
    private OpenTimeBean open_time;
    private double sl;
    private double open_price;
    private double tp;
    private int volume;
    private int cmd;
    private double commission;
    private int login;
    private double profit;
    private ApiDataBean api_data;
    private int taxes;
    private int commission_agent;
    private int gw_close_price;
    private int gw_volume;
    private ConvRatesBean conv_rates;
    private String conv_reserv;
    private double storage;
    private int magic;
    private int gw_order;
    private int activation;
    private int gw_open_price;
    private double margin_rate;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public TimestampBean getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(TimestampBean timestamp) {
        this.timestamp = timestamp;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public ExpirationBean getExpiration() {
        return expiration;
    }

    public void setExpiration(ExpirationBean expiration) {
        this.expiration = expiration;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Object getNext() {
        return next;
    }

    /**
     * The stored reference is the caller's own object, so later changes made to it show through
     * getNext.
     */
    public void setNext(Object next) {
        this.next = next;
    }

    public double getClose_price() {
        return close_price;
    }

    public void setClose_price(double close_price) {
        this.close_price = close_price;
    }

    public CloseTimeBean getClose_time() {
        return close_time;
    }

    public void setClose_time(CloseTimeBean close_time) {
        this.close_time = close_time;
    }

    public OpenTimeBean getOpen_time() {
        return open_time;
    }

    public void setOpen_time(OpenTimeBean open_time) {
        this.open_time = open_time;
    }

    public double getSl() {
        return sl;
    }

    public void setSl(double sl) {
        this.sl = sl;
    }

    public double getOpen_price() {
        return open_price;
    }

    public void setOpen_price(double open_price) {
        this.open_price = open_price;
    }

    public double getTp() {
        return tp;
    }

    public void setTp(double tp) {
        this.tp = tp;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    public void setApi_data(ApiDataBean api_data) {
        this.api_data = api_data;
    }

    public int getTaxes() {
        return taxes;
    }

    public void setTaxes(int taxes) {
        this.taxes = taxes;
    }

    public int getCommission_agent() {
        return commission_agent;
    }

    public void setCommission_agent(int commission_agent) {
        this.commission_agent = commission_agent;
    }

    public int getGw_close_price() {
        return gw_close_price;
    }

    public void setGw_close_price(int gw_close_price) {
        this.gw_close_price = gw_close_price;
    }

    public int getGw_volume() {
        return gw_volume;
    }

    public void setGw_volume(int gw_volume) {
        this.gw_volume = gw_volume;
    }

    public ConvRatesBean getConv_rates() {
        return conv_rates;
    }

    public void setConv_rates(ConvRatesBean conv_rates) {
        this.conv_rates = conv_rates;
    }

    public String getConv_reserv() {
        return conv_reserv;
    }

    public void setConv_reserv(String conv_reserv) {
        this.conv_reserv = conv_reserv;
    }

    public double getStorage() {
        return storage;
    }

    public void setStorage(double storage) {
        this.storage = storage;
    }

    public int getMagic() {
        return magic;
    }

    public void setMagic(int magic) {
        this.magic = magic;
    }

    public int getGw_order() {
        return gw_order;
    }

    public void setGw_order(int gw_order) {
        this.gw_order = gw_order;
    }

    public int getActivation() {
        return activation;
    }

    public void setActivation(int activation) {
        this.activation = activation;
    }

    public int getGw_open_price() {
        return gw_open_price;
    }

    public void setGw_open_price(int gw_open_price) {
        this.gw_open_price = gw_open_price;
    }

    public double getMargin_rate() {
        return margin_rate;
    }

    public void setMargin_rate(double margin_rate) {
        this.margin_rate = margin_rate;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation in field order, with String fields wrapped in
        // single quotes, so a null comment prints as comment='null'. Doubles go through
        // Double.toString: a close_price of 1.23456 prints as 1.23456, while 12345678.0 prints as
        // 1.2345678E7. Nested bean fields print through Object.toString, as the class name, an @
        // sign and a hex hash code, because those types do not override it; unset ones print as
        // null.
        return "OrderCloseDataBean{" +
                "state=" + state +
                ", timestamp=" + timestamp +
                ", comment='" + comment + '\'' +
                ", expiration=" + expiration +
                ", symbol='" + symbol + '\'' +
                ", digits=" + digits +
                ", order=" + order +
                ", reason='" + reason + '\'' +
                ", next=" + next +
                ", close_price=" + close_price +
                ", close_time=" + close_time +
                ", open_time=" + open_time +
                ", sl=" + sl +
                ", open_price=" + open_price +
                ", tp=" + tp +
                ", volume=" + volume +
                ", cmd=" + cmd +
                ", commission=" + commission +
                ", login=" + login +
                ", profit=" + profit +
                ", api_data=" + api_data +
                ", taxes=" + taxes +
                ", commission_agent=" + commission_agent +
                ", gw_close_price=" + gw_close_price +
                ", gw_volume=" + gw_volume +
                ", conv_rates=" + conv_rates +
                ", conv_reserv='" + conv_reserv + '\'' +
                ", storage=" + storage +
                ", magic=" + magic +
                ", gw_order=" + gw_order +
                ", activation=" + activation +
                ", gw_open_price=" + gw_open_price +
                ", margin_rate=" + margin_rate +
                '}';
    }

    /**
     * This and the five nested types after it declare no members, so an instance holds no data,
     * and two distinct instances are never equal because equals is not overridden.
     */
    public static class TimestampBean {
    }

    public static class ExpirationBean {
    }

    public static class CloseTimeBean {
    }

    public static class OpenTimeBean {
    }

    /**
     * Having no members, it lets setApi_data do no more than record which instance was passed.
     */
    public static class ApiDataBean {
    }

    public static class ConvRatesBean {
    }
}
