/*
 * Holds four strings and a list of alert records and moves them between Android components as a
 * Parcelable. AllUrlBean writes its strings and then the alert list through writeTypedList, which
 * hands each element to AlertBean.writeToParcel. Reading reverses this through the CREATOR fields,
 * which call the protected Parcel constructors. Each writeToParcel and its Parcel constructor must
 * handle fields in the same order and with the same types, because a Parcel is a flat stream with
 * no field names.
 */
package com.brivitia.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level record; these five fields are all that is written to and read from a Parcel.
 */
public class AllUrlBean implements Parcelable {

    private String help;
    private String charge;
    private String chargeType;
    private String improvedInformation;
    /**
     * A null list stays null across a Parcel round trip: writeTypedList writes a -1 length for
     * null, and createTypedArrayList returns null when it reads that length.
     */
    private List<AlertBean> alert;


    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getImprovedInformation() {
        return improvedInformation;
    }

    public void setImprovedInformation(String improvedInformation) {
        this.improvedInformation = improvedInformation;
    }

    public List<AlertBean> getAlert() {
        return alert;
    }

    public void setAlert(List<AlertBean> alert) {
        this.alert = alert;
    }


    /**
     * One alert entry, written to a Parcel as the int id, then twelve strings from startDate to
     * alertType, then the ints weight and paymentType.
     */
    public static class AlertBean implements Parcelable {

        private int id;
        private String startDate;
        private String endDate;
        private String name;
        private String status;
        private String activityPictures;
        private String otherPictures;
        private String detail;
        private String skip;
        /**
         * isFirst is a String rather than a boolean, so it goes through writeString and readString
         * like the strings around it.
         */
        private String isFirst;
        private String original;
        private String link;
        private String alertType;
        private int weight;
        private int paymentType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getActivityPictures() {
            return activityPictures;
        }

        public void setActivityPictures(String activityPictures) {
            this.activityPictures = activityPictures;
        }

        public String getOtherPictures() {
            return otherPictures;
        }

        public void setOtherPictures(String otherPictures) {
            this.otherPictures = otherPictures;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getSkip() {
            return skip;
        }

        public void setSkip(String skip) {
            this.skip = skip;
        }

        public String getIsFirst() {
            return isFirst;
        }

        public void setIsFirst(String isFirst) {
            this.isFirst = isFirst;
        }

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getAlertType() {
            return alertType;
        }

        public void setAlertType(String alertType) {
            this.alertType = alertType;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        @Override
        public String toString() {
            return "AlertBean{" +
                    "id=" + id +
                    ", startDate='" + startDate + '\'' +
                    ", endDate='" + endDate + '\'' +
                    ", name='" + name + '\'' +
                    ", status='" + status + '\'' +
                    ", activityPictures='" + activityPictures + '\'' +
                    ", otherPictures='" + otherPictures + '\'' +
                    ", detail='" + detail + '\'' +
                    ", skip='" + skip + '\'' +
                    ", isFirst='" + isFirst + '\'' +
                    ", original='" + original + '\'' +
                    ", link='" + link + '\'' +
                    ", alertType='" + alertType + '\'' +
                    ", weight=" + weight +
                    ", paymentType=" + paymentType +
                    '}';
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in the fixed order that AlertBean(Parcel) reads back. Adding, removing or
         * reordering a field here without the same change there shifts every later read onto the
         * wrong value. The flags argument is ignored.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.startDate);
            dest.writeString(this.endDate);
            dest.writeString(this.name);
            dest.writeString(this.status);
            dest.writeString(this.activityPictures);
            dest.writeString(this.otherPictures);
            dest.writeString(this.detail);
            dest.writeString(this.skip);
            dest.writeString(this.isFirst);
            dest.writeString(this.original);
            dest.writeString(this.link);
            dest.writeString(this.alertType);
            dest.writeInt(this.weight);
            dest.writeInt(this.paymentType);
        }

        /**
         * Leaves every field at its default, 0 for the ints and null for the strings, so an alert
         * can be filled through the setters.
         */
        public AlertBean() {
        }

        /**
         * Reads in exactly the order writeToParcel wrote; for example id comes first through
         * readInt, so the first string read back is startDate.
         */
        protected AlertBean(Parcel in) {
            this.id = in.readInt();
            this.startDate = in.readString();
            this.endDate = in.readString();
            this.name = in.readString();
            this.status = in.readString();
            this.activityPictures = in.readString();
            this.otherPictures = in.readString();
            this.detail = in.readString();
            this.skip = in.readString();
            this.isFirst = in.readString();
            this.original = in.readString();
            this.link = in.readString();
            this.alertType = in.readString();
            this.weight = in.readInt();
            this.paymentType = in.readInt();
        }

        /**
         * Used by createTypedArrayList in AllUrlBean(Parcel) to rebuild each alert; newArray only
         * allocates an array of nulls of the requested size.
         */
        public static final Creator<AlertBean> CREATOR = new Creator<AlertBean>() {
            @Override
            public AlertBean createFromParcel(Parcel source) {
                return new AlertBean(source);
            }

            @Override
            public AlertBean[] newArray(int size) {
                return new AlertBean[size];
            }
        };
    }

    /**
     * The alert list prints through its own toString, which renders each element with
     * AlertBean.toString, or as null when the list is null.
     */
    @Override
    public String toString() {
        return "AllUrlBean{" +
                "help='" + help + '\'' +
                ", charge='" + charge + '\'' +
                ", chargeType='" + chargeType + '\'' +
                ", improvedInformation='" + improvedInformation + '\'' +
                ", alert=" + alert +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings first and the alert list last, matching AllUrlBean(Parcel);
     * writeTypedList writes the list size and then each element through AlertBean.writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.help);
        dest.writeString(this.charge);
        dest.writeString(this.chargeType);
        dest.writeString(this.improvedInformation);
        dest.writeTypedList(this.alert);
    }

    /**
     * Leaves all five fields null.
     */
    public AllUrlBean() {
    }

    /**
     * createTypedArrayList must be given AlertBean.CREATOR so each element is rebuilt with
     * AlertBean(Parcel); the result is a new list, not the one that was written.
     */
    protected AllUrlBean(Parcel in) {
        this.help = in.readString();
        this.charge = in.readString();
        this.chargeType = in.readString();
        this.improvedInformation = in.readString();
        this.alert = in.createTypedArrayList(AlertBean.CREATOR);
    }

    /**
     * Entry point for Parcel readers rebuilding an AllUrlBean; newArray returns an array of nulls
     * of the given size.
     */
    public static final Parcelable.Creator<AllUrlBean> CREATOR = new Parcelable.Creator<AllUrlBean>() {
        @Override
        public AllUrlBean createFromParcel(Parcel source) {
            return new AllUrlBean(source);
        }

        @Override
        public AllUrlBean[] newArray(int size) {
            return new AllUrlBean[size];
        }
    };
}
