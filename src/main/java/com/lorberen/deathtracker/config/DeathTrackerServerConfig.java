/*
 * Holds the one server option, the per-player death cap, which DeathTrackerSavedData reads in
 * get(), recordDeath() and snapshotForPlayer().
 */
package com.lorberen.deathtracker.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Server config. */
public final class DeathTrackerServerConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * The value is read at each use rather than cached, so a reloaded cap is passed on the next
     * death, login sync or data lookup.
     */
    public static final ModConfigSpec.IntValue MAX_TRACKED_DEATHS = BUILDER
            .comment(
                "Maximum number of most-recent deaths to remember for EACH player, in any dimension - e.g. 5 means every player gets their own 5 most recent deaths remembered, not a shared pool of 5 split across the whole server. Oldest deaths are dropped, per player, once that player has this many recorded."
            )
            .defineInRange("maxTrackedDeaths", 50, 1, 1000);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private DeathTrackerServerConfig() {}
}
