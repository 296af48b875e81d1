/*
 * Public string fields id, name and type, with no accessors or logic.
 */
package com.brivitia.app.bean;

public class UserExchangeGoodsResultBean {

    public String id;
    public String name;
    public String type;
}
