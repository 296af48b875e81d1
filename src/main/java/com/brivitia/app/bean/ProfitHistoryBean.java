package com.brivitia.app.bean;

/**
 * One entry of a profit history (GET profitHistory/list), shown as a row of the home page's
 * flipper: who traded which way in which symbol, the profit, and when ("yyyy-MM-dd HH:mm:ss").
 * buy 0 means bought up, anything else bought down.
 */
public class ProfitHistoryBean {
    private String time;
    private String accountName;
    private int buy;
    private String symbolCN;
    private double profit;

    public String getTime() {
        return time;
    }

    public String getAccountName() {
        return accountName;
    }

    public int getBuy() {
        return buy;
    }

    public String getSymbolCN() {
        return symbolCN;
    }

    public double getProfit() {
        return profit;
    }
}
