/*
 * Maps one copyable order signal to a plain object. It holds the order's own fields, then
 * pushOrderUser, which nests the publisher's app user with trading accounts and circle profile.
 * The three client-set fields have setters and start at 0 or null; every other field has only a
 * getter. Its order fields repeat those of DaShenBangBean.PushOrderBean, and the two stay in step
 * only by hand.
 */
package com.brivitia.app.bean;

import java.util.List;

/**
 * One published order signal that can be copied, with the user who published it. Dates are
 * epoch milliseconds; digit, currentPrice and currentPrice_color are set on the client.
 */
public class GenDanBean {

    private String symbol;
    private String orderType;
    /**
     * An int flag, not a boolean.
     */
    private int isTrack;
    private double openPrice;
    private double tp;
    private double sl;
    private double volume;
    private int trackNum;
    /**
     * Expiry and creation as long epoch milliseconds; 0 if never filled.
     */
    private long expireDate;
    private long createDate;
    private String orderExplain;
    private String orderNum;
    /**
     * Null if never filled, so code that goes on to getUser() has to allow for it.
     */
    private PushOrderUserBean pushOrderUser;
    /**
     * Stays 0 until setDigit runs.
     */
    private int digit;
    /**
     * Text, null until setCurrentPrice runs.
     */
    private String currentPrice;
    /**
     * 0 until setCurrentPrice_color runs.
     */
    private int currentPrice_color;

    public String getSymbol() {
        return symbol;
    }

    public String getOrderType() {
        return orderType;
    }

    public int getIsTrack() {
        return isTrack;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public double getTp() {
        return tp;
    }

    public double getSl() {
        return sl;
    }

    public double getVolume() {
        return volume;
    }

    public int getTrackNum() {
        return trackNum;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getOrderExplain() {
        return orderExplain;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public PushOrderUserBean getPushOrderUser() {
        return pushOrderUser;
    }

    public int getDigit() {
        return digit;
    }

    public void setDigit(int digit) {
        this.digit = digit;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getCurrentPrice_color() {
        return currentPrice_color;
    }

    public void setCurrentPrice_color(int currentPrice_color) {
        this.currentPrice_color = currentPrice_color;
    }

    /**
     * The publisher of the signal: shown name, avatar and profit rate (percent).
     */
    public static class PushOrderUserBean {

        private String nickName;
        private String avatar;
        private double profitRate;
        /**
         * The publisher's app user, apart from the nick name and avatar held directly above.
         */
        private UserBean user;

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public double getProfitRate() {
            return profitRate;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * The publisher's app user: trading accounts and circle profile.
         */
        public static class UserBean {

            /**
             * Zero or more trading accounts, or null if never filled.
             */
            private List<Mt4UsersBean> mt4Users;
            private CircleUserInfoBean circleUserInfo;

            public List<Mt4UsersBean> getMt4Users() {
                return mt4Users;
            }

            public CircleUserInfoBean getCircleUserInfo() {
                return circleUserInfo;
            }

            public static class Mt4UsersBean {

                private int mt4id;

                public int getMt4id() {
                    return mt4id;
                }
            }

            /**
             * A separate type from the author classes of CircleListBean and DaShenBangBean, though
             * its fields match DaShenBangBean's.
             */
            public static class CircleUserInfoBean {

                private String image;
                private String nickName;

                public String getImage() {
                    return image;
                }

                public String getNickName() {
                    return nickName;
                }
            }
        }
    }
}
