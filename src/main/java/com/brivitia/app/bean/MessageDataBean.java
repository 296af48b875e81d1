/*
 * Parcelable holder for a symbol, volume, expiration, command, open price and two doubles named sl
 * and tp, with no accessors. writeToParcel writes symbol then volume, and the Parcel constructor
 * reads them back in that same order.
 */
package com.brivitia.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageDataBean implements Parcelable {
    private String symbol;
    private double volume;
    private long expiration;
    private String cmd;
    private String open_price;
    private double sl;
    private double tp;

    public MessageDataBean() {
    }

    /**
     * Fields that this constructor does not read keep their defaults: 0 for the numbers and null
     * for the strings.
     */
    protected MessageDataBean(Parcel in) {
        symbol = in.readString();
        volume = in.readDouble();
    }

    /**
     * Android finds this field by the name CREATOR; newArray returns an array of nulls.
     */
    public static final Creator<MessageDataBean> CREATOR = new Creator<MessageDataBean>() {
        @Override
        public MessageDataBean createFromParcel(Parcel in) {
            return new MessageDataBean(in);
        }

        @Override
        public MessageDataBean[] newArray(int size) {
            return new MessageDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(symbol);
        parcel.writeDouble(volume);
    }
}
