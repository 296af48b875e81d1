package com.brivitia.app.bean;

/**
 * One symbol category of the quotes screen. status "1" means the category is shown. Public
 * fields, read and written directly (also cached in the variety table).
 */
public class MarketTabTitleBean {

    public int id;
    public String type;
    /**
     * A string: compare with "1".equals(status), not as a number; any other value hides the
     * category.
     */
    public String status;
    public String name;

    public MarketTabTitleBean() {
    }

    public MarketTabTitleBean(int id, String type, String status, String name) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.name = name;
    }
}
