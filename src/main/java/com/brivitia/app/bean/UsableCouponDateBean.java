package com.brivitia.app.bean;

/**
 * A kind of voucher the account can use on an order: its amount, how many are held and its type
 * (REGISTER, FIRST, NOTFIRST, MANUAL, ...).
 */
public class UsableCouponDateBean {

    private double amount;
    /**
     * Vouchers of this kind held; their total worth is amount times count, e.g. 10.0 * 3 = 30.0.
     */
    private int count;
    private String type;

    public double getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public String getType() {
        return type;
    }
}
