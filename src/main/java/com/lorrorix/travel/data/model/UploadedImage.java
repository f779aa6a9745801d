/*
 * Holds an image id and url; both keep defaults, 0 and null, until filled.
 */
package com.lorrorix.travel.data.model;

/** A picture stored on the server: the reply of an upload, and each image of a DriverDetail. */
public class UploadedImage {
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
