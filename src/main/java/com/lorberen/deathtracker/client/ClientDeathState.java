package com.lorberen.deathtracker.client;

import com.mojang.logging.LogUtils;
import com.lorberen.deathtracker.config.DeathTrackerClientConfig;
import com.lorberen.deathtracker.network.DeathEntry;

import java.util.List;

import net.neoforged.fml.ModList;

import org.slf4j.Logger;

/**
 * Holds the latest death list this client was sent by the server (see {@code DeathListPayload}),
 * and pushes it into the HUD Compass compat layer whenever it changes - either because the
 * server sent a fresh list, or because the client config changed.
 *
 * All of the actual HUD Compass references live in
 * {@link com.lorberen.deathtracker.compat.hudcompass.HudCompassCompat}, which is loaded lazily via
 * {@link Class#forName} only when {@code sdf_compass_hud} is actually installed - otherwise
 * those classes are never touched at all.
 */
public final class ClientDeathState {
    private static final String HUD_COMPASS_COMPAT_CLASS = "com.lorberen.deathtracker.compat.hudcompass.HudCompassCompat";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The list is replaced as a whole and never mutated, so a reader always sees one complete,
     * immutable list.
     */
    private static volatile List<DeathEntry> deaths = List.of();
    private static boolean hudCompassInitialized = false;

    private ClientDeathState() {}

    /** Called from {@link com.lorberen.deathtracker.network.ClientDeathListHandler}. */
    public static void updateDeaths(List<DeathEntry> newestFirst) {
        // Immutable copy, so the subList views taken in refresh() cannot change after they are
        // handed to the compat layer.
        deaths = List.copyOf(newestFirst);
        refresh();
    }

    /** Re-applies whatever death list we already have - called when client config changes. */
    static void refresh() {
        // This guard must come before Class.forName. The compat class imports the HUD Compass API
        // and cannot link without it.
        if (!ModList.get().isLoaded("sdf_compass_hud")) {
            return;
        }

        List<DeathEntry> shown;
        if (!DeathTrackerClientConfig.SHOW_DEATH_MARKERS.get()) {
            shown = List.of();
        } else {
            // The config range is 0..100. With max 5, 3 deaths shows all 3 and 50 deaths shows the
            // newest 5. A value of 0 shows nothing.
            int max = DeathTrackerClientConfig.MAX_DISPLAYED_DEATHS.get();
            shown = deaths.subList(0, Math.min(max, deaths.size()));
        }

        try {
            Class<?> compatClass = Class.forName(HUD_COMPASS_COMPAT_CLASS);
            if (!hudCompassInitialized) {
                // Called reflectively so this class never links against the HUD Compass API;
                // both init() and refreshMarkers() are static.
                compatClass.getMethod("init").invoke(null);
                // The flag is set only after init() returns, so a failed init is tried again on
                // the next refresh.
                hudCompassInitialized = true;
            }
            compatClass.getMethod("refreshMarkers", List.class).invoke(null, shown);
        } catch (ReflectiveOperationException | LinkageError e) {
            LOGGER.warn("HUD Compass mod is installed, but its death marker integration did not initialize - this build may have been compiled without a HUD Compass checkout available. Death Tracker will work normally either way.", e);
        }
    }
}
