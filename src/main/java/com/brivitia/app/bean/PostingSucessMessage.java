/*
 * Empty type with no members, so its instances hold no state.
 */
package com.brivitia.app.bean;

public class PostingSucessMessage {
}
