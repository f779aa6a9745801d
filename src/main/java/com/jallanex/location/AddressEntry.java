/*
 * One candidate place: its name, its coordinates and a distance value.
 */
package com.jallanex.location;

public class AddressEntry {
    String name;

    double distance;
    double latitude;
    double longitude;
}
