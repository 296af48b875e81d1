package com.brivitia.app.bean;

import java.util.List;

/**
 * The logged-in user: review status, name, score, circle profile and the trading accounts
 * (LIVE/DEMO) that belong to it.
 */
public class MT4Users {

    private String accountStatus;
    private String fullname;
    private double score;
    private String infoFillStep;
    /**
     * The avatar URL and nick name of the user's circle profile.
     */
    private CircleUserInfoBean circleUserInfo;
    /**
     * One entry per trading account; type tells LIVE from DEMO, so one user may hold both kinds.
     */
    private List<Mt4UsersBean> mt4Users;

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getFullname() {
        return fullname;
    }

    public double getScore() {
        return score;
    }

    public String getInfoFillStep() {
        return infoFillStep;
    }

    public CircleUserInfoBean getCircleUserInfo() {
        return circleUserInfo;
    }

    /**
     * Comes as the server sends it; check for null and empty before indexing.
     */
    public List<Mt4UsersBean> getMt4Users() {
        return mt4Users;
    }

    /**
     * The user's circle profile: avatar URL and nick name.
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

    /**
     * One trading account of the user.
     */
    public static class Mt4UsersBean {

        private int mt4id;
        /**
         * LIVE or DEMO, compared as strings.
         */
        private String type;

        public int getMt4id() {
            return mt4id;
        }

        public String getType() {
            return type;
        }
    }
}
