/*
 * Holds one account's fund figures and prints them all through toString. Five of the amounts are
 * boxed Double and may be null, while equity is a primitive double that defaults to 0.0.
 */
package com.brivitia.app.bean;

/**
 * 资金信息
 */
public class FundDataBean {
    private int login;
    private String group;
    /**
     * Boxed Double: a getter returns null when its setter was never called or was given null, and
     * unboxing that null into a double throws NullPointerException.
     */
    private Double balance;
    private Double credit;
    private Double margin;
    private Double margin_level;
    private Double margin_free;
    /**
     * equity cannot be null; an unset equity reads as 0.0, which is indistinguishable from a real
     * zero.
     */
    private double equity;

    public double getEquity() {
        return equity;
    }

    public void setEquity(double equity) {
        this.equity = equity;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setCredit(Double credit) {
        this.credit = credit;
    }

    public void setMargin(Double margin) {
        this.margin = margin;
    }

    public void setMargin_level(Double margin_level) {
        this.margin_level = margin_level;
    }

    public void setMargin_free(Double margin_free) {
        this.margin_free = margin_free;
    }

    public int getLogin() {
        return login;
    }

    public String getGroup() {
        return group;
    }

    public Double getBalance() {
        return balance;
    }

    public Double getCredit() {
        return credit;
    }

    public Double getMargin() {
        return margin;
    }

    public Double getMargin_level() {
        return margin_level;
    }

    public Double getMargin_free() {
        return margin_free;
    }

    /**
     * Unset Double fields print as null, for example balance=null, while unset login and equity
     * print as 0 and 0.0.
     */
    @Override
    public String toString() {
        return "FundDataBean{" +
                "login=" + login +
                ", group='" + group + '\'' +
                ", balance=" + balance +
                ", credit=" + credit +
                ", margin=" + margin +
                ", margin_level=" + margin_level +
                ", margin_free=" + margin_free +
                ", equity=" + equity +
                '}';
    }
}
