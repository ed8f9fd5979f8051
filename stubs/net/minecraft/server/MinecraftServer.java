// Stand-in for Minecraft 1.21.1 (see README): called members only.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** A server over one world save: each level's saved data tags by name, kept by the host across restarts. */
public class MinecraftServer {
    public final Map<ResourceKey<Level>, Map<String, CompoundTag>> worldSave;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();

    public MinecraftServer(Map<ResourceKey<Level>, Map<String, CompoundTag>> worldSave) {
        this.worldSave = worldSave;
    }

    /** The level of that dimension, made when first asked for. */
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.computeIfAbsent(dimension, key -> new ServerLevel(this, key));
    }

    public ServerLevel overworld() {
        return getLevel(Level.OVERWORLD);
    }

    /** Writes every level's dirty saved data into the world save. */
    public void saveAllChunks() {
        levels.values().forEach(level -> level.getDataStorage().save());
    }
}
