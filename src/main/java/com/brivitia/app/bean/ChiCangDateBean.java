/*
 * Holds one trading order and passes it between Android components as a Parcelable. Most fields
 * are read-only once built; only digit, price_buy and close have setters. The Parcel constructor
 * and writeToParcel must list the fields in the same order with the same types, because a Parcel
 * carries no field names. A field added to only one of them, or moved in one, shifts every later
 * value.
 */
package com.brivitia.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One order of the account: an open position, a pending order or a closed deal. Times are epoch
 * milliseconds; digit, price_buy and close are filled in on the client from the market data.
 */
public class ChiCangDateBean implements Parcelable {

    private String symbol;
    private int ticket;
    private String cmd;
    private String comment;
    private double volume;
    private double profit;
    private long open_time;
    private long close_time;
    private double open_price;
    private double sl;
    private double tp;
    /**
     * Stays 0 until setDigit runs; the parcelled copy carries whatever was set.
     */
    private int digit;
    private double price_buy;
    private double close;
    private double close_price;
    private double commission;
    private double margin;
    private String closeType;
    private long expiration;

    /**
     * Leaves every field at its Java default: null for the four strings and 0 for the numbers.
     */
    public ChiCangDateBean() {
    }

    /**
     * Reads back in writeToParcel's order. For example, readInt after symbol yields ticket only
     * because writeInt(ticket) follows writeString(symbol); swapping either pair mixes up the
     * values.
     */
    protected ChiCangDateBean(Parcel in) {
        symbol = in.readString();
        ticket = in.readInt();
        cmd = in.readString();
        comment = in.readString();
        volume = in.readDouble();
        profit = in.readDouble();
        open_time = in.readLong();
        close_time = in.readLong();
        open_price = in.readDouble();
        sl = in.readDouble();
        tp = in.readDouble();
        digit = in.readInt();
        price_buy = in.readDouble();
        close = in.readDouble();
        close_price = in.readDouble();
        commission = in.readDouble();
        margin = in.readDouble();
        // A null closeType written by writeString comes back as null.
        closeType = in.readString();
        expiration = in.readLong();
    }

    /**
     * Android finds this field by the exact name CREATOR when unparceling, so it must stay public
     * static final under this name.
     */
    public static final Creator<ChiCangDateBean> CREATOR = new Creator<ChiCangDateBean>() {
        @Override
        public ChiCangDateBean createFromParcel(Parcel in) {
            return new ChiCangDateBean(in);
        }

        @Override
        public ChiCangDateBean[] newArray(int size) {
            // The new array holds nulls until the framework fills its slots.
            return new ChiCangDateBean[size];
        }
    };

    public String getSymbol() {
        return symbol;
    }

    public int getTicket() {
        return ticket;
    }

    public String getCmd() {
        return cmd;
    }

    public String getComment() {
        return comment;
    }

    public double getVolume() {
        return volume;
    }

    public double getProfit() {
        return profit;
    }

    public long getOpen_time() {
        return open_time;
    }

    public long getClose_time() {
        return close_time;
    }

    public double getOpen_price() {
        return open_price;
    }

    public double getSl() {
        return sl;
    }

    public double getTp() {
        return tp;
    }

    public int getDigit() {
        return digit;
    }

    public void setDigit(int digit) {
        this.digit = digit;
    }

    public double getPrice_buy() {
        return price_buy;
    }

    public void setPrice_buy(double price_buy) {
        this.price_buy = price_buy;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public double getClose_price() {
        return close_price;
    }

    public double getCommission() {
        return commission;
    }

    public double getMargin() {
        return margin;
    }

    /**
     * MANUAL, SL or TP for a closed deal; empty otherwise.
     */
    public String getCloseType() {
        return closeType;
    }

    /**
     * Expiry of a pending order in epoch milliseconds; 0 when it has none.
     */
    public long getExpiration() {
        return expiration;
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * The flags argument i is not used; every field is written the same way.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(symbol);
        parcel.writeInt(ticket);
        parcel.writeString(cmd);
        parcel.writeString(comment);
        parcel.writeDouble(volume);
        parcel.writeDouble(profit);
        parcel.writeLong(open_time);
        parcel.writeLong(close_time);
        parcel.writeDouble(open_price);
        parcel.writeDouble(sl);
        parcel.writeDouble(tp);
        parcel.writeInt(digit);
        parcel.writeDouble(price_buy);
        parcel.writeDouble(close);
        parcel.writeDouble(close_price);
        parcel.writeDouble(commission);
        parcel.writeDouble(margin);
        parcel.writeString(closeType);
        parcel.writeLong(expiration);
    }
}
