package com.brivitia.app.bean;

/**
 * One voucher of the account (GET user/findCoupon): its type (REGISTER, FIRST, NOTFIRST, MANUAL,
 * ...), amount, status (UNUSED, USED, EXPIRED) and expiry time, as CouponActivity lists them.
 */
public class CouponDateBean {

    /**
     * type and status are compared as text, so their spelling must match the server's values
     * exactly.
     */
    private String type;
    private double amount;
    private String status;
    /**
     * Kept as text; nothing here converts it to a time.
     */
    private String expireTime;

    public String getType() {
        return type;
    }

    public double getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
