/*
 * Stand-in for the Crashlytics kit (not served by any registry): MainApp hands it to Fabric.
 */
package com.crashlytics.android;

/**
 * Has no members, unlike the real Crashlytics kit, which offers calls such as log and
 * logException.
 */
public class Crashlytics {
}
