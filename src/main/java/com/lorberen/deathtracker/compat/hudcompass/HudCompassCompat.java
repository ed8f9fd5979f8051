package com.lorberen.deathtracker.compat.hudcompass;

import com.mojang.logging.LogUtils;
import com.lorberen.deathtracker.DeathTrackerMod;
import com.lorberen.deathtracker.network.DeathEntry;
import com.lorberen.deathtracker.util.DeathLabelFormatter;
import com.lorberen.hudcompass.api.CompassMarkerApi;
import com.lorberen.hudcompass.api.MarkerHandle;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

/**
 * The ONE place in the whole mod that talks to the HUD Compass API. Nothing else in this mod
 * imports or touches it, so if HUD Compass isn't installed in the first place, this class is
 * never loaded (see {@code ClientDeathState#refresh()}'s {@code ModList} guard).
 */
public final class HudCompassCompat {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * This id must be registered through init() before addMarker uses it.
     */
    private static final ResourceLocation DEATH_MARKER_TYPE = ResourceLocation.fromNamespaceAndPath(DeathTrackerMod.MODID, "death");
    private static final ResourceLocation DEATH_MARKER_ICON = ResourceLocation.fromNamespaceAndPath(DeathTrackerMod.MODID, "textures/gui/skull_marker.png");

    /**
     * Every marker this compat layer registered, in the same order the list arrived in
     * (i.e. index 0 = most recent death) - kept around so {@link #refreshMarkers} can
     * remove them individually later.
     */
    private static final Deque<MarkerHandle> activeMarkers = new ArrayDeque<>();

    private HudCompassCompat() {}

    /**
     * Call this once, before any refreshMarkers. ClientDeathState does this on its first refresh.
     */
    public static void init() {
        CompassMarkerApi.registerMarkerType(DEATH_MARKER_TYPE, DEATH_MARKER_ICON);
        LOGGER.info("HUD Compass integration active: registered the death marker type");
    }

    /** Replaces whatever death markers are currently shown with {@code entries}. */
    public static void refreshMarkers(List<DeathEntry> entries) {
        // Every earlier marker is removed first, so repeated refreshes never leave duplicates. An
        // empty entries list just clears all markers.
        while (!activeMarkers.isEmpty()) {
            CompassMarkerApi.removeMarker(activeMarkers.removeFirst());
        }

        for (DeathEntry entry : entries) {
            Vec3 pos = new Vec3(entry.x(), entry.y(), entry.z());
            String label = DeathLabelFormatter.markerLabel(entry.timestamp());
            // Markers are added in list order, so the caller must pass entries newest first and
            // already capped to the number to show.
            MarkerHandle handle = CompassMarkerApi.addMarker(DEATH_MARKER_TYPE, label, pos, entry.dimension());
            activeMarkers.addLast(handle);
        }
    }
}
