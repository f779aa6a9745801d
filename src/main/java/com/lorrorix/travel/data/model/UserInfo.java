/*
 * Holds the driver's id, name and phone number; UserSession.driverId reads the id from the stored
 * copy.
 */
package com.lorrorix.travel.data.model;

/**
 * The signed-in driver, as "me" answers.
 */
public class UserInfo {
    private long id;
    private String name;
    private String phoneNumber;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
