/*
 * Formats phone numbers for display.
 */
package com.lorrorix.travel.util;

public final class FormatUtils {

    /** Groups an 11-digit phone number as 3-4-4, e.g. "138 1234 5678"; other numbers stay as they are. */
    public static String formatPhone(String phone) {
        // Null, and any length other than 11, pass through untouched; the characters are not
        // checked.
        if (phone == null || phone.length() != 11) return phone;
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
