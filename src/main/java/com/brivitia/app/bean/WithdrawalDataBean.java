package com.brivitia.app.bean;

/**
 * The account's withdrawal records (GET withdraw/recordsNew). No field of it is read by the app
 * yet.
 */
public class WithdrawalDataBean {

}
