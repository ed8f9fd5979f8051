/*
 * Checks DeathHistory, DeathLabelFormatter and DimensionNames directly, with no host; DeathHistory
 * is used with String dimension keys and fixed UUIDs for two players.
 */
package com.lorberen.deathtracker.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.ZoneOffset;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: the per-player history, the marker label and the dimension names. */
class DeathRulesTest {
    private static final UUID ALEX = new UUID(0, 1);
    private static final UUID STEVE = new UUID(0, 2);

    private static DeathLocation<String> death(UUID player, double x) {
        return new DeathLocation<>(x, 64, 0, "overworld", player, "name", 0);
    }

    private static List<Double> xs(List<DeathLocation<String>> deaths) {
        return deaths.stream().map(DeathLocation::x).toList();
    }

    @Test
    void historyKeepsEachPlayersNewestDeathsUnderTheirOwnCap() {
        DeathHistory<String> history = new DeathHistory<>();
        history.recordDeath(death(STEVE, 10), 2);
        // Every death is recorded with a cap of 2, so Alex keeps only x 2 and 3 while Steve's
        // single death is untouched: the cap counts each player apart.
        for (int x = 1; x <= 3; x++) history.recordDeath(death(ALEX, x), 2);

        assertEquals(List.of(3.0, 2.0), xs(history.mostRecentForPlayer(ALEX, 5)));
        assertEquals(List.of(3.0), xs(history.mostRecentForPlayer(ALEX, 1)));
        assertEquals(List.of(10.0), xs(history.mostRecentForPlayer(STEVE, 5)));
        // A player with no deaths gets an empty list, not an exception.
        assertEquals(List.of(), history.mostRecentForPlayer(new UUID(0, 3), 5));

        // Trimming to 1 keeps each player's newest death.
        history.trimAllTo(1);
        assertEquals(List.of(3.0), xs(history.mostRecentForPlayer(ALEX, 5)));
        assertEquals(List.of(10.0), xs(history.mostRecentForPlayer(STEVE, 5)));

        // A cap of 0 is refused, both when recording and when trimming.
        assertThrows(IllegalArgumentException.class, () -> history.recordDeath(death(ALEX, 4), 0));
        assertThrows(IllegalArgumentException.class, () -> history.trimAllTo(0));
    }

    @Test
    void markerLabelIsHoursAndMinutesInTheZone() {
        assertEquals("00:00", DeathLabelFormatter.markerLabel(0, ZoneOffset.UTC));
        // 13:05 after the epoch in UTC, shown at UTC+2, reads 15:05.
        assertEquals("15:05", DeathLabelFormatter.markerLabel((13 * 60 + 5) * 60_000L, ZoneOffset.ofHours(2)));
    }

    @Test
    void dimensionNamesAreCapitalisedWordsAndNameAForeignNamespace() {
        assertEquals("Overworld", DimensionNames.friendly("minecraft", "overworld"));
        assertEquals("The Nether", DimensionNames.friendly("minecraft", "the_nether"));
        assertEquals("Crystal Caves (mymod)", DimensionNames.friendly("mymod", "crystal_caves"));
    }
}
