package com.brivitia.app.bean;

/**
 * One trading chance of the home page (POST chance): a symbol with a title, its text and the time
 * it was written.
 */
public class DealChanceDate {
    private String symbol;
    private String title;
    private String content;
    private String time;

    public String getSymbol() {
        return symbol;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
