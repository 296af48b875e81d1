package com.brivitia.app.bean;

/**
 * One option of a picker: its id and the text shown for it.
 */
public class CardBean {

    private int id;
    private String type;

    public CardBean(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return type;
    }
}
