package com.brivitia.app.bean;

/**
 * 首充领取点击取消
 */
public class DialogShouChongCancelBean {

}
