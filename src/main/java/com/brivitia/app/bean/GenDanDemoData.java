/*
 * Holds a private type string and a static nested childBean holding a private id string.
 */
package com.brivitia.app.bean;

public class GenDanDemoData {

    private String type;


    public static class childBean {
        private String id;
    }
}
