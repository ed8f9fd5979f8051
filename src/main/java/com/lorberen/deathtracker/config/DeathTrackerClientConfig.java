/*
 * Defines the two client options that ClientDeathState.refresh() reads each time it rebuilds the
 * list of markers to show.
 */
package com.lorberen.deathtracker.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Client config. Controls how/whether death markers appear. */
public final class DeathTrackerClientConfig {
    /**
     * Declared first because static fields initialize top to bottom, and SPEC can only be built
     * after both values are defined on this builder.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue SHOW_DEATH_MARKERS = BUILDER
            .comment("Whether to show death markers on the HUD Compass strip. Has no effect if HUD Compass isn't installed.")
            .define("showDeathMarkers", true);

    /**
     * A value of 0 makes refresh() take subList(0, 0), so no markers appear even when
     * showDeathMarkers is true.
     */
    public static final ModConfigSpec.IntValue MAX_DISPLAYED_DEATHS = BUILDER
            .comment("Maximum number of the most recent deaths to show as markers on the HUD Compass strip at once. Capped by however many the server actually tracks (maxTrackedDeaths in deathtracker-server.toml).")
            .defineInRange("maxDisplayedDeaths", 5, 0, 100);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private DeathTrackerClientConfig() {}
}
