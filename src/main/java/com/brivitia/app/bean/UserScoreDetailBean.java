/*
 * Public fields for one score entry; ticket is a String and score a double.
 */
package com.brivitia.app.bean;

public class UserScoreDetailBean {

    public long id;
    public String typeName;
    public String createTime;
    public String showDate;
    public int sign;
    public double score;
    public int type;
    public String ticket;
    public String source;
}
