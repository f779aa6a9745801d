/*
 * Wraps one state string, set only through the constructor; UserSession stores it as JSON.
 */
package com.lorrorix.travel.data.model;

/**
 * The stored approval state of the driver; "success" means approved.
 */
public class DriverStatus {
    private String state;

    public DriverStatus(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
