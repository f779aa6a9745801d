/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.jallanex.websocket.event;

public class EmptyHolder {

}
