/*
 * Holds the access and refresh strings; UserSession treats any stored token as signed in.
 */
package com.lorrorix.travel.data.model;

/**
 * An OAuth token pair from oauth/token.
 */
public class Token {
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
