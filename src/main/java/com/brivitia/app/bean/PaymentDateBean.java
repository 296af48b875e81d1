package com.brivitia.app.bean;

/**
 * The account's deposit records (GET payment/recordsNew). No field of it is read by the app yet.
 */
public class PaymentDateBean {

}
