/*
 * Public fields in which id is a long and type an int; both default to 0.
 */
package com.brivitia.app.bean;

public class UserExchangeResultBean {

    public long id;
    public String name;
    public int type;
}
