/*
 * Builds a fresh ErrorCallback on each call, so logging and the toast follow its defaults with no
 * overrides.
 */
package com.lorrorix.travel.util.error;

/**
 * Handles an error the default way, as ErrorCallback does.
 */
public class ErrorHandler {
    public static void handle(Throwable throwable) {
        new ErrorCallback().accept(throwable);
    }
}
