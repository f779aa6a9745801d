/*
 * Holds a status string and the route; isReceiving turns the status into a boolean.
 */
package com.lorrorix.travel.data.model;

/** The driver's carpool work status as the server reports it. */
public class CarpoolStatus {
    /** "online" while taking orders. */
    private String status;
    /** The route being served. */
    private Route route;

    public String getStatus() {
        return status;
    }

    public Route getRoute() {
        return route;
    }

    public boolean isReceiving() {
        // Exact, case-sensitive match; a null status gives false.
        return "online".equals(status);
    }
}
