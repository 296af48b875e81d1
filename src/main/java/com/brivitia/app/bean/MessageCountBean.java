/*
 * Holds public integer counters and two integer lists, with no behaviour; numbers default to zero
 * and lists to null.
 */
package com.brivitia.app.bean;

import java.util.List;

public class MessageCountBean {

    public int count;
    public int SYSTEM;
    public int TRADE;
    public int CIRCLE;
    public int SYMBOL;
    public int All;
    public List<Integer> SYMBOLID;
    public List<Integer> SYSTEMID;


}
