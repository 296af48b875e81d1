/*
 * Android Parcelable value object for one tradable symbol's settings and live quote fields:
 * prices, a percentage string, a colour flag and a colour int. Instances are filled through
 * setters, or rebuilt from a Parcel by the protected constructor through CREATOR. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order and with the same
 * types, because a Parcel stores values by position, not by name. Any field added to one side must
 * be added at the same position on the other.
 */
package com.brivitia.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the no-arg constructor and the Parcel constructor create instances, and all state is
 * changed only through the setters, so the object is mutable and not synchronized.
 */
public class MarketDataBean implements Parcelable {
    private int id;
    private String symbol;
    private String symbol_cn;
    private int digit;
    private boolean visible;
    private boolean trading;
    private String type;
    private int stops_level;
    private int sort;
    private String exp;
    private String marginExp;
    private int coupon_stops_profit;
    private int coupon_stops_loss;
    private String startDate;
    private String endDate;
    private boolean status;
    private String startDateDay;
    private String endDateDay;
    private String week;
    private String startDateWeek;
    private String endDateWeek;
    private String allow;
    private int callAmount;

    private double commission;

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }


    /**
     * Leaves every field at its Java default (0, false or null) except the ones with initializers:
     * rang_ starts as "0.00%", value as "0" and rangeColor as 0.
     */
    public MarketDataBean() {

    }

    /**
     * Runs after the field initializers, so rang_, value and rangeColor are overwritten with
     * whatever was parceled; a null string written by writeToParcel comes back as null, not as the
     * default. Each read consumes the next value in sequence, so one missing or extra read shifts
     * every later field onto the wrong data.
     */
    protected MarketDataBean(Parcel in) {
        id = in.readInt();
        symbol = in.readString();
        symbol_cn = in.readString();
        digit = in.readInt();
        // Booleans travel as one byte; any nonzero byte becomes true, so the byte 1 written for
        // true reads back as true and 0 reads back as false.
        visible = in.readByte() != 0;
        trading = in.readByte() != 0;
        type = in.readString();
        stops_level = in.readInt();
        sort = in.readInt();
        exp = in.readString();
        marginExp = in.readString();
        coupon_stops_profit = in.readInt();
        coupon_stops_loss = in.readInt();
        startDate = in.readString();
        endDate = in.readString();
        status = in.readByte() != 0;
        startDateDay = in.readString();
        endDateDay = in.readString();
        week = in.readString();
        startDateWeek = in.readString();
        endDateWeek = in.readString();
        allow = in.readString();
        callAmount = in.readInt();
        // The six prices are read as doubles right after callAmount, matching the writeDouble
        // calls in writeToParcel, even though the fields are declared further down the class.
        open = in.readDouble();
        high = in.readDouble();
        low = in.readDouble();
        close = in.readDouble();
        ask = in.readDouble();
        bid = in.readDouble();
        rang_ = in.readString();
        whatColor = in.readByte() != 0;
        time = in.readString();
        value = in.readString();
        // rangeColor is the last value in the parcel and must stay last on both sides.
        rangeColor = in.readInt();
    }

    public String getMarginExp() {
        return marginExp;
    }

    public void setMarginExp(String marginExp) {
        this.marginExp = marginExp;
    }

    /**
     * Android looks up this public static final field, by the exact name CREATOR, to rebuild
     * instances. createFromParcel delegates to the protected constructor, and newArray only
     * allocates an array whose slots are all null.
     */
    public static final Creator<MarketDataBean> CREATOR = new Creator<MarketDataBean>() {
        @Override
        public MarketDataBean createFromParcel(Parcel in) {
            return new MarketDataBean(in);
        }

        @Override
        public MarketDataBean[] newArray(int size) {
            return new MarketDataBean[size];
        }
    };


    private double open;
    private double high;
    private double low;
    private double close;
    private double ask;
    private double bid;

    public void setRang_(String rang_) {
        this.rang_ = rang_;
    }


    /**
     * The initial percentage text shown until setRang_ is called; for example a freshly
     * constructed bean returns "0.00%" from getRang_.
     */
    private String rang_ = "0.00%";

    public void setWhatColor(boolean whatColor) {
        this.whatColor = whatColor;
    }

    private boolean whatColor;

    public void setTime(String time) {
        this.time = time;
    }

    private String time;

    public void setValue(String value) {
        this.value = value;
    }

    public void setRangeColor(int rangeColor) {
        this.rangeColor = rangeColor;
    }

    /**
     * value starts as the string "0" rather than null, so callers that read it before setValue get
     * text they can display.
     */
    private String value="0";
    private int rangeColor=0;//0默认前景色

    public String getRang_() {
        return rang_;
    }

    public boolean isWhatColor() {
        return whatColor;
    }

    public String getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }

    public int getRangeColor() {
        return rangeColor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getDigit() {
        return digit;
    }

    public void setDigit(int digit) {
        this.digit = digit;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isTrading() {
        return trading;
    }

    public void setTrading(boolean trading) {
        this.trading = trading;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStops_level() {
        return stops_level;
    }

    public void setStops_level(int stops_level) {
        this.stops_level = stops_level;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public int getCoupon_stops_profit() {
        return coupon_stops_profit;
    }

    public void setCoupon_stops_profit(int coupon_stops_profit) {
        this.coupon_stops_profit = coupon_stops_profit;
    }

    public int getCoupon_stops_loss() {
        return coupon_stops_loss;
    }

    public void setCoupon_stops_loss(int coupon_stops_loss) {
        this.coupon_stops_loss = coupon_stops_loss;
    }

    /**
     * Returns the String field under the declared type Object, so callers must cast it to use
     * String methods.
     */
    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Same as getStartDate: the String field is returned typed as Object.
     */
    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getStartDateDay() {
        return startDateDay;
    }

    public void setStartDateDay(String startDateDay) {
        this.startDateDay = startDateDay;
    }

    public String getEndDateDay() {
        return endDateDay;
    }

    public void setEndDateDay(String endDateDay) {
        this.endDateDay = endDateDay;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getStartDateWeek() {
        return startDateWeek;
    }

    public void setStartDateWeek(String startDateWeek) {
        this.startDateWeek = startDateWeek;
    }

    public String getEndDateWeek() {
        return endDateWeek;
    }

    public void setEndDateWeek(String endDateWeek) {
        this.endDateWeek = endDateWeek;
    }

    public String getAllow() {
        return allow;
    }

    public void setAllow(String allow) {
        this.allow = allow;
    }

    public int getCallAmount() {
        return callAmount;
    }

    public void setCallAmount(int callAmount) {
        this.callAmount = callAmount;
    }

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

    public double getAsk() {
        return ask;
    }

    public void setAsk(double ask) {
        this.ask = ask;
    }

    public double getBid() {
        return bid;
    }

    public void setBid(double bid) {
        this.bid = bid;
    }

    /**
     * Builds a debug string by concatenation; string fields are wrapped in single quotes and a
     * null field prints as null without throwing.
     */
    @Override
    public String toString() {
        return "MarketDataBean{" +
                "id=" + id +
                ", symbol='" + symbol + '\'' +
                ", symbol_cn='" + symbol_cn + '\'' +
                ", digit=" + digit +
                ", visible=" + visible +
                ", trading=" + trading +
                ", type='" + type + '\'' +
                ", stops_level=" + stops_level +
                ", sort=" + sort +
                ", exp='" + exp + '\'' +
                ", coupon_stops_profit=" + coupon_stops_profit +
                ", coupon_stops_loss=" + coupon_stops_loss +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", status=" + status +
                ", startDateDay='" + startDateDay + '\'' +
                ", endDateDay='" + endDateDay + '\'' +
                ", week='" + week + '\'' +
                ", startDateWeek='" + startDateWeek + '\'' +
                ", endDateWeek='" + endDateWeek + '\'' +
                ", allow='" + allow + '\'' +
                ", callAmount=" + callAmount +
                ", open=" + open +
                ", high=" + high +
                ", low=" + low +
                ", close=" + close +
                ", ask=" + ask +
                ", bid=" + bid +
                ", rang_='" + rang_ + '\'' +
                ", whatColor=" + whatColor +
                ", time='" + time + '\'' +
                ", value='" + value + '\'' +
                ", rangeColor=" + rangeColor +
                '}';
    }

    /**
     * Zero means the parceled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them; the flags argument i
     * is not consulted.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(symbol);
        parcel.writeString(symbol_cn);
        parcel.writeInt(digit);
        // true is written as byte 1 and false as 0; the reader turns any nonzero byte back into
        // true.
        parcel.writeByte((byte)(visible?1:0));
        parcel.writeByte((byte)(trading?1:0));
        parcel.writeString(type);
        parcel.writeInt(stops_level);
        parcel.writeInt(sort);
        parcel.writeString(exp);
        parcel.writeString(marginExp);
        parcel.writeInt(coupon_stops_profit);
        parcel.writeInt(coupon_stops_loss);
        // Null strings are allowed here; Parcel records the null and readString returns null for
        // it.
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeByte((byte)(status?1:0));
        parcel.writeString(startDateDay);
        parcel.writeString(endDateDay);
        parcel.writeString(week);
        parcel.writeString(startDateWeek);
        parcel.writeString(endDateWeek);
        parcel.writeString(allow);
        parcel.writeInt(callAmount);
        // Prices are written as full doubles, so no rounding to digit places happens during
        // parceling.
        parcel.writeDouble(open);
        parcel.writeDouble(high);
        parcel.writeDouble(low);
        parcel.writeDouble(close);
        parcel.writeDouble(ask);
        parcel.writeDouble(bid);
        parcel.writeString(rang_);
        // whatColor uses the same one-byte encoding as the other booleans.
        parcel.writeByte((byte)(whatColor?1:0));
        parcel.writeString(time);
        parcel.writeString(value);
        parcel.writeInt(rangeColor);
    }
}
