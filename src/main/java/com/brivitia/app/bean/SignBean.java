/*
 * Public fields with no accessors; both values are kept as strings.
 */
package com.brivitia.app.bean;

public class SignBean {
    /**
     * 连续签到天数
     */
    public String count;

    /**
     * 最近签到的一天
     */
    public String date;
}
