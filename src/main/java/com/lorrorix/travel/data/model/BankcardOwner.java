/*
 * Holds the card owner's name; only a getter, no setter here.
 */
package com.lorrorix.travel.data.model;

public class BankcardOwner {
    private String name;

    public String getName() {
        return name;
    }
}
