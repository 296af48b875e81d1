/*
 * Public-field Parcelable for one message entry, which can carry a nested CircleUserInfoData.
 * compareTo orders messages by date with newer first, so sorting a list puts the latest message at
 * the top. Each class writes its fields in one order and reads them back in the same order. The
 * nested object is written with writeParcelable, which stores its class name before its fields.
 */
package com.brivitia.app.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class MessageItemDataBean implements Parcelable, Comparable<MessageItemDataBean> {
    public long id;
    public String type;
    public String showType;
    public String title;
    public String content;
    public String contentC;
    public long date;
    public String jump;
    public String jumpAddress;
    public long userId;
    public String isRead;
    public String image;
    public String icon;
    public String symbol;
    public CircleUserInfoData circleUserInfo;


    /**
     * Orders descending by date. For example, date 200 against 100 gives a positive difference and
     * returns -1, so the message dated 200 sorts first; equal dates return 0 and keep no defined
     * order between them.
     */
    @Override
    public int compareTo(@NonNull MessageItemDataBean o) {
        if (date - o.date > 0) {
            return -1;
        } else if (date - o.date < 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(type);
        parcel.writeString(showType);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(contentC);
        parcel.writeLong(date);
        parcel.writeString(jump);
        parcel.writeString(jumpAddress);
        parcel.writeLong(userId);
        parcel.writeString(isRead);
        parcel.writeString(image);
        parcel.writeString(icon);
        parcel.writeString(symbol);
        // writeParcelable accepts null, recording an empty marker that readParcelable turns back
        // into null. The same flags are passed on to the nested object.
        parcel.writeParcelable(circleUserInfo,i);
    }

    /**
     * Nested Parcelable with its own CREATOR, so it can be parceled alone or inside a
     * MessageItemDataBean.
     */
    public static class CircleUserInfoData implements  Parcelable{
        public long id;
        public String nickName;
        public long uId;
        public String image;


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes both longs first and then the two strings, which is not the declaration order;
         * the Parcel constructor reads them in this same order, and the two must change together.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(id);
            parcel.writeLong(uId);
            parcel.writeString(nickName);
            parcel.writeString(image);
        }

        public CircleUserInfoData() {
        }

        /**
         * Reads id, uId, nickName and image in the order writeToParcel wrote them.
         */
        protected CircleUserInfoData(Parcel in) {
            id = in.readLong();
            uId = in.readLong();
            nickName = in.readString();
            image = in.readString();
        }

        public final static Creator<CircleUserInfoData> CREATOR = new Creator<CircleUserInfoData>() {
            @Override
            public CircleUserInfoData createFromParcel(Parcel in) {
                return new CircleUserInfoData(in);
            }

            @Override
            public CircleUserInfoData[] newArray(int size) {
                return new CircleUserInfoData[size];
            }
        };
    }

    public MessageItemDataBean() {
    }

    protected MessageItemDataBean(Parcel in) {
        id = in.readLong();
        type = in.readString();
        showType = in.readString();
        title = in.readString();
        content = in.readString();
        contentC = in.readString();
        date = in.readLong();
        jump = in.readString();
        jumpAddress = in.readString();
        userId = in.readLong();
        isRead = in.readString();
        image = in.readString();
        icon = in.readString();
        symbol = in.readString();
        // The class loader of CircleUserInfoData lets Parcel resolve the class name it stored and
        // find that class's CREATOR.
        circleUserInfo= in.readParcelable(CircleUserInfoData.class.getClassLoader());
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild messages; newArray returns an
     * array of nulls.
     */
    public static final Creator<MessageItemDataBean> CREATOR = new Creator<MessageItemDataBean>() {
        @Override
        public MessageItemDataBean createFromParcel(Parcel in) {
            return new MessageItemDataBean(in);
        }

        @Override
        public MessageItemDataBean[] newArray(int size) {
            return new MessageItemDataBean[size];
        }
    };
}
