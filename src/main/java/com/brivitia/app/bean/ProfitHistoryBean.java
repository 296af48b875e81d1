package com.brivitia.app.bean;

/**
 * One shared profitable trade of the profit history (GET profitHistory/list), shown as a row of
 * the home page's flipper: who traded which way (tradeType BUY / SELL) in which symbol, the
 * profit (amount) and when it closed ("yyyy-MM-dd HH:mm:ss").
 */
public class ProfitHistoryBean {
    private String nickname;
    /**
     * BUY or SELL, compared as strings.
     */
    private String tradeType;
    private String symbol;
    private double amount;
    /**
     * Text in "yyyy-MM-dd HH:mm:ss" with no time zone; parse it with that same pattern.
     */
    private String closeTime;

    public String getNickname() {
        return nickname;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getSymbol() {
        return symbol;
    }

    public double getAmount() {
        return amount;
    }

    public String getCloseTime() {
        return closeTime;
    }
}
