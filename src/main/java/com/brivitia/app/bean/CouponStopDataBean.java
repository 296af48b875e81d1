package com.brivitia.app.bean;

/**
 * Take-profit and stop-loss distances, in points, that a voucher order of a symbol must use.
 */
public class CouponStopDataBean {

    /**
     * A count of points, not a price: with 5 digits, 300 points is a distance of 0.00300.
     */
    private int coupon_stops_profit;
    private int coupon_stops_loss;

    public int getCoupon_stops_profit() {
        return coupon_stops_profit;
    }

    public int getCoupon_stops_loss() {
        return coupon_stops_loss;
    }
}
