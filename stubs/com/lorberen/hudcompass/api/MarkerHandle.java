// Stand-in for the HUD Compass API (sdf_compass_hud, see README): called members only.
package com.lorberen.hudcompass.api;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** One marker on the compass strip, removed by this very handle. */
public record MarkerHandle(ResourceLocation type, String label, Vec3 pos, ResourceKey<Level> dimension) {}
