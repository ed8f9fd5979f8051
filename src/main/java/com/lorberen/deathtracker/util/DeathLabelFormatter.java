/*
 * Turns an epoch-millisecond timestamp into a 24-hour "HH:mm" label, using the JVM default zone or
 * a caller-supplied zone; the one-argument form delegates to the two-argument form.
 */
package com.lorberen.deathtracker.util;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

/** Formats the map-marker label for a death ("HH:mm"). */
public final class DeathLabelFormatter {

    /**
     * One shared formatter serves every call because DateTimeFormatter is immutable and
     * thread-safe; withZone returns a new formatter and leaves this one unchanged.
     */
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm");

    private DeathLabelFormatter() {}

    /** "HH:mm" in the system default zone. */
    public static String markerLabel(long epochMillis) {
        return markerLabel(epochMillis, ZoneId.systemDefault());
    }

    public static String markerLabel(long epochMillis, ZoneId zone) {
        Objects.requireNonNull(zone, "zone must not be null");
        // An Instant carries no zone, so the zone is needed to find hour and minute; for example,
        // 0 millis in UTC gives "00:00".
        return TIME_FORMAT.withZone(zone).format(Instant.ofEpochMilli(epochMillis));
    }
}
