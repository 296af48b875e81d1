package com.brivitia.app.bean;

/**
 * One trading chance of the home page (POST chance): a symbol that moves, the side it moves to
 * (direction BUY / SELL), its change against the previous close in percent and its price.
 */
public class DealChanceDate {
    private String symbol;
    private String symbol_cn;
    private String direction;
    private double change;
    private double price;
    private int digit;

    public String getSymbol() {
        return symbol;
    }

    public String getSymbol_cn() {
        return symbol_cn;
    }

    public String getDirection() {
        return direction;
    }

    public double getChange() {
        return change;
    }

    public double getPrice() {
        return price;
    }

    public int getDigit() {
        return digit;
    }
}
