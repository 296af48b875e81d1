/*
 * Declares no fields or methods, so only its type distinguishes an instance.
 */
package com.brivitia.app.bean;

public class Message_TicketListDismis {
}
