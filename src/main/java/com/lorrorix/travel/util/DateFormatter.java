/*
 * Parses with ZonedDateTime's ISO parser and reprints in a fixed pattern, keeping the offset given
 * in the input.
 */
package com.lorrorix.travel.util;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/** Shows an order's ISO zoned date-time (e.g. "2018-06-01T09:30:00+08:00") as "2018-06-01 09:30". */
public final class DateFormatter {
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private DateFormatter() {
    }

    /**
     * Text that isn't an ISO zoned date-time throws a DateTimeParseException.
     */
    public static String format(String date) {
        return ZonedDateTime.parse(date).format(FORMAT);
    }
}
