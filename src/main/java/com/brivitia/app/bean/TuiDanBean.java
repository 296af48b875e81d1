package com.brivitia.app.bean;

/**
 * The answer of the check whether an order may be published as a signal (POST
 * trackOrder/checkOfPush). No field of it is read by the app yet.
 */
public class TuiDanBean {

}
