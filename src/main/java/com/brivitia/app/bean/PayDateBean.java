/*
 * Empty class that declares no fields or methods, so instances carry no data.
 */
package com.brivitia.app.bean;

public class PayDateBean {
}
