/*
 * Holds a single status string; no code here sets it.
 */
package com.lorrorix.travel.data.model;

/**
 * The driver's audit; the status "success" means approved.
 */
public class Audit {
    private String status;

    public String getStatus() {
        return status;
    }
}
