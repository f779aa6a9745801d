/*
 * Stand-in for Fabric, the crash-reporting service's start-up (not served by any registry).
 * It starts no kit and sends nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    /**
     * Returns nothing, unlike Fabric, whose with returns the Fabric instance.
     */
    public static void with(Context context, Object... kits) {
    }
}
