package com.brivitia.app.bean;

/**
 * One voucher of the account (GET user/findCoupon). No field of it is read by the app yet.
 */
public class CouponDateBean {

}
