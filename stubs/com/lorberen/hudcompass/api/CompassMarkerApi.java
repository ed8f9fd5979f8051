// Stand-in for the HUD Compass API (sdf_compass_hud, see README): called members only.
package com.lorberen.hudcompass.api;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Keeps the marker types and the live markers of the compass strip; the host shows the markers. */
public final class CompassMarkerApi {
    /** Registered marker types; their icons are only drawn by the real mod, so none is kept. */
    private static final Set<ResourceLocation> TYPES = new HashSet<>();
    private static final List<MarkerHandle> MARKERS = new ArrayList<>();

    private CompassMarkerApi() {}

    public static void registerMarkerType(ResourceLocation type, ResourceLocation icon) {
        if (!TYPES.add(type)) throw new IllegalStateException("Marker type " + type + " is already registered");
    }

    public static MarkerHandle addMarker(ResourceLocation type, String label, Vec3 pos, ResourceKey<Level> dimension) {
        if (!TYPES.contains(type)) throw new IllegalArgumentException("Marker type " + type + " was never registered");
        MarkerHandle marker = new MarkerHandle(type, label, pos, dimension);
        MARKERS.add(marker);
        return marker;
    }

    public static void removeMarker(MarkerHandle marker) {
        MARKERS.removeIf(shown -> shown == marker);
    }

    /** The markers shown now, in the order they were added. */
    public static List<MarkerHandle> markers() {
        return List.copyOf(MARKERS);
    }
}
