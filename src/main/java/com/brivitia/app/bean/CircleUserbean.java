package com.brivitia.app.bean;

/**
 * One user found by nick name in the circle, as picked for an @ mention.
 */
public class CircleUserbean {

    private CircleUserInfoBean circleUserInfo;

    public CircleUserInfoBean getCircleUserInfo() {
        return circleUserInfo;
    }

    /**
     * A separate type from CircleListBean's user types; it keeps only the nick name used for the
     * mention.
     */
    public static class CircleUserInfoBean {

        private String nickName;

        public String getNickName() {
            return nickName;
        }
    }
}
