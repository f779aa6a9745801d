/*
 * Numeric checks on amounts.
 */
package com.lorrorix.travel.util;

public final class NumberUtils {

    /** Whether the amount has a part after the decimal point, e.g. 12.5 but not 12.0. */
    public static boolean hasFraction(double amount) {
        // Java's % works on doubles: 12.5 % 1.0 is 0.5, and -12.5 gives -0.5, which is still
        // non-zero.
        return amount % 1.0 != 0;
    }
}
