package com.brivitia.app.bean;

/**
 * 首充领取
 */
public class DialogShouChongLingQuBean {

}
