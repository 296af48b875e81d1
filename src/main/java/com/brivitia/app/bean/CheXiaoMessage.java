package com.brivitia.app.bean;

/**
 * 撤销跟单规则
 */
public class CheXiaoMessage {

}
