package com.brivitia.app.bean;

/**
 * 申请提现
 */
public class WithdrawDateBean {
}
