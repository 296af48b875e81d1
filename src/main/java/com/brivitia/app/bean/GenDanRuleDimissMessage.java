/*
 * Holds nothing; it defines a distinct type with no fields or methods.
 */
package com.brivitia.app.bean;

public class GenDanRuleDimissMessage {

}
