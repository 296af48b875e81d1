package com.brivitia.app.bean;

/**
 * Posted when the user switches to another account type ("LIVE"/"DEMO").
 */
public class SelectNewType_eventbus {

    /**
     * LIVE or DEMO; fixed at construction, with no setter.
     */
    private String type;

    public SelectNewType_eventbus(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
