/*
 * Carries one profit record with trade, pricing, timing and display fields, and implements
 * Parcelable so Android can flatten it into a Parcel and rebuild it. writeToParcel writes the
 * fields in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Nothing else links the two sides, since the parcel has no field
 * tags, so both methods must always change together.
 */
package com.brivitia.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfitDataBean implements Parcelable {

    /**
     * Every field defaults to 0, 0.0 or null; the no-argument constructor leaves them there, and
     * the setters store values without checks.
     */
    private int id;
    private int ticket;
    private int mt4id;
    private double amount;
    private double proportion;
    private double reward;
    private String tradeType;
    private String symbol;
    private double openPrice;
    private String openTime;
    private double closePrice;
    private String closeTime;
    private double cost;
    private String closeType;
    private String attendTime;
    private String balanceTime;
    private String profitType;
    private String nickname;
    private String image;
    private int sort;
    /**
     * Here volume is a double, and it is the last value written to and read from the parcel.
     */
    private double volume;

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public int getMt4id() {
        return mt4id;
    }

    public void setMt4id(int mt4id) {
        this.mt4id = mt4id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getProportion() {
        return proportion;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public String getCloseType() {
        return closeType;
    }

    public void setCloseType(String closeType) {
        this.closeType = closeType;
    }

    public String getAttendTime() {
        return attendTime;
    }

    public void setAttendTime(String attendTime) {
        this.attendTime = attendTime;
    }

    public String getBalanceTime() {
        return balanceTime;
    }

    public void setBalanceTime(String balanceTime) {
        this.balanceTime = balanceTime;
    }

    public String getProfitType() {
        return profitType;
    }

    public void setProfitType(String profitType) {
        this.profitType = profitType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // Concatenates the fields in a fixed order with string values in single quotes, so a null
        // nickname prints as nickname='null'.
        return "ProfitDataBean{" +
                "id=" + id +
                ", ticket=" + ticket +
                ", mt4id=" + mt4id +
                ", amount=" + amount +
                ", proportion=" + proportion +
                ", reward=" + reward +
                ", tradeType='" + tradeType + '\'' +
                ", symbol='" + symbol + '\'' +
                ", openPrice=" + openPrice +
                ", openTime='" + openTime + '\'' +
                ", closePrice=" + closePrice +
                ", closeTime='" + closeTime + '\'' +
                ", cost=" + cost +
                ", closeType='" + closeType + '\'' +
                ", attendTime='" + attendTime + '\'' +
                ", balanceTime='" + balanceTime + '\'' +
                ", profitType='" + profitType + '\'' +
                ", nickname='" + nickname + '\'' +
                ", image='" + image + '\'' +
                ", sort=" + sort +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor; every field is either a primitive or a
        // String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each value by type, one after another. A reader that calls readInt where
        // writeDouble was used would shift every later field, so both the type and the position of
        // each write must match the constructor below.
        dest.writeInt(this.id);
        dest.writeInt(this.ticket);
        dest.writeInt(this.mt4id);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.proportion);
        dest.writeDouble(this.reward);
        // writeString accepts null, and readString returns null for it, so unset string fields
        // come back as null after the round trip.
        dest.writeString(this.tradeType);
        dest.writeString(this.symbol);
        dest.writeDouble(this.openPrice);
        dest.writeString(this.openTime);
        dest.writeDouble(this.closePrice);
        dest.writeString(this.closeTime);
        dest.writeDouble(this.cost);
        dest.writeString(this.closeType);
        dest.writeString(this.attendTime);
        dest.writeString(this.balanceTime);
        dest.writeString(this.profitType);
        dest.writeString(this.nickname);
        dest.writeString(this.image);
        // sort and volume come last, so a new field must be appended at the same position both
        // here and in the Parcel constructor.
        dest.writeInt(this.sort);
        dest.writeDouble(this.volume);
    }

    /**
     * Must be written out because declaring the Parcel constructor removes Java's implicit default
     * constructor; it leaves every field at its default.
     */
    public ProfitDataBean() {
    }

    /**
     * Reads the values in the exact order writeToParcel wrote them: the third read, readInt, fills
     * mt4id because mt4id was the third write.
     */
    protected ProfitDataBean(Parcel in) {
        this.id = in.readInt();
        this.ticket = in.readInt();
        this.mt4id = in.readInt();
        this.amount = in.readDouble();
        this.proportion = in.readDouble();
        this.reward = in.readDouble();
        this.tradeType = in.readString();
        this.symbol = in.readString();
        this.openPrice = in.readDouble();
        this.openTime = in.readString();
        this.closePrice = in.readDouble();
        this.closeTime = in.readString();
        this.cost = in.readDouble();
        this.closeType = in.readString();
        this.attendTime = in.readString();
        this.balanceTime = in.readString();
        this.profitType = in.readString();
        this.nickname = in.readString();
        this.image = in.readString();
        this.sort = in.readInt();
        this.volume = in.readDouble();
    }

    /**
     * Android looks this up by reflection under the name CREATOR, so it must stay public, static
     * and named exactly that.
     */
    public static final Parcelable.Creator<ProfitDataBean> CREATOR = new Parcelable.Creator<ProfitDataBean>() {
        @Override
        public ProfitDataBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes values starting at the parcel's
            // current read position.
            return new ProfitDataBean(source);
        }

        @Override
        public ProfitDataBean[] newArray(int size) {
            // Returns an array of the requested size in which every slot is null.
            return new ProfitDataBean[size];
        }
    };
}
