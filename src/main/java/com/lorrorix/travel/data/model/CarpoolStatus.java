package com.lorrorix.travel.data.model;

/** The driver's carpool work status as the server reports it. */
public class CarpoolStatus {
    /** "online" while taking orders. */
    private String status;

    public String getStatus() {
        return status;
    }
}
