/*
 * Makes a score-shop item a Parcelable so it can travel between Android components. writeToParcel
 * flattens the six fields in a fixed order. CREATOR rebuilds an item through the Parcel
 * constructor, which reads them back in that same order.
 */
package com.brivitia.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of the score shop: a voucher (type 1, worth couponValue) or physical goods, with the
 * score it costs.
 */
public class UserGoodsListBean implements Parcelable {

    private long id;
    private int type;
    private String name;
    private double score;
    private int couponValue;
    private String image;

    public UserGoodsListBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: long, int, String, double, int, String. A
     * field added or moved on one side only shifts every later read and corrupts the item.
     */
    protected UserGoodsListBean(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        name = in.readString();
        score = in.readDouble();
        couponValue = in.readInt();
        image = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild items. newArray only allocates an array
     * of nulls.
     */
    public static final Creator<UserGoodsListBean> CREATOR = new Creator<UserGoodsListBean>() {
        @Override
        public UserGoodsListBean createFromParcel(Parcel in) {
            return new UserGoodsListBean(in);
        }

        @Override
        public UserGoodsListBean[] newArray(int size) {
            return new UserGoodsListBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public double getScore() {
        return score;
    }

    public int getCouponValue() {
        return couponValue;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeInt(type);
        parcel.writeString(name);
        parcel.writeDouble(score);
        parcel.writeInt(couponValue);
        parcel.writeString(image);
    }
}
