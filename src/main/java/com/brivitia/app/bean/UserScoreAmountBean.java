/*
 * Two public string fields, score and percent, with no parsing here.
 */
package com.brivitia.app.bean;

public class UserScoreAmountBean {
    public String score;
    public String percent;
}
